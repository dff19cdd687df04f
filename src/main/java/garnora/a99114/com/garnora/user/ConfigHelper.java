/*
 * Saves the logged-in user's profile fields as separate preference entries, derives login state
 * from whether a login code is stored, and removes those same seven keys to log out. One lazily
 * created shared instance serves all callers, and each method takes the Context it needs rather
 * than holding one.
 */
package garnora.a99114.com.garnora.user;

import android.content.Context;
import android.text.TextUtils;

import garnora.a99114.com.garnora.bean.LoginBean;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

public class ConfigHelper {

    private Context mContext;

    private static ConfigHelper instance = null;

    /**
     * Creates the shared instance on first use; the second null check inside the synchronized
     * block stops two threads that both saw null from each creating one.
     */
    public static ConfigHelper getInstance() {
        if (instance == null) {
            synchronized (ConfigHelper.class) {
                if (instance == null) {
                    instance = new ConfigHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 存储用户详细信息
     */
    public void setUserInfo(Context context,LoginBean loginBean) {
        // Each field is written under its own key, and userId is the only one stored as an int.
        PreferenceUtils.setPrefString(context,"account",loginBean.getAccount());
        PreferenceUtils.setPrefString(context,"headPicPath",loginBean.getHeadPicPath());
        PreferenceUtils.setPrefString(context,"loginCode",loginBean.getLoginCode());
        PreferenceUtils.setPrefString(context,"mobile",loginBean.getMobile());
        PreferenceUtils.setPrefString(context,"nickName",loginBean.getNickName());
        PreferenceUtils.setPrefString(context,"sex",loginBean.getSex());
        PreferenceUtils.setPrefInt(context,"userId",loginBean.getUserId());
    }

    /** 从本地读取登录状态 */
    public boolean  checkLoginState(Context  mContext) {
        // The "" default makes a missing key read as logged out, so the state after
        // removeUserData, or on a fresh install, returns false.
        String loginCode = PreferenceUtils.getPrefString(mContext,"loginCode","");
        return  !TextUtils.isEmpty(loginCode);
    }



    /**
     * 删除用户的相关信息
     */
    public void removeUserData(Context context) {
        // Removes exactly the keys setUserInfo writes, including loginCode, which is what makes
        // checkLoginState return false afterwards.
        PreferenceUtils.remove(context,"account");
        PreferenceUtils.remove(context,"headPicPath");
        PreferenceUtils.remove(context,"loginCode");
        PreferenceUtils.remove(context,"mobile");
        PreferenceUtils.remove(context,"nickName");
        PreferenceUtils.remove(context,"sex");
        PreferenceUtils.remove(context,"userId");
    }



}
