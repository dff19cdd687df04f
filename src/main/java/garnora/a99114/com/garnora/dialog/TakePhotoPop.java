/*
 * A dialog that slides up from the bottom with three rows: camera, album and cancel. Each row
 * hands this dialog to the matching TakePhotoPopLt method. None of the row handlers here calls
 * dismiss, so closing is left to the listener. setUiBeforShow has nothing to prepare, because the
 * rows need no data.
 */
package garnora.a99114.com.garnora.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import garnora.a99114.com.garnora.R;

/**
 * Bottom sheet to pick a photo: camera, album or cancel. Each row forwards to a callback that
 * receives the dialog and closes it.
 */
public class TakePhotoPop extends BaseDialog {
    Context context;
    /**
     * Every click calls this listener without a null check, so it must be non-null.
     */
    TakePhotoPopLt mTakePhotoPopLt;

    public TakePhotoPop(Context context, TakePhotoPopLt takePhotoPopLt) {
        super(context, true);
        this.context = context;
        mTakePhotoPopLt = takePhotoPopLt;
    }

    @Override
    public View onCreateView() {
        showAnim(new SlideBottomEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(context, R.layout.dialog_takephoto, null);
        // White background with 5 dp corners, the same as the spec dialog.
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        inflate.findViewById(R.id.takephoto_tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTakePhotoPopLt.onClickgoTakePhoto(TakePhotoPop.this);
            }
        });
        inflate.findViewById(R.id.takephoto_tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTakePhotoPopLt.onClickgoSeltetor(TakePhotoPop.this);
            }
        });
        inflate.findViewById(R.id.takephoto_tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTakePhotoPopLt.onClickcancle(TakePhotoPop.this);
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
    }

    /**
     * Implementers get the dialog itself, so they can dismiss it after acting on the choice.
     */
    public interface TakePhotoPopLt {
        void onClickgoTakePhoto(TakePhotoPop defaultDialog);

        void onClickgoSeltetor(TakePhotoPop defaultDialog);

        void onClickcancle(TakePhotoPop defaultDialog);
    }
}
