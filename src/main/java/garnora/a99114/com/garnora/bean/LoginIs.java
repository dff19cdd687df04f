/*
 * Wraps a single message string, read back through getMessage.
 */
package garnora.a99114.com.garnora.bean;

/**
 * 手机号是否已注册的返回
 */

public class LoginIs {

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
