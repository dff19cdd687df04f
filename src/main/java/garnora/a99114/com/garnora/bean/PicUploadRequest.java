/*
 * Holds one image, as a base64 string in fileStr, for an upload request; the class is declared as
 * an OkHttp RequestBody.
 */
package garnora.a99114.com.garnora.bean;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Description  : 上传图片请求
 */

public class PicUploadRequest  extends RequestBody {

    /*
    * 一张图片， base64转换后的字符串
    */
    public String fileStr;

    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
    }
}
