package garnora.a99114.com.garnora.bean;

/**
 * Description  : Standard  Response
 */

public class StandardResponse {
    /**
     * Only a status code and message, with no payload.
     */
    public int code;
    public String msg;
}
