/*
 * Lets the user set a new password after phone verification. openActivity passes the verification
 * code and phone number as extras, and initViews reads them back into code and phone. click
 * validates the two entries before initHttps posts them to the forgetPassword endpoint. On success
 * the stored user data is removed and the login screen opens; on failure the error message is
 * toasted. The request relies on initViews having run first, because it reads code and phone from
 * the fields.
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

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.user.ConfigHelper;
import garnora.a99114.com.garnora.utils.LoginUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class SetPasswordActivity extends BaseActivity {

    public static final String TAG = "SetPasswordActivity";
    @BindView(R.id.setpassword_bt_make)
    Button mButton_commit;
    @BindView(R.id.activity_ed_newpassword_1)
    EditText mEditText_password_1;
    @BindView(R.id.setpassword_tv_password_2)
    EditText mEditText_password_2;
    String code;
    String password;
    String phone;

    @Override
    protected String getTag() {
        return TAG;
    }


    /**
     * Checks run in order and stop at the first failure: first entry empty, confirmation empty,
     * format rejected by LoginUtils.checkPassword, then entries differ. Both entries are trimmed
     * first, so " abc123" and "abc123" count as equal. For example, "abc123" against "abc12"
     * passes the first three checks, fails equals, toasts the mismatch and sends no request.
     */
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

                if (!password_1.equals(password_2)) {
                    ToastUtils.showToast("两次输入的密码不一致哦");
                    return;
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
        // The map is turned into a JSONObject and sent as the raw JSON body, not as form
        // parameters. The code key carries the verification code taken from the intent.
        Map<String, String> parment = new HashMap<>();
        parment.put("code", code);
        parment.put("password", password_2);
        parment.put("phoneNum", phone);
        parment.put("type", "post json提交");
//将map的数据转为json
        JSONObject jsonObject = new JSONObject(parment);
        // Tagging the request with this activity lets it be found by that tag, for example to
        // cancel it.
        PostRequest stringPostRequest = OkHttpUtils.post("https://user-api.example/user/forgetPassword")
                .tag(this)
                .upJson(jsonObject.toString());

        stringPostRequest.execute(new DialogCallback<String>(SetPasswordActivity.this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ToastUtils.showToast("设置密码成功");
                        // Local user data is removed before the login screen opens, so the user
                        // signs in again with the new password.
                        ConfigHelper.getInstance().removeUserData(SetPasswordActivity.this);
                        LoginActivity.openActivity(SetPasswordActivity.this);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(e.getMessage());
                    }
                }

        );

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
    public static void openActivity(BaseActivity context, String code,String phone) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra("yzm",code);
        intent.putExtra("phone",phone);
        context.startActivity(intent);
    }
}
