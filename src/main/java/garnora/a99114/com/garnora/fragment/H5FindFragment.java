/*
 * Hosts a WebView showing the shop's discovery page and lets its JavaScript call back into the
 * app. init enables wide viewport, JavaScript and DOM storage and registers JavaToJs under the
 * name Android. It shows a CustomDialog until loading reaches 100%, then loads the page. Page
 * script calls Android.intent with a URL to open either a native commodity detail screen or
 * another web page.
 */
package garnora.a99114.com.garnora.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.GoodDetailActivity;
import garnora.a99114.com.garnora.activity.WebActivity;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.base.BaseFragment;
import garnora.a99114.com.garnora.dialog.CustomDialog;

public class H5FindFragment extends BaseFragment {
    @BindView(R.id.h5find_wv)
    WebView mWebView;
    CustomDialog customDialog;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        customDialog=new CustomDialog(getBaseActivity());
        mWebView.addJavascriptInterface(new JavaToJs(getBaseActivity()), "Android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 shows the dialog again, so it stays up for the whole load
                // and closes only at completion.
                if (newProgress == 100) {
                    customDialog.dismiss();
                } else {
                    customDialog.show();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.loadUrl("https://www.shop.example/#/found_index_android");
    }

    /**
     * Methods marked JavascriptInterface can be called from page script through the Android
     * object.
     */
    private class JavaToJs {
        BaseActivity mBaseActivity;
        public JavaToJs(BaseActivity baseActivity){
            this.mBaseActivity=baseActivity;

        }
        @JavascriptInterface
        public void intent(String s) {
            // Example: for "…good_detail?commodityId=57&from=x", start lands just past "=" and end
            // at "&", so goodId is "57"; without a following "&" the id runs to the end of the
            // string.
            if(s.contains("good_detai")){
                Logger.e(s);
                // 12 is the length of "commodityId="
                int start=s.indexOf("commodityId=")+12;
                int end=s.indexOf("&", start);
                String goodId=s.substring(start, end==-1 ? s.length() : end);
                Logger.e(goodId);
                GoodDetailActivity.openActivity(mBaseActivity,goodId);
            }else {
                // Other links open in WebActivity with theme_detail rewritten to
                // themeDetail_Android, and the unmodified string is passed as well.
                String url=s.replaceAll("theme_detail","themeDetail_Android");
                WebActivity.openActivity(getBaseActivity(), url, s);
            }
            Logger.e(""+s);
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_h5find;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the WebView cache, disk files included, when the fragment is destroyed.
        mWebView.clearCache(true);
        mWebView.removeAllViews();
    }
}
