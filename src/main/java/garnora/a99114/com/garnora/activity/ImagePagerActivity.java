/*
 * initViews takes the message list from the intent and finds the starting page, then the pager
 * adapter builds one ImageView per page. show picks the best local file for a message. When the
 * full picture is missing but a URL exists, the adapter calls download, which fetches it on a new
 * thread and then calls show again on the UI thread. The index label follows onPageSelected and is
 * also set directly for the first page.
 */
package garnora.a99114.com.garnora.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yonyou.sns.im.entity.YYMessage;
import com.yonyou.sns.im.http.Request;
import com.yonyou.sns.im.util.common.FileUtils;
import com.yonyou.sns.im.util.message.MessageResDownloadTask;
import com.yonyou.sns.im.util.message.ResHttpCallBack;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图: the pictures of a chat (EXTRA_IMAGE_CHATS, image messages) paged left and right,
 * starting at the message whose _id is EXTRA_IMAGE_CURID. A picture not downloaded yet is fetched
 * when its page is shown. Tapping a picture closes the screen.
 */
public class ImagePagerActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_CHATS = "EXTRA_IMAGE_CHATS";
    public static final String EXTRA_IMAGE_CURID = "EXTRA_IMAGE_CURID";

    /**
     * Starts empty, so a missing or non-list extra gives zero pages instead of a null list.
     */
    private List<YYMessage> mImages = new ArrayList<>();
    private TextView mTextView_index;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_image_pager;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        Object chats = getIntent().getSerializableExtra(EXTRA_IMAGE_CHATS);
        // Anything other than a List is ignored and the empty list stays. The elements are taken
        // to be YYMessage without a check.
        if (chats instanceof List) {
            mImages = (List<YYMessage>) chats;
        }
        // -1 when the extra is absent; then no message matches and the pager opens on page 0.
        int curId = getIntent().getIntExtra(EXTRA_IMAGE_CURID, -1);
        int current = 0;
        // The loop does not stop at a match, so if several messages share the id, the last one
        // wins.
        for (int i = 0; i < mImages.size(); i++) {
            if (mImages.get(i).get_id() == curId) {
                current = i;
            }
        }
        mTextView_index = (TextView) findViewById(R.id.image_pager_tv_index);
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager_vp);
        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Passing false jumps to the page without animation.
        pager.setCurrentItem(current, false);
        showIndex(current);
    }

    private void showIndex(int position) {
        // For example, page index 2 of 5 pictures reads "3/5". An empty list shows nothing.
        mTextView_index.setText(mImages.isEmpty() ? "" : (position + 1) + "/" + mImages.size());
    }

    private void show(YYMessage message, ImageView imageView) {
        // The full local file comes first and the local thumbnail second; if neither exists, the
        // default picture is shown.
        String path = FileUtils.isFileExist(message.getRes_local()) ? message.getRes_local() : message.getRes_thumb_local();
        if (FileUtils.isFileExist(path)) {
            Glide.with(this).load(new File(path)).fitCenter().into(imageView);
        } else {
            imageView.setImageResource(R.drawable.icon_default_image);
        }
    }

    /**
     * Fetches the original of a received picture on a worker thread, then shows it.
     */
    private void download(final YYMessage message, final ImageView imageView) {
        // Each call starts its own thread. A page that is destroyed and built again while the file
        // is still missing starts another download.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new MessageResDownloadTask().downLoad(ImagePagerActivity.this, message,
                        MessageResDownloadTask.RES_TYPE_IMAGE, new ResHttpCallBack.ResDownloadCallBack() {
                            @Override
                            public void onSuccess(String filePath) {
                                // Display is posted to the UI thread because views may only be
                                // changed there. The isFinishing check skips screens that are
                                // already closing.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isFinishing()) {
                                            // show checks the files again, so it uses the full
                                            // picture if it now exists at res_local.
                                            show(message, imageView);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onProgress(int bytesWritten, int totalSize) {
                            }

                            // Progress and failure are ignored; the page keeps the thumbnail or
                            // the default picture.
                            @Override
                            public void onFailure(Request request, Throwable e) {
                            }
                        });
            }
        }).start();
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, as returned from instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            YYMessage message = mImages.get(position);
            show(message, imageView);
            // A download starts only when the full picture is missing and an original URL is
            // known.
            if (!FileUtils.isFileExist(message.getRes_local()) && message.getRes_original_url() != null) {
                download(message, imageView);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view; a download already running for it may still finish and call
            // show on that view.
            container.removeView((View) object);
        }
    }
}
