package garnora.a99114.com.garnora.activity;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;

/**
 * 图片预览: one picture full screen, from a local file ("path") or a web address ("url"). Its view
 * carries the shared-element name "shareView" the callers animate from. Tapping closes it.
 */
public class PicPreviewActivity extends BaseActivity {

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_pic_preview;
    }

    @Override
    protected void initViews() {
        ImageView imageView = (ImageView) findViewById(R.id.pic_preview_iv);
        String path = getIntent().getStringExtra("path");
        if (path == null) {
            path = getIntent().getStringExtra("url");
        }
        if (path != null) {
            // Glide reads a string starting with "/" as a file, anything else as a URI (http...).
            Glide.with(this).load(path).placeholder(R.drawable.icon_default_image).fitCenter().into(imageView);
        } else {
            imageView.setImageResource(R.drawable.icon_default_image);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });
    }
}
