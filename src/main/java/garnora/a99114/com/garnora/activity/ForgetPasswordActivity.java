/*
 * Runs the first step of a password reset: the user enters a phone number, requests an SMS code,
 * types it and moves on. Tapping the code button checks the number locally, then asks the server
 * whether it is registered, and only then requests the SMS and starts the button's countdown. The
 * next button stays disabled until both fields hold non-blank text. Tapping next sends the code
 * and number for verification and, on success, opens SetPasswordActivity2 with both. All three
 * requests are tagged with this activity and report errors as toasts.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.LoginIs;
import garnora.a99114.com.garnora.utils.LoginUtils;
import garnora.a99114.com.garnora.utils.TimeButton;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.JsonCallback_Order;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 重置密码第一步页面 <br/>
 **/
public class ForgetPasswordActivity extends BaseActivity {


    @BindView(R.id.resetpassword_et_phone)
    EditText mEditText_phone;
    /**
     * A TimeButton, which also runs the resend countdown once an SMS has been sent.
     */
    @BindView(R.id.reset_bt_yzm)
    TimeButton mButton_yzm;
    @BindView(R.id.resetpassword_et_yzm)
    EditText mEditText_yzm;
    @BindView(R.id.resetpassword_bt_next)
    Button mButton_next;


    /**
     * The phone field is registered too, but the switch has no case for its id, so tapping it does
     * nothing here.
     */
    @OnClick({R.id.resetpassword_et_phone, R.id.reset_bt_yzm, R.id.resetpassword_bt_next})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.resetpassword_bt_next:
                // The phone is not checked again here; the text watcher keeps this button disabled
                // while the phone is blank.
                String nextPhone = mEditText_phone.getText().toString();
                String yzm = mEditText_yzm.getText().toString();
                // This check is untrimmed, but a code made only of spaces is already blocked by
                // the watcher, which trims.
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtils.showToast("请输入验证码");

                    return;
                }

                initYzm(yzm, nextPhone);
                break;
            case R.id.reset_bt_yzm:
                String s = mEditText_phone.getText().toString();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showToast("请输入手机号");

                    return;
                }
                // The format check by LoginUtils.isPhoneNum runs before any network call, so a
                // malformed number never reaches the server.
                if (!LoginUtils.isPhoneNum(s)) {
                    ToastUtils.showToast("请输入正确的手机号");

                    return;
                }
                // Sending the code is chained behind the registration check rather than called
                // directly.
                initIsphone(s);

                break;
        }


    }

    /**
     * Sends the typed code as code and the number as phonenum; on success the same code and phone
     * are passed on to the next step.
     */
    private void initYzm(String yzm, final String phone) {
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

                        // The anonymous callback captures yzm, so it must stay effectively final.
                        SetPasswordActivity2.openActivity(ForgetPasswordActivity.this, yzm, phone);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(e.getMessage());
                    }
                });

    }

    /**
     * Asks the server about the number and sends the SMS only when the returned message equals one
     * fixed already-registered text; any other message shows the not-a-member toast.
     */
    private void initIsphone(final String string) {
        OkHttpUtils.get("https://user-api.example/user/verifyPhoneNum")
                .tag(this)
                .params("phoneNum",string)
                .execute(new JsonCallback_Order<LoginIs>(this, new TypeToken<LoginIs>() {
                }.getType()) {
                    @Override
                    public void onSuccess(LoginIs loginIs, Call call, Response response) {
                        // This compares the exact text, so any change in the server's wording
                        // sends every number down the not-a-member branch.
                        if (loginIs.getMessage().equals("手机号已注册，请直接登录")) {
                        initYZMHttp(string);
                    }else {
                        ToastUtils.showToast("该手机号不是示例商城会员,请重新输入");
                    }
                }
                @Override
                public void onError(Call call, Response response, Exception e) {
                    ToastUtils.showToast(e.getMessage());
                    Logger.e(e.getMessage());
                    Logger.e(e.getMessage());
                    // response can be null, so it is checked before its message is read.
                    if (response != null) Logger.e(response.message());
                }
        });
    }


    /**
     * Requests the SMS for the phone. Only on success does the button's timer start with 60, so a
     * failed send never starts the countdown.
     */
    private void initYZMHttp(String s) {
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("phoneNum", s);
        OkHttpUtils.get("https://user-api.example/user/sendMessage")
                .tag(this)

                .params(stringMap)
                .execute(new DialogCallback<String>(this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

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
        return R.layout.activity_resetpassword;
    }

    @Override
    protected void initViews() {
        // Disabled up front because the watcher runs only when text changes, not on the fields'
        // initial state.
        mButton_next.setEnabled(false);
        setActivityTitle("重置密码");
        registerBack();
        initTextWatch();
    }

    /**
     * One watcher serves both fields, so editing either one re-evaluates both. For example, with
     * the phone filled in, changing the code to a single space makes the trimmed code blank and
     * disables next.
     */
    private void initTextWatch() {

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!(TextUtils.isEmpty(mEditText_phone.getText().toString().trim())) && !(TextUtils.isEmpty(mEditText_yzm.getText().toString().trim()))) {
                    mButton_next.setEnabled(true);
                }else {
                    mButton_next.setEnabled(false);
                }

            }
        };

        mEditText_yzm.addTextChangedListener(textWatcher);
        mEditText_phone.addTextChangedListener(textWatcher);
    }

    /**
     * Starts this screen from any BaseActivity, with no extras.
     */
    public static void openActivity(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, ForgetPasswordActivity.class);

        baseActivity.startActivity(intent);
    }
}
