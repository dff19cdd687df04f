/*
 * Handles the first step of a password reset: it shows the phone number saved in preferences under
 * "mobile", sends a code to it and checks the code the user enters. When verifyCode succeeds it
 * opens SetPasswordActivity with the code and phone. initViews fills both the displayed number and
 * the phone field from the same preference. The code button uses that field rather than the
 * displayed text.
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

public class ResetPasswordActivity extends BaseActivity {
    /**
     * Returned by getTag for BaseActivity.
     */
    public static String TAG = "ResetPasswordActivity";
    @BindView(R.id.resetpassword_et_phone)
    TextView mEditText_phone;
    @BindView(R.id.resetpassword_et_yzm)
    EditText mEditText_yzm;

    @BindView(R.id.resetpassword_bt_next)
    Button mButton_next;
    @BindView(R.id.reset_bt_yzm)
    TimeButton mButton_yzm;
    /**
     * Saved mobile number loaded in initViews; it is "" when the preference is unset, and that
     * value is still sent.
     */
    String phone;

    @OnClick({R.id.reset_bt_yzm, R.id.resetpassword_et_phone, R.id.resetpassword_bt_next})
    public void click(View view) {
        switch (view.getId()) {
            // Uses the phone field, so the code goes to the saved number with no local format
            // check.
            case R.id.reset_bt_yzm:
                initYZMHttp(phone);
                break;
            case R.id.resetpassword_bt_next:
                // This local reads the displayed number, which initViews filled from the same
                // preference; it is not trimmed.
                String phone = mEditText_phone.getText().toString();
                String yzm = mEditText_yzm.getText().toString();
                // Only the code is checked for emptiness before the request is sent.
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                } else {
                    initYzm(yzm, phone);
                }
                break;
            // The phone text view and any other id fall through to a case that does nothing.
            default:
            case R.id.resetpassword_et_phone:
                break;
        }
    }

    @Override
    protected String getTag() {

        return TAG;
    }

    //验证验证码
    private void initYzm(String yzm, String phone) {
        // On success the code and phone are carried to SetPasswordActivity, so the next step can
        // send them with the new password. An error runs DialogCallback's handling and then shows
        // the message.
        Logger.e("验证验证码");
        Map<String, String> parment = new HashMap<>();
        parment.put("code", yzm);
        parment.put("phonenum", phone);
        OkHttpUtils.get("https://user-api.example/user/verifyCode")
                .tag(this)
                .params(parment)
                .execute(new DialogCallback<String>(this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        SetPasswordActivity.openActivity(ResetPasswordActivity.this, yzm, phone);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    //开始验证码
    private void initYZMHttp(String phone) {
        //获取验证码
        Map<String, String> parment = new HashMap<>();
        parment.put("phoneNum", phone);
        OkHttpUtils.get("https://user-api.example/user/sendMessage")
                .tag(this)
                .params(parment)
                .execute(new DialogCallback<String>(this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The 60-second countdown starts only when sendMessage succeeds.
                        mButton_yzm.startTimer(60);
                        ToastUtils.showToast("验证码已发送到手机");
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(e.getMessage());
                    }
                });

    }

    @Override
    protected int attachLayoutRes() {
        // The layout resource named for step one of setting a password supplies this screen's
        // views.
        return R.layout.activity_setpassword_1;
    }

    @Override
    protected void initViews() {
        setActivityTitle("重置密码");
        registerBack();

        // Reads the same preference twice with an empty default, so the displayed number and the
        // phone field always start out equal.
        mEditText_phone.setText(PreferenceUtils.getPrefString(this, "mobile", ""));
        phone = PreferenceUtils.getPrefString(this, "mobile", "");
    }

    /**
     * Starts this screen with a plain intent and no extras.
     */
    public static void openActivity(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, ResetPasswordActivity.class);
        baseActivity.startActivity(intent);
    }
}
