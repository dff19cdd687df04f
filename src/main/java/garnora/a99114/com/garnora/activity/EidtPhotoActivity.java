/*
 * Shows the image at the path given in the "Photo" extra, makes it zoomable through
 * PhotoViewAttacher, and lays a ClipView over the whole window. Saving captures the window's decor
 * view, crops out the rectangle the ClipView reports, and writes it through FileUtils. The saved
 * path then goes back to the caller as the activity result. The back button only finishes the
 * activity.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.utils.Bimp;
import garnora.a99114.com.garnora.utils.ClipView;
import garnora.a99114.com.garnora.utils.FileUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.photoview.PhotoViewAttacher;

import java.io.IOException;

public class EidtPhotoActivity extends BaseActivity {

    private ClipView mClipView;

    @BindView(R.id.iv_photo_info)
    ImageView mImageView;

    private Matrix matrix = new Matrix();

    private Bitmap bitmap;

    @Override
    protected int attachLayoutRes() {
        return R.layout.edit_photo_layout;
    }

    @Override
    protected void initViews() {

        String path = getIntent().getStringExtra("Photo");
        try {
            // If loading through Bimp throws, a toast reports the failure and the activity
            // finishes before the attacher or overlay are set up, since initClipView casts the
            // image view's drawable.
            mImageView.setImageBitmap(Bimp.revitionImageSize(path));
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showToast("图片读取失败");
            finish();
            return;
        }

        new PhotoViewAttacher(mImageView);

        // The image view's top becomes the overlay's custom top-bar height.
        initClipView(mImageView.getTop());

    }

    /**
     * 初始化截取控件
     */
    private void initClipView(int top) {
        bitmap = ((BitmapDrawable) mImageView.getDrawable()).getBitmap();
        mClipView = new ClipView(this);
        mClipView.setCustomTopBarHeight(top);
        addContentView(mClipView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private Bitmap getBitmap() {

        View view = getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        // 获取屏幕整张图片
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        int statusBarHeight = frame.top;
        Bitmap finalBitmap = null;

        // The crop starts at the clip left margin and at the clip top margin plus frame.top,
        // because the drawing cache covers the whole decor view. For example, a top margin of 200
        // with a 60px status bar crops from y=260, and the width and height come straight from the
        // ClipView.
        finalBitmap = Bitmap.createBitmap(view.getDrawingCache(), mClipView.getClipLeftMargin(),
                    mClipView.getClipTopMargin() + statusBarHeight,
                    mClipView.getClipWidth(), mClipView.getClipHeight());

        // 销毁缓存信息
        view.destroyDrawingCache();

        return finalBitmap;
    }

    @OnClick(R.id.btn_photo_save)
    public void tosave(){
        // The file name is the current time in milliseconds plus "_crop". A null path from
        // FileUtils means the save failed, so a toast is shown and the activity stays open.
        String savePath = FileUtils
                .saveEditBitmap(getBitmap(), System.currentTimeMillis() + "_crop");
        if (savePath != null) {
            Intent intent = new Intent();
            intent.putExtra("SavePath", savePath);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showToast("图片保存失败");
        }
    }

    @OnClick(R.id.edit_photo_back)
    public void back(){
        finish();
    }
}
