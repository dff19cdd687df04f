// Stand-in for com.yonyou.sns.im.util.common.ToastUtil of the YonYou IM SDK (not available): short toasts.
package com.yonyou.sns.im.util.common;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showShort(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
