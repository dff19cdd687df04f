/*
 * Two-column category filter: the left list shows the top-level FindPopuDataBean entries passed
 * in, and the right list shows the children of whichever one is selected, starting with the first.
 * Choosing a child opens the goods list for that category and closes the dialog. A separate button
 * checks the stored login code with the server and then opens either the purchase-information
 * screen or, on one specific error message, the login screen.
 */
package garnora.a99114.com.garnora.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.dialog.widget.base.BaseDialog;
import com.lzy.okhttputils.OkHttpUtils;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.GoodsListActivity;
import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.activity.PurchaseInformation;
import garnora.a99114.com.garnora.adapter.FindScreenLeftAdapter;
import garnora.a99114.com.garnora.adapter.FindScreenRightAdapter;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.FindPopuDataBean;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 发现界面---------筛选dialog
 */
public class FindScreenDialog extends BaseDialog {
    /**
     * Backing list shared with the right adapter; it is refilled in place rather than replaced, so
     * the adapter keeps seeing the same object.
     */
    private ArrayList<FindPopuDataBean.ChildlistBean> mChildlistBeen = new ArrayList<>();
    /**
     * The constructor replaces this initial list with the caller's list, which is used directly,
     * not copied.
     */
    private ArrayList<FindPopuDataBean> mList = new ArrayList<>();
    RecyclerView mRecyclerView_left;
    RecyclerView mRecyclerView_right;
    private FindScreenLeftAdapter mFindScreenLeftAdapter;
    private FindScreenRightAdapter mFindScreenRightAdaptert;
    TextView find_iv_screen;
    TextView find_tv_release;
    LinearLayout ll;

    Context mContext;
    BaseActivity mBaseActivity;

    public FindScreenDialog(Context context, ArrayList<FindPopuDataBean> list, BaseActivity baseActivity) {
        super(context, true);
        this.mContext = context;
        this.mList = list;
        this.mBaseActivity = baseActivity;
    }


    @Override
    public View onCreateView() {
        dimEnabled(true);
        View inflate = View.inflate(mContext, R.layout.dialog_findscreen, null);
        mRecyclerView_left = (RecyclerView) inflate.findViewById(R.id.find_rl_screen_1);
        mRecyclerView_right = (RecyclerView) inflate.findViewById(R.id.find_rl_screen_2);
        find_iv_screen = (TextView) inflate.findViewById(R.id.find_iv_screen);
        find_tv_release = (TextView) inflate.findViewById(R.id.find_tv_release);
        mRecyclerView_left.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(mContext));


        mFindScreenLeftAdapter = new FindScreenLeftAdapter(mContext, R.layout.adapter_srceenleft, mList);
        mRecyclerView_left.setAdapter(mFindScreenLeftAdapter);


        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(mContext));
        // Requires at least one entry in the caller's list; an empty list throws
        // IndexOutOfBoundsException here. The first entry's children fill the right column, and
        // setVi(0) is called on the left adapter to match.
        mChildlistBeen.addAll(mList.get(0).getChildlist());
        mFindScreenRightAdaptert = new FindScreenRightAdapter(mContext, R.layout.adapter_srceenright, mChildlistBeen);
        mFindScreenLeftAdapter.setVi(0);
        mRecyclerView_right.setAdapter(mFindScreenRightAdaptert);

        mRecyclerView_left.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clear, then addAll on the same list, followed by notifyDataSetChanged, swaps the
                // right column to the tapped parent's children; position indexes the caller's list
                // directly.
                mChildlistBeen.clear();
                mChildlistBeen.addAll(mList.get(position).getChildlist());
                mFindScreenRightAdaptert.notifyDataSetChanged();
                mFindScreenLeftAdapter.setVi(position);


            }
        });

        mRecyclerView_right.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Passes the tapped child's category name and id, then closes the filter.
                GoodsListActivity.openActivity(mBaseActivity, mChildlistBeen.get(position).getCategoryName(), mChildlistBeen.get(position).getId());
                dismiss();
            }
        });

        find_iv_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        find_tv_release.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLogin();
            }
        });
        return inflate;
    }


    private void checkLogin() {
        // An absent login code becomes the empty string and is still sent to the login check.
        String loginCode = PreferenceUtils.getPrefString(mContext, "loginCode", "");
        // Tagged with this dialog so the request can be cancelled by tag.
        OkHttpUtils.get("https://user-api.example/user/isLogin").tag(this).params("loginCode", loginCode).execute(new DialogCallback<String>(mBaseActivity, String.class) {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Any successful reply opens the purchase screen; the body is not examined.
                PurchaseInformation.openActivity(mBaseActivity);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only this exact error message sends the user to login; other errors get nothing
                // beyond the superclass handling.
                if ("登录标示不能为空".equals(e.getMessage())) {
                    LoginActivity.openActivity(mBaseActivity);
                }

            }
        });
    }

    @Override
    public void setUiBeforShow() {

    }
}
