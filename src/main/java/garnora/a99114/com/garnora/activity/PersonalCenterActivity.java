/*
 * Shows and edits the signed-in user's profile. setUserInfo fills the account, avatar, nickname
 * and sex from preferences, and the title's save action checks the nickname and posts a JSON
 * update. A new avatar comes through onActivityResult: a camera shot or album pick goes to
 * EidtPhotoActivity, and the edited file's path returns under EDIT_PICTURE. A worker thread
 * encodes that file into photoBase64 and posts message 1 to mHandler, which shows the file in the
 * round head view. The fields sex, photoBase64, mFile and cutPath carry this state between the
 * callbacks and the save request.
 */
package garnora.a99114.com.garnora.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.LoginBean;
import garnora.a99114.com.garnora.user.ConfigHelper;
import garnora.a99114.com.garnora.utils.BitmapHelper;
import garnora.a99114.com.garnora.utils.CircleImageView;
import garnora.a99114.com.garnora.utils.ImageLoader;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.TakePhoto;
import garnora.a99114.com.garnora.utils.ToastUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;
import garnora.a99114.com.garnora.utils.http.MediaConstant;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class PersonalCenterActivity extends BaseActivity {
    @BindView(R.id.personalcenter_rl_head)
    RelativeLayout mRelativeLayout_head;
    @BindView(R.id.personalcenter_ci_head)
    CircleImageView mCircleImageView_head;
    @BindView(R.id.personalcenter_rl_nickname)
    RelativeLayout mRelativeLayout_nickname;
    @BindView(R.id.personalcenter_tv_nickename)
    EditText mTextView_nickname;
    @BindView(R.id.personalcenter_tv_userid)
    TextView mTextView_user_id;
    @BindView(R.id.personalcenter_rb_boy)
    RadioButton mRadioButton_boy;
    @BindView(R.id.personalcenter_rb_gril)
    RadioButton mRadioButton_gril;
    @BindView(R.id.personalcenter_rg)
    RadioGroup mRadioGroup;

    /**
     * Saved and restored with the instance state under the key mCurrentSelectPictureCachePath.
     */
    private String imgPath = "";
    private TakePhoto takePhoto;
    /**
     * Request code for EidtPhotoActivity; onActivityResult matches it to read the edited image's
     * SavePath extra.
     */
    public static final int EDIT_PICTURE = 3;
    /**
     * Data URI of the edited avatar, written on a worker thread in onActivityResult and sent as
     * headPic on save; it stays null until an image has been edited.
     */
    String photoBase64;
    /**
     * Set to male or female only by the radio group listener, and sent as sex on save.
     */
    String sex;
    private File mFile;
    String cutPath;
    @OnClick({R.id.personalcenter_rl_head,R.id.personalcenter_rl_nickname})
    void click(View view) {
        switch (view.getId()) {
            case R.id.personalcenter_rl_head:
                changeHead();
                break;
            case R.id.personalcenter_rl_nickname:
                ChangeNickNameActivity.openActivity(this);
                break;
        }

    }
    //更换头像
    private void changeHead() {
        // A new TakePhoto is made on each tap; onActivityResult makes one if none exists by then.
        takePhoto = new TakePhoto(this);
        takePhoto.openSelectImageDialog();
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_personalcenter;
    }

    @Override
    protected void initViews() {
        // Fills the views from preferences before the title and listeners are set up.
        setUserInfo();
        setActivityTitle("个人中心",true, 1, R.drawable.icon_back,true,0,"保存");
        registerBack();
        rightDo();

        // A checked id that matches neither button leaves sex unchanged.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if (checkedId == mRadioButton_boy.getId()) {
                    sex = "male";
                } else if (checkedId == mRadioButton_gril.getId()) {
                    sex = "female";
                }
            }
        });
    }

    private void setUserInfo() {
        // Missing preference keys fall back to the given defaults: an empty account and avatar
        // path, and 昵称 as the nickname.
        mTextView_user_id.setText(PreferenceUtils.getPrefString(this, "account", ""));
        ImageLoader.loadError(getContext(),PreferenceUtils.getPrefString(this,"headPicPath",""),mCircleImageView_head);
        mTextView_nickname.setText(PreferenceUtils.getPrefString(this, "nickName", "昵称"));
        // A stored sex that is neither male nor female leaves both buttons unchecked.
        if (PreferenceUtils.getPrefString(this, "sex", "").equals("male")) {
            mRadioButton_boy.setChecked(true);
        }
        if (PreferenceUtils.getPrefString(this, "sex", "").equals("female")) {
            mRadioButton_gril.setChecked(true);
        }

    }

    public static void openActivity(BaseActivity baseActivity){
        Intent intent = new Intent(baseActivity,PersonalCenterActivity.class);
        baseActivity.startActivity(intent);
    }
    @Override
    protected void rightDoWhat() {
        super.rightDoWhat();
        // The trimmed nickname must be 2 to 5 characters inclusive: ab passes, while abcdef (6)
        // shows the toast and nothing is sent.
        if (mTextView_nickname.getText().toString().trim().length() >= 2 && mTextView_nickname.getText().toString().trim().length()<=5) {
            initsaveUserInfo();
        }else{
            ToastUtils.showToast("4-10位字符，可由数字,字母,汉字,组成");
        }

    }

    //保存信息
    private void initsaveUserInfo() {
        String nickname = mTextView_nickname.getText().toString().trim();
        Logger.d(PreferenceUtils.getPrefString(this, "loginCode", ""));
        Map<String, Object> parment = new HashMap<String, Object>();
        // userId falls back to 0 when no id is stored.
        parment.put("userId", PreferenceUtils.getPrefInt(this, "userId", 0));
        parment.put("account", PreferenceUtils.getPrefString(this, "account", ""));
        parment.put("nickName", nickname);//昵称
        parment.put("sex", sex);//性别
        parment.put("headPic", photoBase64);//头像图片
        parment.put("type", "post json提交");
        // Built from the map, so the map keys become the field names of the JSON body.
        JSONObject jsonObject = new JSONObject(parment);
        PostRequest request = OkHttpUtils.post("https://api.example/user/updateMemberInfo").tag(this)
                .upJson(jsonObject.toString());
        // DialogCallback parses the response into a LoginBean using the TypeToken's type.
        request.execute(new DialogCallback<LoginBean>(this, new TypeToken<LoginBean>() {
        }.getType()) {
            @Override
            public void onSuccess(LoginBean loginBean, Call call, Response response) {
                // Stores the returned LoginBean through ConfigHelper, then closes the screen.
                ConfigHelper.getInstance().setUserInfo(PersonalCenterActivity.this, loginBean);
                Logger.i("保存用户成功");
                finish();
                ToastUtils.showToast("保存用户成功");
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The superclass handling runs first, then the failure toast.
                super.onError(call, response, e);
                ToastUtils.showToast("保存用户信息失败");
                Logger.i("保存用户失败");

            }
        });
    }
    /**
     * Created with the activity on the main thread, so handleMessage runs there; the encoding
     * thread reaches the image view only through it.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 means mFile now points at the edited image.
                    ImageLoader.load(getContext(),mFile,mCircleImageView_head);
                    break;
            }
            super.handleMessage(msg);
        }

    };
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.e("据了解焚枯食淡");
        // onRestoreInstanceState reads this value back and keeps the current imgPath if the key is
        // absent.
        outState.putString("mCurrentSelectPictureCachePath", imgPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imgPath = savedInstanceState.getString("mCurrentSelectPictureCachePath", imgPath);
    }
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch needs RESULT_OK, and the photo path comes from the PHOTO_PATH
        // preference rather than from the intent.
        if (resultCode == RESULT_OK && requestCode == MediaConstant.TAKE_PHOTO_REQUEST_CODE) {
            if (takePhoto == null) {
                takePhoto = new TakePhoto(this);
            }
            imgPath =PreferenceUtils.getPrefString(this,"PHOTO_PATH","");
            Logger.e(imgPath);
            takePhoto.setGengerThumbImg(false);
            // A null or empty path opens no editor and only shows the failure toast.
            if (imgPath != null && !"".equals(imgPath)) {
                Log.e("hhhh", "989交换机房都是: " );
                Intent it = new Intent(PersonalCenterActivity.this, EidtPhotoActivity.class);
                it.putExtra("Photo",imgPath);
                startActivityForResult(it,EDIT_PICTURE);
            } else {
                ToastUtils.showToast("拍照失败,请重试");
            }

        } else if (requestCode == MediaConstant.SELECT_ALBUM_REQUEST_CODE) {
            Log.e("hhhh", "onActivityResult: "+resultCode);
            if (data==null||data.getData()==null){
                return;
            }
            Log.e("hhhh", "onActivityResult: ");
            ContentResolver resolver = getContentResolver();
            Uri originalUri = data.getData();
            Log.e("hhhh", "onActivityResult: 77"+originalUri.toString());
            String[] imgs  ={MediaStore.Images.Media.DATA};
            // Asks for the file path column. When the query gives no cursor, the uri's own path is
            // used instead; an empty cursor or one without the column gives no path.
            Cursor cursor = resolver.query(originalUri,imgs,null,null,null);
            String path ;
            if(cursor != null){
                Log.e("hhhh", "onActivityResult: 77");
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                path = cursor.moveToFirst() && column_index >= 0 ? cursor.getString(column_index) : null;
                cursor.close();
            }else{
                path = originalUri.getPath();
            }
            // Only a non-empty path opens the editor; otherwise the pick is dropped after logging.
            if (path!=null&&!"".equals(path)){
                Intent it = new Intent(PersonalCenterActivity.this, EidtPhotoActivity.class);
                it.putExtra("Photo",path);
                startActivityForResult(it,EDIT_PICTURE);
            }else{
                Log.e("hhhh", "onActivityResult: 88");
            }

        }else if (requestCode == EDIT_PICTURE){
            if (data!=null){
                cutPath = data.getStringExtra("SavePath");
                Log.d("iiii", cutPath);
                // Encoding runs off the main thread; its result reaches the UI only through
                // mHandler message 1.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The prefix makes headPic a jpg data URI.
                        photoBase64 = "data:image/jpg;base64," + BitmapHelper.bitmapToString(cutPath);
                        mFile = new File(cutPath);
                        Message message = new Message();
                        message.what = 1;
                        mHandler.sendMessage(message);
                    }
                });
                thread.start();
            }
        }else if (resultCode==RESULT_OK&&requestCode==0){
            String nickeName = data.getStringExtra("nickName").toString().trim();
            mTextView_nickname.setText(nickeName);
        }
    }

}
