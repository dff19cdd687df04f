/*
 * Shows a single image, given by the "url" extra, in a square image view and finishes when the
 * iv_cancle view is tapped. openActivity starts it with that extra.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.SquareImage;

public class ImageActivity extends BaseActivity {
    String url;

    @BindView(R.id.image)
    SquareImage mSquareImage;

    @OnClick(R.id.iv_cancle)
    void click(View view) {
        finish();
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.acitivity_image;
    }

    @Override
    protected void initViews() {

        if (getIntent() != null) {
            // A missing extra leaves url null, and that value is still passed to ImageLoader.load.
            url = getIntent().getStringExtra("url");
            ImageLoader.load(this,url,mSquareImage);
        }
    }

    public static void openActivity(BaseActivity activity, String url) {
        Intent intent = new Intent(activity, ImageActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
