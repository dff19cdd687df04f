/*
 * Feeds a ViewPager one page per image URL. instantiateItem creates a center-cropped ImageView,
 * loads the URL at that position into it through ImageLoader and adds it to the container to fill
 * it. The view itself is returned as the page key, and destroyItem removes it again. The list is
 * kept by reference, so its size is read each time getCount runs.
 */
package garnora.a99114.com.garnora.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import garnora.a99114.com.garnora.utils.ImageLoader;

import java.util.List;

/**
 * Pages of the picture carousel, one image URL each.
 */
public class ImageScrollAdapter extends PagerAdapter {
    private Context context;
    private List<String> list;

    public ImageScrollAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the ImageView itself, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.load(context, list.get(position), imageView);
        // The image fills the pager in both directions, and CENTER_CROP trims whatever does not
        // fit.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
