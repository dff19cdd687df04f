/*
 * Collects a purchase request, made of a description, a buyer name and a phone number, and posts
 * it as JSON. The submit button starts disabled, and one shared TextWatcher enables it only while
 * all three trimmed fields are non-empty. click then checks the phone and the name before
 * savePurchase sends the request and closes the screen on success.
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

import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.utils.LoginUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class PurchaseInformation extends BaseActivity {
    @BindView(R.id.purchase_et_message)
    EditText mEditText_message;
    @BindView(R.id.purchase_et_name)
    EditText mEditText_name;
    @BindView(R.id.purchase_et_phone)
    EditText mEditText_phone;
    @BindView(R.id.purchase_bt_submit)
    Button mButton_submit;
    /**
     * Trimmed field values captured on submit and read by savePurchase.
     */
    String message;
    String name;
    String phone;
    @OnClick({R.id.purchase_bt_submit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.purchase_bt_submit:
                message = mEditText_message.getText().toString().trim();
                name = mEditText_name.getText().toString().trim();
                phone = mEditText_phone.getText().toString().trim();
                // The phone rule comes from LoginUtils.isPhoneNum; a failing number stops here
                // with a toast.
                if (!LoginUtils.isPhoneNum(phone)) {
                    ToastUtils.showToast("手机号不符合规则");
                    return;
                }
                // A name made only of digits, such as 12345, is refused; a name such as Li3
                // passes.
                if (isNumeric(name)) {
                    ToastUtils.showToast("采购人姓名不能用纯数字");
                    return;
                }
                savePurchase();
                break;

        }
    }
    //判断字符串是否为全为数字
    public static boolean isNumeric(String value) {
        // Scans from the last character down, and any non-digit returns false at once. An empty
        // string skips the loop and returns true. Character.isDigit also accepts non-ASCII Unicode
        // digits.
        for(int i = value.length();--i>= 0;){
            if(!Character.isDigit(value.charAt(i))){
                return false;
            }
        }
        return true;
    }
    //保存采购信息
    private void savePurchase() {
        // The keys, including descrition, become the field names of the posted JSON body.
        Map<String, String> parment = new HashMap<String, String>();
        parment.put("descrition", message);//具体描述
        parment.put("mobile", phone);//手机号
        parment.put("name", name);//姓名
        parment.put("type", "post json提交");
        JSONObject jsonObject = new JSONObject(parment);
        PostRequest request = OkHttpUtils.post("https://api.example//purchase/savePurchase").tag(this)
                .upJson(jsonObject.toString());
        // The response is taken as a plain String; only success is handled here, with the toast
        // and then finish.
        request.execute(new DialogCallback<String>(this,String.class) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                ToastUtils.showToast("您的采购需求已经收到,采购经纪人将在半个小时内与您联系");
                finish();
            }
        });
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_purchaseinformation;
    }


    @Override
    protected void initViews() {
        setActivityTitle("发布采购信息");
        registerBack();
        initTextWatch();
        // Stays disabled until the watcher sees text in all three fields.
        mButton_submit.setEnabled(false);
    }

    public static void openActivity(BaseActivity baseActivity){
        Intent intent = new Intent(baseActivity,PurchaseInformation.class);
        baseActivity.startActivity(intent);
    }



    private void initTextWatch() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rechecked after every edit in any of the three fields; text of only spaces
                // counts as empty after trimming, so the button stays off.
                if(!TextUtils.isEmpty(mEditText_message.getText().toString().trim())&&!TextUtils.isEmpty(mEditText_name.getText().toString().trim())&&!TextUtils.isEmpty(mEditText_phone.getText().toString().trim())){
                    mButton_submit.setEnabled(true);
                }else {
                    mButton_submit.setEnabled(false);
                }
            }
        };
        // The same watcher instance serves all three fields, so each edit rechecks all of them.
        mEditText_message.addTextChangedListener(textWatcher);
        mEditText_name.addTextChangedListener(textWatcher);
        mEditText_phone.addTextChangedListener(textWatcher);
    }
}
