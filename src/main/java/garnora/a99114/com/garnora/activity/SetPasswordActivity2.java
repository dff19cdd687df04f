/*
 * Runs the same reset flow as the first set-password screen, but after a successful reset it signs
 * the user in at once instead of opening the login screen. click validates the two entries and
 * saves the accepted one in passWord. initHttps posts code, password and phone as JSON to
 * forgetPassword, and its success handler calls toLogin. toLogin posts the phone and saved
 * password to the login endpoint and, on success, stores the returned LoginBean and opens the main
 * screen. code and phone come from the intent extras read in initViews.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.MainActivity;
import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.LoginBean;
import garnora.a99114.com.garnora.user.ConfigHelper;
import garnora.a99114.com.garnora.utils.LoginUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SetPasswordActivity2 extends BaseActivity {

    @BindView(R.id.setpassword_bt_make)
    Button mButton_commit;
    @BindView(R.id.activity_ed_newpassword_1)
    EditText mEditText_password_1;
    @BindView(R.id.setpassword_tv_password_2)
    EditText mEditText_password_2;

    String code;
    String phone;
    /**
     * Holds the validated password between click and the later toLogin call, which runs only after
     * the reset request succeeds.
     */
    String passWord;



    @OnClick(R.id.setpassword_bt_make)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.setpassword_bt_make:
                String password_1 = mEditText_password_1.getText().toString().trim();
                String password_2 = mEditText_password_2.getText().toString().trim();
                if (TextUtils.isEmpty(password_1)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(password_2)) {
                    ToastUtils.showToast("请确认密码");
                    return;
                }
                if (!LoginUtils.checkPassword(password_1)) {
                    ToastUtils.showToast("请输入6-20位数字字母组合");
                    return;
                }

                // passWord is set only once all four checks pass, and toLogin is reached only
                // through a successful reset started here, so login uses the same value that was
                // sent in the reset.
                if (!password_1.equals(password_2)) {
                    ToastUtils.showToast("密码不一致,请核对后填写");
                    return;
                }else{
                    passWord = password_2;
                }

                //走请求接口
                initHttps(password_2);
                break;
        }
    }

    /*
    "code": "获取验证码接口返回内容",
  "password": "用户输入的密码",
  "phoneNum": "手机号码"
    * */
    private void initHttps(String password_2) {
        Logger.e("忘记密码");
        Map<String, String> parment = new HashMap<>();
        parment.put("code", code);
        parment.put("password", password_2);
        parment.put("phoneNum", phone);
        parment.put("type", "post json提交");
//将map的数据转为json
        JSONObject jsonObject = new JSONObject(parment);
        // The body is JSON built from the map. A failure toasts the exception message and does not
        // move on to login.
        PostRequest stringPostRequest = OkHttpUtils.post("https://user-api.example/user/forgetPassword")
                .tag(this)
                .upJson(jsonObject.toString());

        stringPostRequest.execute(new DialogCallback<String>(SetPasswordActivity2.this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ToastUtils.showToast("设置密码成功");
                        toLogin();

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(e.getMessage());
                    }
                }

        );

    }

   /**
    * Unlike the reset call, login sends its fields as form parameters, with the phone number as
    * the account and passWord as the new password.
    */
   private void toLogin(){
       Map<String, String> parment = new HashMap<>();
       parment.put("account", phone);
       parment.put("password", passWord);
       parment.put("loginCode", "");
       PostRequest request = OkHttpUtils
               .post("https://user-api.example/user/toLogin")
               .tag(this)
               .params(parment);
       request.execute(new DialogCallback<LoginBean>(SetPasswordActivity2.this, LoginBean.class) {
           @Override
           public void onSuccess(LoginBean loginBean, Call call, Response response) {
               //保存用户信息
               ConfigHelper.getInstance().setUserInfo(SetPasswordActivity2.this,loginBean);
               MainActivity.openActivity(SetPasswordActivity2.this);
           }

           @Override
           public void onError(Call call, Response response, Exception e) {
               // A failed login is logged and toasted. The password reset has already succeeded by
               // this point.
               Logger.d(e.getMessage());
               ToastUtils.showToast(e.getMessage());
           }
       });
   }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_setpassword;
    }

    @Override
    protected void initViews() {
        setActivityTitle("设置新密码");
        registerBack();
        Intent intent = getIntent();
        code = intent.getStringExtra("yzm");
        phone = intent.getStringExtra("phone");
    }


    /**
     * 打开设置新密码界面
     */
    public static void openActivity(BaseActivity context, String code, String phone) {
        // The extras use the keys yzm and phone, which initViews reads back, so both places must
        // change together.
        Intent intent = new Intent(context, SetPasswordActivity2.class);
        intent.putExtra("yzm", code);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

}
