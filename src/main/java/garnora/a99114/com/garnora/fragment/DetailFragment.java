/*
 * Shows a commodity's picture-and-text detail page in a WebView. init enables wide viewport,
 * overview mode, DOM storage, JavaScript and cache-first loading, then appends the integer "id"
 * argument as commodityId to a fixed page URL.
 */
package garnora.a99114.com.garnora.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseFragment;

public class DetailFragment extends BaseFragment {
    @BindView(R.id.fragment_gooddetail_wv)
    WebView mWebView;
    int id;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The arguments Bundle must be set, or getArguments() returns null and this throws. A
        // missing "id" key yields 0, which is still sent as commodityId=0.
        id = getArguments().getInt("id");

        WebSettings webSettings = mWebView.getSettings();


        webSettings.setUseWideViewPort(true);
        // A cached copy is used even when expired, so the network is hit only when no cache entry
        // exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLoadWithOverviewMode(true);


        //设置是否支持DOM存储API
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setJavaScriptEnabled(true);

        Logger.e("https://www.shop.example/#/image_text_android?commodityId=" + id);

        mWebView.loadUrl("https://www.shop.example/#/image_text_android?commodityId=" + id);

    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_detail;
    }
}
