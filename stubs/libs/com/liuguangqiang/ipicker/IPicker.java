// Stand-in for com.liuguangqiang.ipicker.IPicker (iPicker library, not served here): picks up to
// `limit` images from the device's gallery through the system picker and hands their file paths
// to the listener. open() starts IPickerActivity (declared in the app's manifest), which asks the
// system picker and reports back through the listener.
package com.liuguangqiang.ipicker;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public class IPicker {

    public interface OnSelectedListener {
        void onSelected(List<String> paths);
    }

    private static int limit = 1;
    private static OnSelectedListener listener;

    /** Most images one pick may return. */
    public static void setLimit(int limit) {
        IPicker.limit = limit;
    }

    static int getLimit() {
        return limit;
    }

    public static void setOnSelectedListener(OnSelectedListener listener) {
        IPicker.listener = listener;
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, IPickerActivity.class));
    }

    /** Called by IPickerActivity with the picked paths. */
    static void deliver(List<String> paths) {
        if (listener != null && !paths.isEmpty()) listener.onSelected(paths);
    }
}
