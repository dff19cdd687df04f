/*
 * Shows the newest system message on the message tab and opens either the customer-service chat or
 * the system-message list. Each time the tab becomes visible, setUserVisibleHint fetches the
 * messages for the stored userId. initData then parses the reply as a JSON array and shows the
 * content and send date of its last element. Tapping the service row first asks the server whether
 * the stored loginCode is valid and opens chat only on success. If the error carries the
 * empty-login-code message, the user is sent to the login screen instead. The system-message row
 * opens its list directly, without that check.
 */
package garnora.a99114.com.garnora.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okhttputils.OkHttpUtils;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.ChatActivity;
import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.activity.SystemMessageActivity;
import garnora.a99114.com.garnora.base.BaseFragment;
import garnora.a99114.com.garnora.bean.SystemMessageBean;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.StringDialogCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.message_tv_system_content)
    TextView mTextView_system;
    @BindView(R.id.message_tv_system_time)
    TextView mTextView_time;

    
    private ArrayList<SystemMessageBean> mList = new ArrayList<>();


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_message;
    }


    /**
     * Both rows share one handler, and the view id picks the branch.
     */
    @OnClick({R.id.fragment_message_rl_service, R.id.fragment_message_rl_systemmessage})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.fragment_message_rl_service://联系客服
                checkLogin(1);
                break;
            case R.id.fragment_message_rl_systemmessage://系统消息
                SystemMessageActivity.openActivity(getBaseActivity());
                break;
        }
    }

    /**
     * On success, message picks the screen: 1 opens chat, and any other value opens the
     * system-message list. The stored loginCode is sent, or an empty string if none has been
     * saved.
     */
    private void checkLogin(final int message) {

        OkHttpUtils.get("https://user-api.shop.example/user/isLogin").tag(this)
                .params("loginCode", PreferenceUtils.getPrefString(getBaseActivity(), "loginCode", ""))
                .execute(new DialogCallback<String>(getBaseActivity(),String.class,2) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if(message == 1)
                            ChatActivity.openActivity(getBaseActivity());
                        else
                            SystemMessageActivity.openActivity(getBaseActivity());


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only this exact error text leads to the login screen. Other errors get
                        // only the base callback's handling.
                        if("登录标示不能为空".equals(e.getMessage())){
                            LoginActivity.openActivity(getBaseActivity());
                        }

                    }
                });
    }

    /**
     * Nothing is loaded here. The message is fetched when the tab becomes visible instead.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

    }


    /**
     * The stored userId is sent, or 0 if none has been saved. The reply is handled as a raw string
     * so that its length can be checked before parsing.
     */
    private void getData() {
        //设置用户id
        OkHttpUtils.get("https://message-api.shop.example/msg/sysMsg")
                .params("userId", PreferenceUtils.getPrefInt(getBaseActivity(), "userId", 0))
                .tag(this)
                .execute(new StringDialogCallback(getBaseActivity()) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logger.e(s.toString()+"");
                        //返回值 为空时
                        if(s.length()<5){
                            mTextView_system.setText("");
                            mTextView_time.setText("");
                        }else
                            initData(s);
                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        // This runs every time the user switches to this tab, so the latest message is fetched
        // again on each visit, not just once.
        if (isVisibleToUser) {
            Logger.e("啪啪啪的撒");
            getData();
        }
    }

    /**
     * Each array element becomes a SystemMessageBean. The server's ordering decides which message
     * is shown: with three messages, the one at index 2 appears.
     */
    private void initData(String s) {
        JsonParser parser = new JsonParser();  //创建JSON解析器
        JsonArray array = parser.parse(s).getAsJsonArray();  //创建JsonArray对象
        Gson gson = new Gson();
        ArrayList<SystemMessageBean> messageList = new ArrayList<>();
        for (JsonElement element : array) {
            SystemMessageBean message = gson.fromJson(element, SystemMessageBean.class);
            messageList.add(message);
        }
        mTextView_system.setText(messageList.get(messageList.size()-1).getContent());
        mTextView_time.setText(messageList.get(messageList.size()-1).getSendDate());
    }

}
