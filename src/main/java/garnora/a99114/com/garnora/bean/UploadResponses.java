/*
 * Result of an upload: a status code, a message and the stored filePath.
 */
package garnora.a99114.com.garnora.bean;

public class UploadResponses {

    public String filePath;
    public int code;
    public String msg;
}
