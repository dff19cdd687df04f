// Stand-in for com.umeng.socialize.UMShareAPI (Umeng share SDK, not served here). The real SDK
// reads the share app's answer from onActivityResult; ShareAction here reports the result itself,
// so there is nothing to read.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
