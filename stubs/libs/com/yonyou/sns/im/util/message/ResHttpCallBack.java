// Stand-in for com.yonyou.sns.im.util.message.ResHttpCallBack of the YonYou IM SDK (not available): callbacks of resource transfers.
package com.yonyou.sns.im.util.message;

import com.yonyou.sns.im.http.Request;

public final class ResHttpCallBack {

    private ResHttpCallBack() {
    }

    /** Called on the thread that runs the download. */
    public interface ResDownloadCallBack {
        void onSuccess(String filePath);

        void onProgress(int bytesWritten, int totalSize);

        void onFailure(Request request, Throwable e);
    }
}
