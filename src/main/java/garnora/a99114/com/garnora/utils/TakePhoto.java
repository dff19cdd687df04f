/*
 * Runs image selection for an Activity: a bottom popup offers camera or gallery, and each path
 * checks a runtime permission before starting its activity for a result under a MediaConstant
 * request code. Once the camera returns, the caller passes the raw photo path to getImagePath or
 * getImageThumbPath, which call getPhotos to write compressed copies into MediaConstant.PIC_PATH
 * and delete the raw file. startCropImageBySizeActivity starts a crop activity that writes back
 * over the chosen file. The instance fields imagePath and imageThumbPath carry state between
 * photo(), those getters and getPhotos.
 */
package garnora.a99114.com.garnora.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.dialog.TakePhotoPop;
import garnora.a99114.com.garnora.utils.http.MediaConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.List;

/**
 * 类描述：拍照相关的处理
 */
public class TakePhoto implements  TakePhotoPop.TakePhotoPopLt{
    private Activity context;
    TakePhotoPop takePhotoPop;
    /**
     * Preference key under which photo() stores the capture target path, so the path can be read
     * outside this object after the camera returns.
     */
    public static final String PHOTO_PATH = "PHOTO_PATH";
    public static final String VERSION = "VERSION_CODE";
    public static final String isFrist = "IS_FRIST";

    public TakePhoto(Activity context) {
        this.context = context;
    }

