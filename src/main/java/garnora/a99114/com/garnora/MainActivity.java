/*
 * Hosts the app's five-page home screen and keeps a bottom RadioGroup tab bar in step with the
 * fragment pager. Tab clicks reach onCheckedChanged, which maps each button to a pager index.
 * setCurrentPage goes the other way: it switches the fragment and checks the matching button. A
 * page can also be chosen by a FirstEvent posted on EventBus, or by a "current" extra when an
 * existing instance receives a new intent. The message and mine tabs open LoginActivity instead
 * when the login check fails. On start the activity starts the Application's location client if
 * coarse location is granted, or asks for it; pressing back twice within two seconds exits.
 */
package garnora.a99114.com.garnora;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.FirstEvent;
import garnora.a99114.com.garnora.user.ConfigHelper;
import garnora.a99114.com.garnora.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener{
    /**
     * Tab bar whose checked button tracks the visible page; its listener is this activity.
     */
    @BindView(R.id.activitymain_radiogroup_tabber)
    RadioGroup mRadioGroup;
    /**
     * Fragment declared in the layout; it is looked up in initViews, so it is null before that.
     */
    public MainViewPager mMainViewPager;
    @BindView(R.id.tabbar_home)
    RadioButton activitymain_radiobtn_home;
    @BindView(R.id.tabbar_look)
    RadioButton activitymain_radiobtn_look;
    @BindView(R.id.tabbar_find)
    RadioButton activitymain_radiobtn_find;
    @BindView(R.id.tabbar_message)
    RadioButton activitymain_radiobtn_message;
    @BindView(R.id.tabbar_mine)
    RadioButton activitymain_radiobtn_mine;
    int index = 0;
    /**
     * 启动Activity后应该马上显示的index
     */
    int current;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }
    @Override
    protected void initViews() {
        // Registration lasts until onDestroy unregisters, so FirstEvent posts can switch pages for
        // the whole life of the activity.
        EventBus.getDefault().register(this);
        mMainViewPager = (MainViewPager) findFragmentById(R.id.activitymain_fragment_page);
        mRadioGroup.setOnCheckedChangeListener(this);
        // A limit of 5 covers the four pages beside the visible one, so switching tabs does not
        // drop any of the five fragments.
        mMainViewPager.getViewPager().setOffscreenPageLimit(5);
        requestLocationPermission();
    }


    /**
     * The event's message is used directly as a page index; values outside 0 to 4 fall through to
     * the default branch and change nothing.
     */
    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        setCurrentPage(event.getMsg(),true);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 6 serves only as a "no extra" marker. An intent without "current" leaves the page
        // unchanged, so the default of 4 on the next read never applies. For example,
        // openActivity(base, 3) sets current to 3 and shows the mine page.
        if (intent.getIntExtra("current", 6) != 6) {
            current = intent.getIntExtra("current", 4);
            Logger.e(current + "");
            setCurrentPage(current,true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button to index: find 0, look 1, message 2, mine 3, home 4. These are positions in
        // MainViewPager's fragment list.
        switch (checkedId){
            case R.id.tabbar_find:
                setCurrentPage(0,true);
                break;
            case R.id.tabbar_look:
                setCurrentPage(1,true);
                break;
            case R.id.tabbar_message:
                // Message and mine are only shown to a logged-in user; otherwise LoginActivity is
                // opened, and its last argument equals this tab's page index.
                if (ConfigHelper.getInstance().checkLoginState(this)) {
                    setCurrentPage(2, true);
                }else
                    LoginActivity.openActivity(this, 9,2);
                break;
            case R.id.tabbar_mine:
                if (ConfigHelper.getInstance().checkLoginState(this)) {
                    setCurrentPage(3, true);
                }else
                    LoginActivity.openActivity(this, 9,3);
                break;
            case R.id.tabbar_home:
                setCurrentPage(4,true);
                break;
        }
    }
    private void checkLogin(int Check){
    }

    /**
     * index
     * 0-4 fragment 对应的角标
     * @param index
     */
    public void setCurrentPage(int index,boolean smoothScroll){

        // Checking a different button makes the RadioGroup call onCheckedChanged once more, which
        // repeats this same switch. For index 2 or 3 that also runs the login check. Checking the
        // button that is already checked does not call the listener again, so the calls stop
        // there.
        switch (index){
            case 0:
                mMainViewPager.setCurrentFragment(0,false);
                activitymain_radiobtn_find.setChecked(true);
                break;
            case 1:
                mMainViewPager.setCurrentFragment(1,false);
                activitymain_radiobtn_look.setChecked(true);
                break;
            case 2:
                mMainViewPager.setCurrentFragment(2,false);
                activitymain_radiobtn_message.setChecked(true);
                break;
            case 3:
                mMainViewPager.setCurrentFragment(3,false);
                activitymain_radiobtn_mine.setChecked(true);
                break;
            case 4:
                mMainViewPager.setCurrentFragment(4,false);
                activitymain_radiobtn_home.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void requestLocationPermission() {
        // When the permission is already held, location starts at once; otherwise the answer
        // arrives in onRequestPermissionsResult under PERMISSIONS_REQUEST.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            ((Application) getApplication()).mLocationClient.startLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Only one permission is requested, so only the first result is checked. On denial,
            // location is simply not started.
            case PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ((Application) getApplication()).mLocationClient.startLocation();
                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    private static final int REQUEST_CODE_PERMISSION_SD = 100;
    private static final int REQUEST_CODE_SETTING = 300;
    private static final int REQUEST_CODE_PERMISSION_OTHER = 101;
    /**
     * Request code that links requestPermissions to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int PERMISSIONS_REQUEST=0;

    public static void openActivity(BaseActivity baseActivity) {
        Intent intent = new Intent(baseActivity, MainActivity.class);
        baseActivity.startActivity(intent);
    }
    /**
     * CLEAR_TOP removes any activities above an existing MainActivity in the task, and the
     * "current" extra chooses the page to show.
     */
    public static void openActivity(BaseActivity baseActivity, int current) {
        Intent intent = new Intent(baseActivity, MainActivity.class);
        intent.putExtra("current", current);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        baseActivity.startActivity(intent);
    }

    /**
     * Time of the last back press that showed the toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private long firstTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10000 ms with firstTime 0 gives a difference above 2000, so the
            // toast shows and firstTime becomes 10000. A press at 11500 gives 1500, so the
            // activity finishes and exit(true) runs.
            if (System.currentTimeMillis() - firstTime > 2000) {
                ToastUtils.showToast("再按一次返回键退出示例商城");
                firstTime = System.currentTimeMillis();

            } else {
                finish();
                exit(true);
            }
            // Returning true consumes the press, so a single back press never reaches the default
            // handling that would finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
