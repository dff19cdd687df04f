/*
 * Shows a two-level filter list in a drop-down popup. The constructor fills the left RecyclerView
 * from the given groups and keeps the right one invisible. Tapping a left row copies that group's
 * children into the shared mChildlistBeen list, binds a new right adapter over it, and reveals the
 * right list. showPopupWindow toggles the popup under an anchor view, so two calls in a row show
 * it and then dismiss it.
 */
package garnora.a99114.com.garnora.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.adapter.FindScreenLeftAdapter;
import garnora.a99114.com.garnora.adapter.FindScreenRightAdapter;
import garnora.a99114.com.garnora.bean.FindPopuDataBean;

import java.util.ArrayList;

public class FindScreenPop extends PopupWindow {
    private View conentView;
    /**
     * Backs the right-hand adapter and is cleared and refilled on each left click rather than
     * replaced, so every right adapter created here points at this same list.
     */
    private ArrayList<FindPopuDataBean.ChildlistBean> mChildlistBeen = new ArrayList<>();
    private ArrayList<FindPopuDataBean> mList = new ArrayList<>();
    private FindScreenRightAdapter mFindScreenRightAdaptert;
    RecyclerView mRecyclerView_left, mRecyclerView_right;
    private FindScreenLeftAdapter mFindScreenLeftAdapter;

    public FindScreenPop(final Activity context, final ArrayList<FindPopuDataBean> list) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.dialog_findscreen, null);

        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        // The width is half the screen plus 100 px, so a 1080 px wide display gives a 640 px
        // popup.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();


        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w / 2 + 100);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 点back键和其他地方使其消失
        this.setBackgroundDrawable(dw);

        mRecyclerView_left = (RecyclerView) conentView.findViewById(R.id.find_rl_screen_1);
        mRecyclerView_right = (RecyclerView) conentView.findViewById(R.id.find_rl_screen_2);

        mRecyclerView_left.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(context));

        mFindScreenLeftAdapter = new FindScreenLeftAdapter(context, R.layout.adapter_srceenleft, list);
        mRecyclerView_left.setAdapter(mFindScreenLeftAdapter);
        mRecyclerView_right.setLayoutManager(new LinearLayoutManager(context));
        // The right list stays hidden until a left row is tapped, because it has no adapter before
        // then.
        mRecyclerView_right.setVisibility(View.INVISIBLE);
        mRecyclerView_left.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing before addAll keeps only the tapped group's children; without it,
                // children from earlier taps would pile up in the right list.
                mChildlistBeen.clear();
                mChildlistBeen.addAll(list.get(position).getChildlist());
                mFindScreenRightAdaptert = new FindScreenRightAdapter(context, R.layout.adapter_srceenright, mChildlistBeen);
                mRecyclerView_right.setAdapter(mFindScreenRightAdaptert);
                mRecyclerView_right.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // The x offset uses the anchor's declared layout width, not its measured width, so
        // MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1 through integer division. The
        // popup sits 18 px below the anchor.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
        } else {
            this.dismiss();
        }
    }
}
