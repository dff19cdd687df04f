/*
 * Bottom sheet for sharing an exhibition: the layout is built once in the constructor, the window
 * is pinned to the bottom and stretched to the screen width, and each of three taps (two share
 * choices and cancel) is forwarded to ShareChoiceCallback. None of the taps dismisses the dialog,
 * so each callback method receives the dialog in order to close it.
 */
package garnora.a99114.com.garnora.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.ExhibitionDetailActivity;
import garnora.a99114.com.garnora.utils.ScreenUtils;

/**
 * 展会详情页——分享展会的dialog
 */

public class ExhibitionShareDialog extends Dialog implements View.OnClickListener {
    private ExhibitionDetailActivity activity;
    private ShareChoiceCallback choiceCallback;

    public ExhibitionShareDialog(ExhibitionDetailActivity activity, ShareChoiceCallback choiceCallback) {
        super(activity, R.style.dialog);
        this.activity = activity;
        this.choiceCallback = choiceCallback;
        // Runs in the constructor, so the view and window size are set before any show call.
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.dialog_share_exhibition, null);
        contentView.findViewById(R.id.ll_weixin).setOnClickListener(this);
        contentView.findViewById(R.id.ll_pengyouquan).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        setContentView(contentView);
        // Bottom gravity plus full-width layout params make the dialog sit as a strip along the
        // bottom edge; the width comes from ScreenUtils for this activity.
        getWindow().setGravity(Gravity.BOTTOM);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = ScreenUtils.getScreenWidth(activity);
        //将属性设置给窗体
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed fall through with no action.
        switch (view.getId()) {
            case R.id.ll_weixin:
                choiceCallback.onClickgoWX(this);
                break;
            case R.id.ll_pengyouquan:
                choiceCallback.onClickCricle(this);
                break;
            case R.id.tv_cancel:
                choiceCallback.onClickcancle(this);
                break;
        }
    }

    public interface ShareChoiceCallback {

        void onClickCricle(ExhibitionShareDialog dialog);

        void onClickgoWX(ExhibitionShareDialog dialog);

        void onClickcancle(ExhibitionShareDialog dialog);


    }
}
