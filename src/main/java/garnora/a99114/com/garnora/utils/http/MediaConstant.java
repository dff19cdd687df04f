/*
 * Shared constants for on-device image handling: a storage folder under external storage, file
 * naming parts, and request/result code pairs for the album, preview, crop and camera screens.
 */
package garnora.a99114.com.garnora.utils.http;

import android.os.Environment;

public class MediaConstant {

    /**
     * Root Path 跟路径
     */
    public static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String APPS =  "/appfiles/";

    /**
     * 跟路径下路径
     */
    public static final String  PATH = ROOT + APPS ;

    /**
     * Resolves to the external storage root followed by /appfiles/cache/pic/.
     */
    public static final String  PIC_PATH = PATH +  "cache/pic/";

    public static final String IMG_FILE_SUFFIX = ".jpg";

    public static final String THUMB_PREFIX = "thumb_";


    public static final int SELECT_ALBUM_REQUEST_CODE = 0x22;
    /**
     * Each result code is its request code plus one, for example 0x22 gives 0x23, so the pairs
     * 0x22/0x23, 0x24/0x25 and 0x28/0x29 never overlap.
     */
    public static final int SELECT_ALBUM_RESULT_CODE = SELECT_ALBUM_REQUEST_CODE+1;

    public static final int PREVIEW_IMAGE_REQUEST_CODE = 0x24;
    public static final int PREVIEW_IMAGE_RESULT_CODE = PREVIEW_IMAGE_REQUEST_CODE+1;

    public static final int CROP_IMAGE_REQUEST_CODE = 0x28;
    public static final int CROP_IMAGE_RESULT_CODE = CROP_IMAGE_REQUEST_CODE+1;

    public static final int TAKE_PHOTO_REQUEST_CODE = 0x90;


    public static final int IMAGE_WIDTH = 800;

}
