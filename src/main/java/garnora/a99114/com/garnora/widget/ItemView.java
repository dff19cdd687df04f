/*
 * Shows one upload slot: a placeholder with no close button when empty, or an image from a local
 * file or a URL with a close button. Taps on the image and on the close button go to the
 * onClickListener's click and close. setPath and setUrl each rebuild the display state, so
 * whichever is called last decides what is shown.
 */
package garnora.a99114.com.garnora.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.ScreenUtils;

public class ItemView extends RelativeLayout {
    private ImageView iv;
    private ImageButton close;
    private String path;
    /**
     * Must be set before the user can tap, as both click handlers call it directly.
     */
    private onClickListener clickListener;

    public void setClickListener(onClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without a parent and then added, so the layout root's own params are not
        // applied here.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_upload_item, null, false);
        iv = (ImageView) view.findViewById(R.id.iv);
        close = (ImageButton) view.findViewById(R.id.btn_close);
        addView(view);
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.click();
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.close();
            }
        });
    }

    public void setPath(String path) {
        this.path = path;
        // Null and empty both count as no image and restore the placeholder.
        if (TextUtils.isEmpty(path)) {
            iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.upload));
            iv.setScaleType(ImageView.ScaleType.CENTER);
            close.setVisibility(GONE);
        } else {
            close.setVisibility(VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            // Decodes the full file, then extractThumbnail scales and centre-crops it to an 80 by
            // 80 dp square converted by ScreenUtils.
            iv.setImageBitmap(ThumbnailUtils.extractThumbnail(bitmap, ScreenUtils.DipToPixels(getContext(), 80), ScreenUtils.DipToPixels(getContext(), 80)));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Unlike setPath, leaves the path field as it was and, on the loaded branch, keeps the current
     * scale type.
     */
    public void setUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            iv.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.upload));
            iv.setScaleType(ImageView.ScaleType.CENTER);
            close.setVisibility(GONE);
        } else {
            close.setVisibility(VISIBLE);
            // Glide loads asynchronously; the image changes only when onResourceReady runs, so
            // until then the previous bitmap stays visible.
            Glide.with(getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    iv.setImageBitmap(resource);
                }
            });
        }
    }

    public interface onClickListener {
        public void click();

        public void close();
    }

}
