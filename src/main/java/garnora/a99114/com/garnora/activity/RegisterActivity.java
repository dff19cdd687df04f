/*
 * Runs the sign-up screen, where the user types a phone number, a verification code and a
 * password. A single text watcher keeps the register button enabled only while all three fields
 * are non-blank. Requesting a code checks the phone locally, then calls verifyPhoneNum. If that
 * succeeds it calls sendMessage and starts a 60-second countdown on the code button. Registering
 * validates every input locally, then calls verifyCode; only on its success does it post the JSON
 * registration, then store the returned LoginBean, close this screen and open MainActivity. Every
 * request is tagged with this activity and handled through a DialogCallback.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.MainActivity;
import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.LoginBean;
import garnora.a99114.com.garnora.user.ConfigHelper;
import garnora.a99114.com.garnora.utils.LoginUtils;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.TimeButton;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class RegisterActivity extends BaseActivity {
    /**
     * Bound by id through the ViewBinding class before initViews runs, so these fields are
     * non-null from initViews until unbind.
     */
    @BindView(R.id.register_et_phone)
    EditText mEditText_phone;
    @BindView(R.id.register_et_yzm)
    EditText mEditText_yzm;
    @BindView(R.id.register_et_password)
    EditText mEditText_password;
    @BindView(R.id.register_tv_xieyi)
    TextView mTextView_xieyi;
    @BindView(R.id.register_cb)
    CheckBox mCheckBox;
    /**
     * Countdown button; its 60-second timer starts only after sendMessage reports success.
     */
    @BindView(R.id.register_bt_yzm)
    TimeButton mButton_yzm;
    /**
     * Its enabled state is driven by the text watcher from initTextWatch, not by the validation in
     * click.
     */
    @BindView(R.id.register_bt_register)
    Button mButton_register;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_register;
    }

    /**
     * The register button starts disabled because the watcher only reacts to later edits, and all
     * fields begin empty.
     */
    @Override
    protected void initViews() {
        setActivityTitle("注册");
        registerBack();
        mButton_register.setEnabled(false);
        initTextWatch();
    }

    /**
     * Attaches one shared watcher to all three inputs. Each edit re-checks all of them after
     * trimming, so whitespace-only text counts as empty. For example, phone "138", code "  " and
     * password "abc" leaves the button disabled.
     */
    private void initTextWatch() {

        TextWatcher textWatcher =new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Reads all three fields on every change, not just the edited one, so deleting
                // text in any field disables the button again.
                if (TextUtils.isEmpty(mEditText_password.getText().toString().trim()) || TextUtils.isEmpty(mEditText_phone.getText().toString().trim()) || TextUtils.isEmpty(mEditText_yzm.getText().toString().trim())){
                    mButton_register.setEnabled(false);
                }else {
                    mButton_register.setEnabled(true);
                }
            }
        };
        mEditText_password.addTextChangedListener(textWatcher);
        mEditText_yzm.addTextChangedListener(textWatcher);
        mEditText_phone.addTextChangedListener(textWatcher);
    }

    /**
     * Taps on the checkbox and the three edit texts are routed here too, but the switch has no
     * case for them, so they do nothing beyond their normal widget behaviour.
     */
    @OnClick({R.id.register_bt_yzm, R.id.register_tv_xieyi,R.id.register_bt_register,R.id.register_cb,R.id.register_et_password,R.id.register_et_phone,R.id.register_et_yzm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.register_bt_yzm:
                // Clearing the phone field also fires the watcher, which keeps the register button
                // disabled.
                if (TextUtils.isEmpty(mEditText_phone.getText().toString().trim())){
                    ToastUtils.showToast("请输入手机号");
                    mEditText_phone.setText("");
                    return;
                }
                // The phone format rule comes from LoginUtils.isPhoneNum; a rejected number is
                // wiped, so the user must retype it.
                if (!LoginUtils.isPhoneNum(mEditText_phone.getText().toString().trim())){
                    ToastUtils.showToast("手机号不符合规则");
                    mEditText_phone.setText("");
                    return;
                }
                //验证手机号是不是被注册

                initIsphone(mEditText_phone.getText().toString().trim());


                break;
            case R.id.register_tv_xieyi:
                AgreementActivity.openActivity(this);
                break;
            // Checks run in a fixed order: phone present, phone valid, code present, password
            // present, password rule, password length, agreement checked. The first failure shows
            // its toast and stops without any network call.
            case R.id.register_bt_register:
                String phone = mEditText_phone.getText().toString().trim();
                String yzm = mEditText_yzm.getText().toString().trim();
                String password = mEditText_password.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                }
                if (!LoginUtils.isPhoneNum(phone)) {
                    ToastUtils.showToast("手机号不符合规则");
                    return;
                }
                if (TextUtils.isEmpty(yzm)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                if(TextUtils.isEmpty(password)){
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                if (!LoginUtils.checkPassword(password)){
                    ToastUtils.showToast("密码为6-20位数字字母组合");
                    return;
                }
                // Accepts only 6 to 20 characters after trimming; for example, "abc12" has 5
                // characters and is rejected.
                if (password.toString().trim().length() < 6 || password.toString().trim().length() > 20) {
                    ToastUtils.showToast("密码为6-20位数字字母组合");
                    return;
                }
                // The service agreement checkbox must be ticked before any registration request is
                // sent.
                if (!mCheckBox.isChecked()) {
                    ToastUtils.showToast("请同意服务协议");
                    return;
                }
                Map<String,String> parment = new HashMap<>();
                parment.put("account",mEditText_phone.getText().toString().trim());
                parment.put("password",mEditText_password.getText().toString().trim());
                parment.put("loginCode", PreferenceUtils.getPrefString(this,"loginCode",""));
                // Passes the trimmed values read above, so registration uses exactly what was
                // validated.
                initYzm(yzm, phone,password);
                break;

        }
    }

    //验证手机号是否被注册
    private void initIsphone(String phone) {
        // The success body is ignored: any success goes straight on to sending the code. The
        // callback re-reads the phone field instead of using the phone parameter, so it sends
        // whatever the field holds at that moment.
        Logger.e("验证手机号是否被注册");
        OkHttpUtils.get("https://user-api.example/user/verifyPhoneNum")
                .tag(this)
                .params("phoneNum", phone)
                .execute(new DialogCallback<String>(this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        initYZMHttp(mEditText_phone.getText().toString().trim());
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(e.getMessage());
                        Logger.e(e.getMessage());
                        Logger.e(e.getMessage());
                        // The response may be null when the request failed before a reply arrived,
                        // so its message is logged only when present.
                        if (response != null) Logger.e(response.message());
                    }
                });
    }

    //验证验证码
    private void initYzm(String yzm, String phone,String password) {
        // Sends the code with the "phonenum" key, spelled differently from the "phoneNum" key in
        // the other requests. On success it passes the same code, password and phone to initHttps,
        // so registration only happens after the code is accepted.
        Logger.e("验证验证码");
        Map<String,String> parment = new HashMap<>();
        parment.put("code",yzm);
        parment.put("phonenum",phone);
        OkHttpUtils.get("https://user-api.example/user/verifyCode")
                .tag(this)
                .params(parment)
                .execute(new DialogCallback<String>(this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        initHttps(yzm,password,phone);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(e.getMessage());
                        Logger.e(e.getMessage());
                        if (response != null) Logger.e(response.message());
                    }
                });
    }

    //注册请求
    private void initHttps(String code,String password ,String phoneNum) {
        // Builds a four-entry string map, including a fixed "type" entry, and serialises it with
        // JSONObject as the request body. The reply is parsed into a LoginBean through the
        // TypeToken type.
        Logger.e("注册");
        Map<String,String> parment = new HashMap<>();
        parment.put("code",code);
        parment.put("password",password);
        parment.put("phoneNum",phoneNum);

        parment.put("type","post json提交");
        JSONObject jsonObject = new JSONObject(parment);
        Logger.e(phoneNum);
        OkHttpUtils.post("https://user-api.example/user/registerUser")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new DialogCallback<LoginBean>(this, new TypeToken<LoginBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess( LoginBean loginBean, Call call, Response response) {
                        initUsrData(loginBean);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Runs DialogCallback's own error handling first, then shows the exception
                        // message.
                        super.onError(call, response, e);
                        ToastUtils.showToast(e.getMessage());
                    }
                });



    }

    //填写数据到对象
    private void initUsrData(LoginBean loginBean) {
        // Saving the bean through ConfigHelper is what leaves the user signed in after
        // registration. finish only schedules this screen to close, so the following startActivity
        // call still runs from it.
        ConfigHelper.getInstance().setUserInfo(this, loginBean);
        ToastUtils.showToast("注册成功并且已帮你登陆");

        finish();
        MainActivity.openActivity(this);
    }

    //开始验证码
    private void initYZMHttp(String phone) {
        //获取验证码
        Logger.e("发送验证码");
        Map<String,String> parment = new HashMap<>();
        parment.put("phoneNum",phone);
        OkHttpUtils.get("https://user-api.example/user/sendMessage")
                .tag(this)
                .params(parment)
                .execute(new DialogCallback<String>(this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Starts the 60-second countdown on the code button only when sendMessage
                        // succeeds; a failed send leaves the button usable.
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



    /**
     * Starts the registration screen with a plain intent and no extras.
     */
    public static void openActivity(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, RegisterActivity.class);
        baseActivity.startActivity(intent);
    }
}
