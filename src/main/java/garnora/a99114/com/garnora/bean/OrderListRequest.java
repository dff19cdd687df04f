/*
 * Carries the paging and status-filter values for requesting the user's order list; pageNo,
 * pageSize and organStatus are all held as strings, and the class is declared as an OkHttp
 * RequestBody.
 */
package garnora.a99114.com.garnora.bean;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * 我的——》 订单列表入参实体类
 */

public class OrderListRequest extends RequestBody {
    /**
     * 页码
     */
    public String pageNo;
    /**
     * 每页个数
     */
    public String pageSize;
    /**
     * 订单状态（筛选订单条件）
     */
    public String organStatus;
    @Override
    public MediaType contentType() {
        return null;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {

    }
}