    public void photo(){
        // Only CAMERA is checked, yet CAMERA and storage write are both requested. The answer goes
        // to the Activity under TAKE_PHOTO_REQUEST_CODE, and this call does not start the capture
        // in that case.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(context,new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE},MediaConstant.TAKE_PHOTO_REQUEST_CODE);
        }else {
            imagePath = "";

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡
                // Target file in the public DCIM folder, named by the current time in milliseconds
                // plus ".jpg".
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), String.valueOf(System.currentTimeMillis()) + ".jpg");
                imagePath = file.getPath();
                PreferenceUtils.setPrefString(context,PHOTO_PATH,imagePath);
            } else {
                Toast.makeText(context, "没有内存卡不能拍照", Toast.LENGTH_LONG).show();
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Asks the camera app to write the full-size image to that file rather than only
            // returning a small bitmap.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
            context.startActivityForResult(intent, MediaConstant.TAKE_PHOTO_REQUEST_CODE);
        }

    }

    /**
     * After photo() this holds the raw capture path. After getPhotos it holds the compressed copy
     * in PIC_PATH, or "" on failure.
     */
    private String imagePath; // 保存图片的路径
    /**
     * Null until getPhotos sets it; getImageThumbPath runs getPhotos while this is null or "", or
     * while imagePath is still the raw photo's own path.
     */
    private  String imageThumbPath; // 保存图片的缩略图路径
    private String extraPath = "";// 保存图片的其它路径
    /**
     * When false, getPhotos writes no thumbnail and imageThumbPath keeps whatever value it had.
     */
    private  boolean isGengerThumbImg = true;// 是否生成图片的缩略图
    // 获得最终的图片地址
    public  String getImagePath(String imgPath, Intent data) {
        // Processing runs while imagePath is unset, "" or still the raw photo's own path (as photo()
        // leaves it); the processed path is returned as is.
        if (imagePath == null || "".equals(imagePath) || imagePath.equals(imgPath)) {
            getPhotos(imgPath, data);
        }
        return imagePath;
    }

    // 获得最终的图片的缩略图地址
    public  String getImageThumbPath(String imgPath, Intent data) {
        // Unlike getImagePath, this also reruns getPhotos when only the thumbnail path is missing,
        // which makes a fresh pair of files and replaces imagePath too.
        if (imageThumbPath == null || "".equals(imageThumbPath) || imagePath.equals(imgPath)) {
            getPhotos(imgPath, data);
        }
        return imageThumbPath;
    }

    // 设置是否生成图片的缩略图
    public void setGengerThumbImg(boolean isGengerThumbImg) {
        this.isGengerThumbImg = isGengerThumbImg;
    }

    // 获得最终的图片地址
    private void getPhotos(String _imgPath, Intent data){
        try {
            // The main copy and its thumbnail share one timestamp name, e.g. 123.jpg and
            // thumb_123.jpg in PIC_PATH.
            String name = System.currentTimeMillis() + ".jpg";
            imagePath = MediaConstant.PIC_PATH + name;
            File imFile =new File(_imgPath);
            // With no file at the raw path, the small bitmap from the "data" extra is passed
            // through BitmapHelper with 800, 800 and saved as JPEG quality 80 at that path, so the
            // step below can process it like a full photo. A null data intent throws into the
            // catch.
            if (!imFile.exists()) {
                // 拍照没有返回文件路径可能只有缩略图了
                Bundle bundle = data.getExtras();

                if(bundle != null){
                    Bitmap bitmap = (Bitmap) bundle.get("data");
                    bitmap= BitmapHelper.compressBitmap(bitmap, 800, 800);
                    FileOutputStream fos = new FileOutputStream(imFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.flush();
                    fos.close();
                    bitmap.recycle();
                }

            }

            // Checked again because the branch above may have just created the file.
            File  imFile1 =new File(_imgPath);
            if (imFile1.exists()) {
                // Both copies come from the raw file with 800 as the size argument. The raw file
                // is then deleted, so a later imagePath.equals(imgPath) check is false and the
                // work is not repeated.
                BitmapHelper.compressBitmap(_imgPath, 800, imagePath, false);
                if (isGengerThumbImg) {
                    imageThumbPath = MediaConstant.PIC_PATH+"thumb_" + name;
                    BitmapHelper.compressBitmap(_imgPath, 800, imageThumbPath, false);
                }
                imFile1.delete();
            }
        } catch (Exception e) {
            // Any failure, such as a null intent or a write error, leaves both paths as "", so
            // both getters return "" and try again on their next call.
            imagePath = "";
            imageThumbPath = "";
        }

    }

    //获得原始图片地址
    public String getOriginalImagePath(String _imgPath, Intent data){
        // Returns the raw path unchanged when the file exists. Otherwise it saves the "data"
        // bitmap there as getPhotos does, without making copies or a thumbnail and without
        // deleting anything. It returns "" when there is no extras bundle or on any exception.
        try {

            File imFile =new File(_imgPath);

            if (imFile.exists()) {
                return _imgPath;
            } else {
                // 拍照没有返回文件路径可能只有缩略图了
                Bundle bundle = data.getExtras();
                if(bundle != null){
                    Bitmap bitmap = (Bitmap) bundle.get("data");
                    bitmap= BitmapHelper.compressBitmap(bitmap, 800, 800);
                    FileOutputStream fos = new FileOutputStream(imFile);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.flush();
                    fos.close();
                    bitmap.recycle();
                    return _imgPath;
                }else {
                    return "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onClickgoTakePhoto(TakePhotoPop defaultDialog) {
        // photo() runs before the dismiss, so the permission request or camera launch has already
        // begun when the popup closes.
        photo();
        defaultDialog.dismiss();
    }

    @Override
    public void onClickgoSeltetor(TakePhotoPop defaultDialog) {
        defaultDialog.dismiss();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            // SELECT_ALBUM_REQUEST_CODE serves both this request and the gallery result.
            ActivityCompat.requestPermissions(context,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},MediaConstant.SELECT_ALBUM_REQUEST_CODE);
        }else {
            Intent albuIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
            albuIntent.setType("image/*");
            albuIntent.setAction(Intent.ACTION_PICK);
            if (isIntentAvailable(context, albuIntent)) {
                context.startActivityForResult(albuIntent, MediaConstant.SELECT_ALBUM_REQUEST_CODE);
            }
        }

    }

    @Override
    public void onClickcancle(TakePhotoPop defaultDialog) {
        // Dismisses the popup stored by openSelectImageDialog.
        takePhotoPop.dismiss();
    }

    public void openSelectImageDialog() {
        // The popup reports its button clicks back to this object through the TakePhotoPopLt
        // callbacks above.
        takePhotoPop = new TakePhotoPop(context,this);
        takePhotoPop.showAtLocation(Gravity.BOTTOM, 0, 0);
    }

    public static  void startCropImageBySizeActivity(Activity mContext, String imgPath) {
        // Defaults to a square 480 by 480 crop.
        startCropImageBySizeActivity(mContext, imgPath, 480, 480);
    }

    public static  void startCropImageBySizeActivity(Activity mContext, String imgPath,int width ,int height) {
        Logger.e("ppppp");
        BigDecimal dWidth=new BigDecimal(width);
        BigDecimal dHeight=new BigDecimal(height);
        // width/height rounded half up to two decimals: 480/480 gives aspectX 100, 800/400 gives
        // 200, 640/480 gives 133. A height of 0 throws ArithmeticException.
        BigDecimal dResult=dWidth.divide(dHeight,2,BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100));
        Logger.e("qqqqqqqqqq");
        Uri photoUri = Uri.fromFile(new File(imgPath));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("crop", "true");
         intent.putExtra("scale", true);
         intent.putExtra("scaleUpIfNeeded", true);// 去黑边
         intent.putExtra("aspectX", dResult.intValue());
         // aspectY is fixed at 100 against the scaled aspectX, so the ratio is passed as two whole
         // numbers.
         intent.putExtra("aspectY", 100);

        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        // With no bitmap returned and EXTRA_OUTPUT set to the source uri, the cropped result
        // replaces the input file. Completion arrives under CROP_IMAGE_REQUEST_CODE.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri); //保存到原文件
        Logger.e("zzzzzzzzzzzz");

        PackageManager packageManager = mContext.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // The crop action is started only when an installed app handles it; otherwise a toast is
        // shown.
        if (list.size() > 0) {
            mContext.startActivityForResult(intent, MediaConstant.CROP_IMAGE_REQUEST_CODE);
        } else {
            Toast.makeText(mContext,"相册不可用", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * True when at least one activity handles the intent under default matching. Callers use it to
     * avoid starting an intent that nothing resolves.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
