/*
 * Second step of changing the bound phone number: it takes the previous step's phone number and
 * code from the Intent, lets the user request a code for a new number, and submits both codes
 * together. initViews copies the extras into oldPhone and oldYzm, and openActivity writes them
 * under the same keys, so the screen should be opened through openActivity. The code button checks
 * the number, starts a 60-second countdown and sends a GET request. The next button checks both
 * inputs and calls updateBindMoblie, which posts JSON and, on success, stores the new number
 * locally and closes this screen and the screens tagged by the two earlier activities.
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

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.dialog.CustomBaseDialog;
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

/*
* 更改绑定手机号:输入新手机号和验证码
*/
public class ChangeBindingPhoneAcitivity2 extends BaseActivity implements CustomBaseDialog.ChangeIF {

    //注解找到控件
    @BindView(R.id.changebindingphone2_et_phone)
    EditText mEditText_phone;
    @BindView(R.id.changebindingphone2_et_yzm)
    EditText mEditText_yzm;
    @BindView(R.id.changebindingphone2_tb_yzm)
    TimeButton mTimeButton_yzm;
    @BindView(R.id.changebindingphone2_bt_next)
    Button mButton_next;


    //定义所需参数
    String oldPhone, oldYzm, newPhone, newYzm;


    //注册点击事件注解,即一次注解,搞定所有id相关控件
    @OnClick({R.id.changebindingphone2_tb_yzm, R.id.changebindingphone2_bt_next})
    public void click(View view) {
        // Both ids bound by the annotation arrive here, and the switch picks the action by the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.changebindingphone2_tb_yzm:
                // The empty check comes before the format check so the user sees the more specific
                // message, and either failure returns before the timer starts or a request is
                // sent.
                if (TextUtils.isEmpty(mEditText_phone.getText().toString().trim())) {
                    ToastUtils.showToast("请输入手机号");
                    return;
                } else if (!LoginUtils.isPhoneNum(mEditText_phone.getText().toString().trim())) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }

                // 启动计时器
                mTimeButton_yzm.startTimer(60);

                //发送验证码
                OkHttpUtils.get("https://user-api.example/user/sendMessage")
                        .tag(this)
                        .params("phoneNum", mEditText_phone.getText().toString().trim())
                        .execute(new DialogCallback<String>(this, String.class) {
                            // Only onSuccess is overridden, so a failed send is left to
                            // DialogCallback's own handling, and the countdown has already started
                            // either way.
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                ToastUtils.showToast("已发送验证码");
                            }
                        });
                break;


            //下一步
            case R.id.changebindingphone2_bt_next:
                // Both inputs are trimmed, so a field holding only spaces counts as empty.
                String phone = mEditText_phone.getText().toString().trim();
                String yzm = mEditText_yzm.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast("请输入手机号");
                    return;

                }else if (TextUtils.isEmpty(yzm)) {
                    ToastUtils.showToast("请输入验证码");
                    return;

                }

                // Only the new code and number are passed; the old number and code come from
                // fields set in initViews.
                updateBindMoblie(yzm, phone);

                break;

        }
    }




    /**
     * Sends the old and new numbers with both codes as one JSON body, and only a successful reply
     * changes the stored mobile number.
     */
    private void updateBindMoblie(String yzm, String phone) {
        //  提交参数:Map<String, Object> parment,用于json的上传
        Map<String, Object> parment = new HashMap<>();
        // The user id is read as an int, and 0 is sent when nothing is stored.
        parment.put("userId", PreferenceUtils.getPrefInt(this, "userId", 0)); //当前用户ID
        parment.put("oldPhoneNum", oldPhone); // 旧手机号
        parment.put("phoneNum", phone); // 新手机号
        // Both codes are joined with a comma, old first: old code 1234 and new code 5678 give
        // "1234,5678", and a missing old code makes Java write "null,5678".
        parment.put("code", oldYzm + "," + yzm); // 验证码(旧的 + 新的)
        parment.put("type", "post json提交");
        JSONObject jsonObject = new JSONObject(parment);



        OkHttpUtils.post("https://user-api.example/user/updateBindMoblie")
                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new DialogCallback<String>(this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ToastUtils.showToast("更新绑定新手机号成功!");

                        // 本地修改
                        PreferenceUtils.setPrefString(ChangeBindingPhoneAcitivity2.this, "mobile", phone);

                        // The screens tagged ChangeBindingPhoneAcitivity and
                        // AccountManagementActivity are passed to finishActivities before this
                        // screen finishes, so the user does not land back on an earlier step of
                        // the flow.
                        finishActivities(ChangeBindingPhoneAcitivity.TAG);
                        finishActivities(AccountManagementActivity.TAG);
                        finish();


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // super.onError runs first so DialogCallback's handling still happens
                        // before the failure toast.
                        super.onError(call, response, e);
                        ToastUtils.showToast("修改失败");
                    }
                });

    }




    @Override
    protected int attachLayoutRes() {
        return R.layout.acitivity_changebindingphone2;
    }



    @Override
    protected void initViews() {

        setActivityTitle("更改绑定手机号");
        registerBack();


        //获取传进来的参数
        oldYzm = getIntent().getStringExtra("yzm");
        // Both values are null if the screen was started without these extras, and they are only
        // read later in updateBindMoblie.
        oldPhone = getIntent().getStringExtra("phone");

    }


    //静态方法,简化了 跳转该界面的代码
    public static void openActivity(BaseActivity baseActivity, String yzm, String phone) {
        // The keys "yzm" and "phone" must match the ones initViews reads.
        Intent intent = new Intent(baseActivity, ChangeBindingPhoneAcitivity2.class);

        //传数据到下个页面
        intent.putExtra("yzm", yzm);
        intent.putExtra("phone", phone);

        baseActivity.startActivity(intent);
    }



    //CustomBaseDialog.ChangeIF回调,关闭对话框
    @Override
    public void Onclick(CustomBaseDialog defaultDialog) {
        // Dismissing the dialog is the only thing done for the ChangeIF callback.
        defaultDialog.dismiss();
    }
}
