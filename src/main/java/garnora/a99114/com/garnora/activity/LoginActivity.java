/*
 * Shows a phone-and-password login screen that posts the trimmed credentials together with a
 * stored loginCode preference, saves the returned user data and then either closes itself or opens
 * MainActivity. The static openActivity overloads put the optional "mainActivity" and "Goid"
 * extras into the intent, initViews copies them into fields, and the success callback uses those
 * fields to choose where to go next. A single TextWatcher on both fields enables the login button
 * only when both are non-blank. While the phone field holds 11 characters, the same watcher asks
 * the server whether the number is registered. Pressing back posts an EventBus FirstEvent whose
 * value is derived from the same mainActivity field.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import garnora.a99114.com.garnora.bean.FirstEvent;
import garnora.a99114.com.garnora.bean.LoginBean;
import garnora.a99114.com.garnora.bean.LoginIs;
import garnora.a99114.com.garnora.user.ConfigHelper;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.JsonCallback_Order;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_bt_login)
    Button mButton_login;
    @BindView(R.id.login_et_password)
    EditText mEditText_password;
    @BindView(R.id.login_et_phone)
    EditText mEditText_phone;
    @BindView(R.id.login_tv_register)
    TextView mTextView_register;
    @BindView(R.id.login_tv_forgetpassword)
    TextView mTextView_forgetpassword;

    //登录到此页面时的页面TAG
    int mainActivity;

    //mainActivity为9时，登录后传给MainActivity的值
    int Goid;

    /**
     * Receives clicks on the three views that LoginActivity_ViewBinding wires to this method
     * through debouncing listeners.
     */
    @OnClick({R.id.login_bt_login, R.id.login_tv_forgetpassword, R.id.login_tv_register})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.login_bt_login:
                //登录接口
                Login();
                break;
            case R.id.login_tv_forgetpassword:
                ForgetPasswordActivity.openActivity(LoginActivity.this);
                break;
            case R.id.login_tv_register:
                RegisterActivity.openActivity(LoginActivity.this);
                break;
        }
    }
    /**
     * The request is tagged with this activity so it can be cancelled by tag, and DialogCallback
     * parses the response body into a LoginBean.
     */
    private void Login() {
        Map<String, String> parment = new HashMap<>();
        parment.put("account", mEditText_phone.getText().toString().trim());
        parment.put("password", mEditText_password.getText().toString().trim());
        // When no loginCode has ever been stored, the preference lookup falls back to an empty
        // string, so the parameter is still sent.
        parment.put("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""));
        String URL="https://user-api.shop.example/user/toLogin";
        OkHttpUtils.post(URL)
                .tag(this)
                .params(parment)
                .execute(new DialogCallback<LoginBean>(this,LoginBean.class) {
                    @Override
                    public void onSuccess(LoginBean loginBean, Call call, Response response) {
                        // The user info is stored through ConfigHelper before any navigation or
                        // finish takes place.
                        initUsrData(loginBean);
                        // Example: openActivity(a, 9, 42) leads to MainActivity.openActivity(this,
                        // 42), openActivity(a, 2) leads to MainActivity.openActivity(this, 2), and
                        // openActivity(a) leaves mainActivity at 0, so the screen finishes.
                        if(mainActivity!=0){
                            if(mainActivity ==9){
                                MainActivity.openActivity(LoginActivity.this,Goid);
                            }else {
                                MainActivity.openActivity(LoginActivity.this,mainActivity);
                            }
                        }else {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The message is both logged and shown as a toast, and the screen stays
                        // open so the user can try again.
                        Logger.d(e.getMessage());
                        ToastUtils.showToast(e.getMessage());
                    }
                });
    }

    /**
     * Shows the success toast, closes the activities registered under the three listed TAGs
     * through BaseActivity.finishActivities, and then stores loginBean as the current user info.
     */
    private void initUsrData(LoginBean loginBean){
        ToastUtils.showToast("登录成功");
        //关闭其他Activity
        finishActivities(AccountManagementActivity.TAG);
        finishActivities(ResetPasswordActivity.TAG);
        finishActivities(SetPasswordActivity.TAG);
        ConfigHelper.getInstance().setUserInfo(LoginActivity.this,loginBean);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_lohin;
    }

    @Override
    protected void initViews() {
        // The button starts disabled because both fields are empty, and only the watcher installed
        // by initLogin enables it.
        mButton_login.setEnabled(false);
        // An extra is copied only when it is non-zero, and a missing or zero extra leaves the
        // field at its default of 0.
        if (getIntent().getIntExtra("mainActivity", 0) != 0) {
            mainActivity = getIntent().getIntExtra("mainActivity", 0);
        }
        if (getIntent().getIntExtra("Goid", 0) != 0) {
            Goid = getIntent().getIntExtra("Goid", 0);
        }

        initLogin();
    }

    /**
     * Sends a GET with the current trimmed phone number. A reply whose message text exactly equals
     * the "already registered" wording does nothing, while any other message shows the "该账号未注册"
     * toast.
     */
    private void initIsphone(){
        String URL="https://user-api.shop.example/user/verifyPhoneNum";
        OkHttpUtils.get(URL)
                .params("phoneNum", mEditText_phone.getText().toString().trim())
                .tag(this)
                .execute(new JsonCallback_Order<LoginIs>(this,new TypeToken<LoginIs>(){}.getType()) {

                    @Override
                    public void onSuccess(LoginIs loginIs, Call call, Response response) {
                        // The comparison is exact string equality, so any change in the server's
                        // wording falls through to the not-registered toast.
                        if(loginIs.getMessage().equals("手机号已注册，请直接登录")){

                        }else{
                            ToastUtils.showToast("该账号未注册");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(e.getMessage());
                        Logger.e(e.getMessage());
                        Logger.e(e.getMessage());
                        // The response can be null when the request failed before any reply
                        // arrived, which is why it is checked before its message is logged.
                        if (response != null) Logger.e(response.message());
                    }
                });
    }

    /**
     * The one watcher instance is shared by both fields, so an edit in either field re-evaluates
     * both of them.
     */
    private void initLogin(){
        TextWatcher mText = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Because this runs after every edit in either field, typing in the password field
                // also sends another check for as long as the phone field holds exactly 11 trimmed
                // characters.
                if(!TextUtils.isEmpty(mEditText_phone.getText().toString().trim()) && mEditText_phone.getText().toString().trim().length()==11){
                   initIsphone();
                }
                // Enabling depends only on both fields being non-blank after trimming, and the
                // password length is not checked.
                if (TextUtils.isEmpty(mEditText_phone.getText().toString().trim()) || TextUtils.isEmpty(mEditText_password.getText().toString().trim())) {
                    mButton_login.setEnabled(false);
                } else {
                    mButton_login.setEnabled(true);
                }
            }
        };
        mEditText_phone.addTextChangedListener(mText);
        mEditText_password.addTextChangedListener(mText);
    }

    /**
     * 登录到LoginActivity时，此TAG默认为0
     */
    public static void openActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // The push-up animations replace the default transition for this start, and they are
        // applied right after startActivity.
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * 登录到LoginActivity时，此TAG不为0 时候登录后跳转到MainActivity
     */
    public static void openActivity(BaseActivity activity, int mainActivity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // This key must match the one initViews reads, otherwise the field stays 0 and the screen
        // just finishes after login.
        intent.putExtra("mainActivity", mainActivity);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * mainActivity为9时，登录后以Goid跳转到MainActivity
     */
    public static void openActivity(BaseActivity activity, int mainActivity, int Goid) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("mainActivity", mainActivity);
        // Goid is used only when mainActivity is 9.
        intent.putExtra("Goid", Goid);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    /**
     * Before the default back handling runs, posts a FirstEvent of 0, 2 or 3 when mainActivity
     * equals that value, and 4 for any other value, 1 and 9 included. It returns the superclass
     * result, so back still closes the screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                if(mainActivity == 0){
                    EventBus.getDefault().post(new FirstEvent(0));
                }else if(mainActivity == 2){
                    EventBus.getDefault().post(new FirstEvent(2));
                }else if(mainActivity == 3){
                    EventBus.getDefault().post(new FirstEvent(3));
                }else {
                    EventBus.getDefault().post(new FirstEvent(4));
                }
                break;
        }
        return super.onKeyDown(keyCode, event);

    }
}
