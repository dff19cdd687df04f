/*
 * Shows the current user's system messages in a vertical list. initViews starts the request and
 * sets up the list's layout manager. When the request succeeds, initData parses the body as a JSON
 * array of messages, appends them to mList and attaches a new adapter with an empty-state view.
 * The message text on screen therefore comes entirely from that one response.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okhttputils.OkHttpUtils;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.SystemMessageAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.SystemMessageBean;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.http.StringDialogCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class SystemMessageActivity extends BaseActivity {


    @BindView(R.id.systemmessage_rv)
    RecyclerView mRecyclerView_rv;
    /**
     * Backing list handed to the adapter. It is only appended to and never cleared here, so each
     * successful response adds rows to whatever is already in it.
     */
    private ArrayList<SystemMessageBean> mList = new ArrayList<>();



    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_systemmessage;
    }

    @Override
    protected void initViews() {
        setActivityTitle("系统消息");
        registerBack();

        // The response is handled in a callback after initViews returns, so the layout manager
        // below is set by the time initData attaches the adapter.
        getData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView_rv.setLayoutManager(layoutManager);
    }

    /**
     * Expects s to be a top-level JSON array; a JSON object or a non-JSON body makes parse or
     * getAsJsonArray throw. Each element becomes one bean, so a three-element array adds three
     * rows. An empty array adds nothing, and if mList is also empty the empty view is what the
     * user sees.
     */
    private void initData(String s) {
        //解析
        JsonParser parser = new JsonParser();
        JsonArray jsonArray = parser.parse(s).getAsJsonArray();
        Gson gson = new Gson();
        ArrayList<SystemMessageBean> messageList = new ArrayList<>();

        for (JsonElement element : jsonArray) {
            SystemMessageBean message = gson.fromJson(element, SystemMessageBean.class);
            messageList.add(message);
        }
        mList.addAll(messageList);
        //设置适配器
        SystemMessageAdapter systemMessageAdapter = new SystemMessageAdapter(this, R.layout.adapter_syestemmessage, mList);
        mRecyclerView_rv.setAdapter(systemMessageAdapter);
        // Inflated with no parent, so it is attached only through setEmptyView and appears
        // whenever the adapter's list is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.system_empty,null);
        systemMessageAdapter.setEmptyView(view);
    }

    private void getData() {
        // userId is read from preferences and is sent as 0 when none is stored. The tag groups
        // this request under this activity.
        OkHttpUtils.get("https://message-api.shop.example/msg/sysMsg")
                .params("userId",PreferenceUtils.getPrefInt(this,"userId",0))
                .tag(this)
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        initData(s);
                    }
                });

    }

    /**
     * Starts the screen with no extras; everything it shows comes from the network request.
     */
    public static void openActivity(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, SystemMessageActivity.class);
        baseActivity.startActivity(intent);
    }
}
