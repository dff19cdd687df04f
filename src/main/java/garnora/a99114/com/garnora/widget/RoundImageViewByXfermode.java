package garnora.a99114.com.garnora.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import garnora.a99114.com.garnora.R;

/**
 * An ImageView with rounded corners: the picture is drawn into a layer and a rounded rectangle
 * is then applied as a mask with a DST_IN transfer mode. With no scaleType given in the layout the
 * picture is centre-cropped so it fills the tile.
 */
public class RoundImageViewByXfermode extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundImageViewByXfermode(Context context) {
        this(context, null);
    }

    public RoundImageViewByXfermode(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = getResources().getDimension(R.dimen.views_round_radius);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        bounds.set(0, 0, w, h);
        canvas.drawRoundRect(bounds, radius, radius, maskPaint);
        canvas.restoreToCount(layer);
    }
}
