/*
 * First step of changing the bound phone: it checks that the user controls the stored mobile
 * number before opening ChangeBindingPhoneAcitivity2. initViews copies that number from
 * preferences into both the label and the phone field. The send button requests an SMS code for
 * it, and the next button sends the typed code with the same number for checking. Only a
 * successful check moves on, carrying the code and phone forward.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.TimeButton;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeBindingPhoneAcitivity extends BaseActivity {
    public static final String TAG = "ChangeBindingPhoneAcitivity";
    @BindView(R.id.changebindingphone_bt_next)
    Button mButton_next;
    @BindView(R.id.changebindingphone_et_phone)
    TextView mEditText_phone;
    @BindView(R.id.changebindingphone_et_yzm)
    EditText mEditText_yzm;
    @BindView(R.id.changebindingphone_tb_yzm)
    TimeButton mTimeButton_yzm;
    /**
     * Mobile number from preferences, or an empty string when none is stored; both requests send
     * it as it is.
     */
    String phone;

    @OnClick({R.id.changebindingphone_tb_yzm, R.id.changebindingphone_bt_next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.changebindingphone_bt_next:
                String yzm = this.mEditText_yzm.getText().toString().trim();
                // Blank or whitespace-only input is rejected here, so no verification request is
                // made.
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                } else {
                    initYzm(yzm, this.phone);
                    return;
                }
            case R.id.changebindingphone_tb_yzm:
                // Tagged with this activity like the verify request. The 60-second timer starts
                // only after the send succeeds, so a failed send does not start it.
                OkHttpUtils.get("https://user-api.shop.example/user/sendMessage").tag(this).params("phoneNum", this.phone).execute(new DialogCallback<String>(this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ChangeBindingPhoneAcitivity.this.mTimeButton_yzm.startTimer(60);
                        ToastUtils.showToast("已发送验证码");
                    }
                });
                return;
            default:
                return;
        }
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.acitivity_changebindingphone;
    }

    private void initYzm(final String yzm, final String phone) {
        Logger.e("验证验证码");
        Map<String, String> parment = new HashMap<>();
        parment.put("code", yzm);
        parment.put("phonenum", phone);
        OkHttpUtils.get("https://user-api.shop.example/user/verifyCode").tag(this).params(parment).execute(new DialogCallback<String>(this, String.class) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ChangeBindingPhoneAcitivity2.openActivity(ChangeBindingPhoneAcitivity.this, yzm, phone);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast("验证码有误");
            }
        });
    }

    @Override
    protected void initViews() {
        setActivityTitle("验证身份");
        registerBack();
        this.mEditText_phone.setText(PreferenceUtils.getPrefString(this, "mobile", ""));
        this.phone = PreferenceUtils.getPrefString(this, "mobile", "");
    }

    public static void openActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, ChangeBindingPhoneAcitivity.class));
    }
}
