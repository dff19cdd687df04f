/*
 * Bottom-sliding share dialog with two share targets and a cancel button; each forwards its click
 * to a ShareDialogIf callback along with this dialog. onCreateView inflates the layout and stores
 * the three views in fields. setUiBeforShow then uses those fields to attach listeners, so the
 * views must be found first. None of the handlers dismisses the dialog itself; the callback
 * receives it so it can do that.
 */
package garnora.a99114.com.garnora.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import garnora.a99114.com.garnora.R;

public class ShareDialog extends BaseDialog {
    Context context;
    TextView mTextView_cancle;
    LinearLayout mLinearLayout_wx, mLinearLayout_circle;
    ShareDialogIf mShareDialogIf;

    public ShareDialog(Context context, ShareDialogIf ShareDialogIf) {
        super(context, true);
        this.context = context;
        mShareDialogIf = ShareDialogIf;
    }

    @Override
    public View onCreateView() {
        showAnim(new SlideBottomEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(context, R.layout.dialog_share, null);
        mTextView_cancle = (TextView) inflate.findViewById(R.id.dialog_tv_cancle);
        mLinearLayout_circle = (LinearLayout) inflate.findViewById(R.id.dialog_share_circle);
        mLinearLayout_wx = (LinearLayout) inflate.findViewById(R.id.dialog_share_wx);
        // Replaces the layout's background with a white rounded rectangle whose corner radius is 5
        // dp converted to pixels.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mTextView_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialogIf.onClickcancle(ShareDialog.this);
            }
        });

        mLinearLayout_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialogIf.onClickgoWX(ShareDialog.this);
            }
        });

        mLinearLayout_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareDialogIf.onClickCricle(ShareDialog.this);
            }
        });

    }

    /**
     * Callers implement all three methods, and each receives the dialog so the caller can dismiss
     * it.
     */
    public interface ShareDialogIf {
        public void onClickcancle(ShareDialog dialog);

        public void onClickgoWX(ShareDialog dialog);

        public void onClickCricle(ShareDialog dialog);
    }
}
