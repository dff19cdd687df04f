/*
 * Holds a user's profile text plus an int user id; sex is a String, not an enum, so whatever value
 * is set is kept as is.
 */
package garnora.a99114.com.garnora.bean;

/**
 * 登录、注册、修改资料后返回的用户信息
 */

public class LoginBean {

    private String account;
    private String headPicPath;
    /**
     * Kept with the profile as plain text; this class never clears it.
     */
    private String loginCode;
    private String mobile;
    private String nickName;
    private String sex;
    /**
     * An int, so it is 0 when unset, and a user id of 0 cannot be told apart from a missing one
     * here.
     */
    private int userId;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getHeadPicPath() {
        return headPicPath;
    }

    public void setHeadPicPath(String headPicPath) {
        this.headPicPath = headPicPath;
    }

    public String getLoginCode() {
        return loginCode;
    }

    public void setLoginCode(String loginCode) {
        this.loginCode = loginCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
