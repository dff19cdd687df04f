/*
 * Nickname screen: the user types a nickname, and the back action returns it to the caller.
 * openActivity starts it for a result, and leftDoWhat checks the trimmed length before replying.
 * Only a nickname of 4 to 20 characters sets RESULT_OK with the "nickName" extra and finishes;
 * anything else shows a hint and keeps the screen open.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 昵称设置界面
 */
public class ChangeNickNameActivity extends BaseActivity {
    //注解找到控件
    @BindView(R.id.changenickname_et_nickname)
    EditText mEditText_nickname;



    public void click(View v) {
        v.getId();
    }


    private void initUpdateInfo() {

        Logger.e("保存用户信息");
        //  提交参数:Map<String, String> parment,用于json的上传
        Map<String, String> parment = new HashMap<>();
        parment.put("userId", PreferenceUtils.getPrefString(this, "userId", "")); //用户ID
        parment.put("account", PreferenceUtils.getPrefString(this, "account", "")); //登录账户
        parment.put("mobile", PreferenceUtils.getPrefString(this, "mobile", "")); //手机
        parment.put("headPortrait", PreferenceUtils.getPrefString(this, "headPortrait", ""));  // 头像
        parment.put("nickName", PreferenceUtils.getPrefString(this, "nickName", "")); //昵称
        parment.put("sex", PreferenceUtils.getPrefString(this, "sex", "")); // 性别
        parment.put("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""));
        parment.put("headPic", PreferenceUtils.getPrefString(this, "headPic", ""));
        parment.put("headPicPath", PreferenceUtils.getPrefString(this, "headPicPath", ""));
        parment.put("type", "post json提交");
        JSONObject jsonObject = new JSONObject(parment);



        OkHttpUtils.post("https://user-api.example/user/updateMemberInfo")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new DialogCallback<String>(this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.i("保存用户成功");



                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logger.e("注册失败");
                        Logger.e((response != null ? response.message() : "") + e.getMessage() + "999");
                    }
                });

    }





    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_changenickname;
    }



    //界面初始化
    @Override
    protected void initViews() {
        setActivityTitle("昵称");
        registerBack();

    }


    //返回时校验昵称长度,合格则回传昵称
    @Override
    protected void leftDoWhat() {
        // Trimming first means surrounding spaces do not count: "  abc  " has length 3 and is
        // rejected.
        String s_nickname = mEditText_nickname.getText().toString().trim();
        // Both bounds are inclusive, so 4 and 20 pass while 3 and 21 fail. Length counts Java
        // chars, so four Chinese characters pass.
        if (s_nickname.toString().trim().length() < 4 || s_nickname.toString().trim().length() > 20) {
            ToastUtils.showToast("4-20位字符，可由数字,字母,汉字,组成");
        } else {
            // The caller reads the result under the key "nickName".
            Intent data = new Intent();
            data.putExtra("nickName", s_nickname);
            setResult(RESULT_OK, data);
            finish();
        }

    }


    //静态方法,简化了 跳转该界面的代码
    public static void openActivity(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, ChangeNickNameActivity.class);
        // The caller's onActivityResult sees request code 0 for this screen.
        baseActivity.startActivityForResult(intent, 0);
    }


}
