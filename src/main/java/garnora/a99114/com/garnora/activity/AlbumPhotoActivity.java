/*
 * Lets the user pick pictures from the device's media store and hands their file paths back to the
 * screen that opened it. initViews reads the limit, attaches the grid adapter and either loads at
 * once or asks for the read permission; a grant in onRequestPermissionsResult leads to the same
 * loadPhotos. Each grid cell toggles its item through onPhotoSelect, which alone decides whether
 * the check may change and keeps mSelected and the send button in step. A cell flips its own mark
 * only when that call returns true. The send click puts mSelected into the result and finishes.
 */
package garnora.a99114.com.garnora.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.yonyou.sns.im.entity.album.YYPhotoItem;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.im.util.IPhotoSeclectListener;
import garnora.a99114.com.garnora.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册: the pictures of the device, newest first; tap to check up to the caller's limit, then
 * "发送" returns their paths (EXTRA_PHOTOS) to the caller.
 */
public class AlbumPhotoActivity extends BaseActivity implements IPhotoSeclectListener {

    /**
     * How many pictures may be checked (int, default 9).
     */
    public static final String EXTRA_MAX = "max";
    /**
     * Result: the checked pictures' paths (ArrayList of String), in the order they were checked.
     */
    public static final String EXTRA_PHOTOS = "photos";
    /**
     * Request code that onRequestPermissionsResult matches to pick out this permission answer.
     */
    private static final int REQUEST_READ_IMAGES = 1;

    @BindView(R.id.album_gv_photos)
    GridView mGridView_photos;
    @BindView(R.id.album_tv_empty)
    TextView mTextView_empty;
    @BindView(R.id.album_tv_send)
    TextView mTextView_send;

    /**
     * Loaded items, newest first. The grid adapter reads straight from this list, so each change
     * must be followed by notifyDataSetChanged.
     */
    private final List<YYPhotoItem> mPhotos = new ArrayList<>();
    /**
     * Paths of the checked pictures in check order. Its size is the count on the send button and
     * the value compared with mMax, and the list itself goes into the result intent.
     */
    private final ArrayList<String> mSelected = new ArrayList<>();
    private int mMax;
    private PhotoAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_album_photo;
    }

    @Override
    protected void initViews() {
        setActivityTitle("相册");
        registerBack();
        // A caller that passes no limit gets 9. A limit of 0 or below rejects every check, because
        // size 0 >= max is already true.
        mMax = getIntent().getIntExtra(EXTRA_MAX, 9);
        mAdapter = new PhotoAdapter();
        mGridView_photos.setAdapter(mAdapter);
        // The empty view stays on screen while the grid has no items, which includes a denied
        // permission, where its text is replaced with that message.
        mGridView_photos.setEmptyView(mTextView_empty);
        // Runs before any load so the button starts disabled and reads plain "发送".
        updateSend();
        // Android 13 (TIRAMISU) and later use the image-only media permission; older versions need
        // the general storage read permission.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_READ_IMAGES);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_IMAGES) {
            // An empty grantResults array, as from an interrupted request, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadPhotos();
            } else {
                mTextView_empty.setText("没有读取相册的权限");
            }
        }
    }

    /**
     * Reads the device's pictures from the media store, skipping entries whose file is gone.
     */
    private void loadPhotos() {
        // Clearing first keeps a repeated load from adding the same entries twice.
        mPhotos.clear();
        // The projection puts _ID at column 0 and DATA (the file path) at column 1, which are the
        // indexes read below. Sorting by DATE_ADDED descending shows the newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    // Media store rows can outlive their files. Rows with no path or no file are
                    // dropped, so no blank tile is shown and no bad path can be sent.
                    if (path != null && new File(path).isFile()) {
                        mPhotos.add(new YYPhotoItem(cursor.getLong(0), path));
                    }
                }
            } finally {
                // Closing in finally releases the cursor even if a row read throws.
                cursor.close();
            }
        }
        // Also runs when the query returns null, so the grid falls back to its empty view.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onPhotoSelect(YYPhotoItem photoItem, boolean isSelect) {
        if (isSelect) {
            // With mMax 9, the tenth check finds size 9 >= 9, shows the toast and returns false,
            // so the cell keeps its unchecked mark.
            if (mSelected.size() >= mMax) {
                ToastUtils.showToast("最多只能选择" + mMax + "张图片");
                return false;
            }
            mSelected.add(photoItem.getPhotoPath());
        } else {
            // Removal matches by path string equality.
            mSelected.remove(photoItem.getPhotoPath());
        }
        updateSend();
        return true;
    }

    private void updateSend() {
        mTextView_send.setEnabled(!mSelected.isEmpty());
        // For example, 3 checked with a limit of 9 reads "发送(3/9)".
        mTextView_send.setText(mSelected.isEmpty() ? "发送" : "发送(" + mSelected.size() + "/" + mMax + ")");
    }

    @OnClick(R.id.album_tv_send)
    void click(View view) {
        // Repeats the check even though updateSend disables the button while nothing is checked.
        if (mSelected.isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_PHOTOS, mSelected);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Opens the picker for a result; at most max pictures can be checked.
     */
    public static void openActivityForResult(Activity activity, int requestCode, int max) {
        Intent intent = new Intent(activity, AlbumPhotoActivity.class);
        intent.putExtra(EXTRA_MAX, max);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Grid adapter over mPhotos; each item's id is its media store id.
     */
    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public YYPhotoItem getItem(int position) {
            return mPhotos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mPhotos.get(position).getPhotoID();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled, so the image, check mark and click listener are all set again
            // below for the new position.
            if (convertView == null) {
                convertView = LayoutInflater.from(AlbumPhotoActivity.this).inflate(R.layout.item_album_photo, parent, false);
            }
            final YYPhotoItem item = getItem(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.album_item_iv);
            final ImageView check = (ImageView) convertView.findViewById(R.id.album_item_check);
            Glide.with(AlbumPhotoActivity.this).load(new File(item.getPhotoPath()))
                    .placeholder(R.drawable.icon_default_image).centerCrop().into(image);
            // The mark comes from the item's own select flag. The items live in mPhotos, so the
            // flag survives scrolling.
            check.setSelected(item.isSelect());
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item's flag changes only after onPhotoSelect accepts, so the marks and
                    // mSelected stay in step when the limit is reached.
                    boolean select = !item.isSelect();
                    if (onPhotoSelect(item, select)) {
                        item.setSelect(select);
                        check.setSelected(select);
                    }
                }
            });
            return convertView;
        }
    }
}
