/*
 * Shows a theme page or any given page in a WebView and lets the user share it to WeChat.
 * initViews reads the extras set by one of the openActivity overloads, works out themeId, requests
 * the theme's details and then loads the page. The details reply fills shareTitle and mList and
 * sets the title bar with the share icon. Shares start from a ShareDialog whose buttons are
 * handled either by the activity or by the JavaToJs bridge, and a finished share records a
 * statistics entry and reloads the page. The bridge also lets page scripts read the stored login
 * code and user id, open product pages and open the share dialog.
 */
package garnora.a99114.com.garnora.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.bean.DetailsThemeBean;
import garnora.a99114.com.garnora.dialog.CustomDialog;
import garnora.a99114.com.garnora.dialog.ShareDialog;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.http.DialogCallback;

import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Implements the share dialog's button callbacks for the dialog opened from the title bar; the
 * inner bridge class implements the same callbacks for dialogs opened by page scripts.
 */
public class WebActivity extends BaseActivity implements ShareDialog.ShareDialogIf {
    @BindView(R.id.base_webactivity_web_content)
    WebView mWebView;
    /**
     * Theme id from the "id" extra; 0 means the activity was opened with a URL instead, and a
     * non-zero value decides both the page loaded and the share link.
     */
    long id;
    long categoryId;
    String pageUrl;
    String shareUrl;
    /**
     * Theme id as text, sent with the details request and with every statistics request; taken
     * from the page URL's id parameter, or from id when id is non-zero.
     */
    String themeId;
    CustomDialog customDialog;
    ShareDialog mShareDialog;
    /**
     * Picture URLs from the theme details; null until the details reply arrives, and its first
     * entry is used as the share thumbnail.
     */
    public List<String> mList;
    /**
     * Theme name from the details reply, shown as the activity title and used as the shared link's
     * title.
     */
    public String   shareTitle;
    /**
     * Same object as this, set in initViews; the share listeners use it as the context for toasts.
     */
    BaseActivity mBaseActivity;

    @Override
    protected int attachLayoutRes() {
        return R.layout.base_activity_web;
    }


    @Override
    protected void initViews() {
        registerBack();
        mBaseActivity = this;
        id = getIntent().getLongExtra("id", 0);
        categoryId = getIntent().getLongExtra("categoryId", 0);
        pageUrl = getIntent().getStringExtra("url");
        shareUrl = getIntent().getStringExtra("shareUrl");
        if (pageUrl != null) {
            // Takes the text between "id=" and the next '&', or to the end when no '&' follows;
            // for example "...?id=42&x=1" gives "42" and "...?id=42" also gives "42".
            int start = pageUrl.indexOf("id=") + 3;
            int end = pageUrl.indexOf("&", start);
            themeId = pageUrl.substring(start, end == -1 ? pageUrl.length() : end);
            Logger.e(themeId);
        }

        // A non-zero id replaces anything taken from the URL and builds the share link from id and
        // categoryId.
        if (id != 0) {
            themeId = "" + id;
            shareUrl = "http://www.shop-web.example/#/theme_detail?id=" + id + "&categoryId=" + categoryId;
        }
        Logger.e(shareUrl);
        // Sent before the page loads; the reply arrives later and fills the title and share data.
        getThemeDetails("" + themeId);
        mWebView.getSettings().setBuiltInZoomControls(true);//支持缩放
        mWebView.getSettings().setUseWideViewPort(true);  //扩大比例的缩放
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//自适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);

        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The bridge hands out the login code, so only the app's own pages get it.
        if (id != 0 || pageUrl != null && Arrays.asList("www.shop.example", "www.shop-web.example").contains(Uri.parse(pageUrl).getHost())) {
            // Page scripts reach the bridge's methods under the name "Android". When id is
            // non-zero the page loaded below is always on the second listed host, so that case
            // needs no host check.
            mWebView.addJavascriptInterface(new JavaToJs(this), "Android");
        }

        mWebView.getSettings().setSupportZoom(true);
        customDialog = new CustomDialog(this);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Shows the loading dialog while progress is below 100 and hides it at 100;
                // showing is skipped once the activity is finishing.
                if (newProgress == 100) {
                    customDialog.dismiss();
                } else {
                    if (!isFinishing()) {
                        customDialog.show();
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // With id 0 the page is the "url" extra as given; otherwise the theme page is built from
        // id.
        if (id == 0) {
            Logger.e(pageUrl);
            mWebView.loadUrl(pageUrl);
        } else {
            mWebView.loadUrl("http://www.shop-web.example/#/themeDetail_Android?id=" + id);
        }
    }

    /**
     * Sends a statistics record with the stored login code and user id (empty text and 0 when
     * nothing is stored), themeId and the given type; a finished share passes type 3. On success
     * the WebView reloads.
     */
    private void savaThemeStatistics(final int type) {
        OkHttpUtils.get("https://theme-api.example//themeStatistics/savaThemeStatistics")
                .params("loginCode", PreferenceUtils.getPrefString(this, "loginCode", ""))
                .params("themeId", themeId)
                .params("type", type)
                .params("userId", PreferenceUtils.getPrefInt(this, "userId", 0))
                .execute(new DialogCallback<String>(this, String.class) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mWebView.reload();
                    }
                });
    }


    @Override
    protected void rightDoWhat() {
        // Builds a new dialog on each call, with this activity handling its buttons.
        mShareDialog = new ShareDialog(this, this);
        mShareDialog.showAtLocation(Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens a theme by id; both the page and the share link are later built from id and
     * categoryId.
     */
    public static void openActivity(BaseActivity baseActivity, long id, long categoryId) {
        Intent intent = new Intent(baseActivity, WebActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("categoryId", categoryId);
        baseActivity.startActivity(intent);
    }

    /**
     * Opens a page by URL only; shareUrl stays null because no id is passed.
     */
    public static void openActivity(BaseActivity baseActivity, String url) {
        Intent intent = new Intent(baseActivity, WebActivity.class);
        intent.putExtra("url", url);
        baseActivity.startActivity(intent);
    }

    /**
     * Like the URL-only overload, but also sets the link that shares will use.
     */
    public static void openActivity(BaseActivity baseActivity, String url, String shareUrl) {
        Intent intent = new Intent(baseActivity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("shareUrl", shareUrl);
        baseActivity.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's own history and leaves the activity only when
        // there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the WebView cache, disk files included, after the base class teardown.
        mWebView.clearCache(true);
        mWebView.removeAllViews();
    }


    /**
     * Fetches the theme with id s and, on success, stores its name and picture list, sets the
     * title with the share icon and calls rightDo. listPic is a comma-separated list, so
     * "a.jpg,b.jpg" gives two entries and "a.jpg" becomes the thumbnail.
     */
    private void getThemeDetails(String s) {
        OkHttpUtils.get("https://theme-api.example//theme/getThemeById").params("id", s)
                .execute(new DialogCallback<DetailsThemeBean.RespBodyBean>(this, new TypeToken<DetailsThemeBean.RespBodyBean>() {
                }.getType()) {
                    @Override
                    public void onSuccess(DetailsThemeBean.RespBodyBean respBodyBean, Call call, Response response) {
                        shareTitle = respBodyBean.getName();
                        mList = Arrays.asList(respBodyBean.getListPic().split(","));
                        Logger.e(respBodyBean.getCategoryName());
                        Logger.e(respBodyBean.getListPic());
                        Logger.e(mList.get(0));
                        setActivityTitle(shareTitle, true, 1, R.drawable.zhaohuo_icon_share);
                        rightDo();
                    }
                });
    }

    public class JavaToJs implements ShareDialog.ShareDialogIf {
        WebActivity mBaseActivity;
        ShareDialog shareIma;

        public JavaToJs(WebActivity baseActivity) {
            mBaseActivity = baseActivity;
        }

        @JavascriptInterface
        public String getLoginCode() {
            // Returns "code,userId" straight from preferences with no server check; with nothing
            // stored the result is ",0".
            int userId = PreferenceUtils.getPrefInt(mBaseActivity, "userId", 0);
            String logincode = PreferenceUtils.getPrefString(mBaseActivity, "loginCode", "");

            return logincode + "," + userId;
        }


        @JavascriptInterface
        public String logincode() {
            // With no stored code it opens the login screen and rereads preferences at once,
            // before that screen has been used. With a stored code it starts a server check on the
            // UI thread and returns the stored values without waiting for that check.
            int userId = PreferenceUtils.getPrefInt(mBaseActivity, "userId", 0);
            String logincode = PreferenceUtils.getPrefString(mBaseActivity, "loginCode", "");
            if (TextUtils.isEmpty(logincode)) {
                LoginActivity.openActivity(WebActivity.this);
                userId = PreferenceUtils.getPrefInt(mBaseActivity, "userId", 0);
                logincode = PreferenceUtils.getPrefString(mBaseActivity, "loginCode", "");

            } else {
                final String code = logincode;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpUtils.get("https://user-api.example/user/isLogin")
                                .tag(JavaToJs.this)
                                .params("loginCode", code)
                                .execute(new DialogCallback<String>(WebActivity.this, String.class) {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {

                                    }

                                    @Override
                                    public void onError(Call call, Response response, Exception e) {
                                        super.onError(call, response, e);
                                        // Only this one server error message sends the user to the
                                        // login screen; any other error gets only the base
                                        // handling.
                                        if ("登录标示不能为空".equals(e.getMessage())) {
                                            LoginActivity.openActivity(mBaseActivity);
                                        }
                                    }
                                });
                    }
                });
            }
            Logger.e(logincode + "," + userId);
            return logincode + "," + userId;
        }

        @JavascriptInterface
        public void intent(String s) {
            Logger.e(s);
            // Opens the product page for the commodityId parameter, for example
            // "...?commodityId=77&from=x" opens "77"; strings without that parameter, or null, do
            // nothing.
            if (s != null && s.contains("commodityId=")) {
                int start = s.indexOf("commodityId=") + 12;
                int end = s.indexOf("&", start);
                String id = s.substring(start, end == -1 ? s.length() : end);
                GoodDetailActivity.openActivity(mBaseActivity, id);
            }
        }

        @JavascriptInterface
        public void share() {
            // The dialog is built and shown on the UI thread because view work must happen there;
            // this bridge, not the activity, handles its buttons.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareIma = new ShareDialog(mBaseActivity, JavaToJs.this);
                    shareIma.showAtLocation(Gravity.BOTTOM, 0, 0);
                }
            });
        }

        @Override
        public void onClickgoWX(ShareDialog defaultDialog) {
            // Shares shareUrl to SHARE_MEDIA.WEIXIN_CIRCLE with the theme name, a fixed
            // description after the app name and, when known, the first picture; the result goes
            // to the bridge's own listener.
            Logger.e(pageUrl);
            UMWeb umWeb = new UMWeb(shareUrl);
            umWeb.setTitle(mBaseActivity.shareTitle);
            umWeb.setDescription(" " + WebActivity.this.getResources().getString(R.string.app_name) + ",服务企业优品采购的平台");
            // The picture comes with the theme's details, which may not have arrived yet.
            if (mBaseActivity.mList != null) {
                umWeb.setThumb(new UMImage(mBaseActivity, mBaseActivity.mList.get(0)));
            }
            new ShareAction(WebActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb)
                    .setCallback(umShareListener).share();
            defaultDialog.dismiss();

        }

        @Override
        public void onClickCricle(ShareDialog defaultDialog) {
            // Same as onClickgoWX, but the target is SHARE_MEDIA.WEIXIN.
            Logger.e(pageUrl);
            UMWeb umWeb = new UMWeb(shareUrl);
            umWeb.setTitle(mBaseActivity.shareTitle);
            umWeb.setDescription(" " + WebActivity.this.getResources().getString(R.string.app_name) + ",服务企业优品采购的平台");
            // The picture comes with the theme's details, which may not have arrived yet.
            if (mBaseActivity.mList != null) {
                umWeb.setThumb(new UMImage(mBaseActivity, mBaseActivity.mList.get(0)));
            }
            new ShareAction(WebActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb)
                    .setCallback(umShareListener).share();
            defaultDialog.dismiss();
        }

        @Override
        public void onClickcancle(ShareDialog defaultDialog) {
            defaultDialog.dismiss();
        }

        //分享结果回调
        private UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // A finished share shows a toast and records statistics type 3, which reloads the
                // page on success.
                Log.d("plat", "platform" + platform);
                Toast.makeText(mBaseActivity, " 分享成功啦", Toast.LENGTH_SHORT).show();
                savaThemeStatistics(3);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(mBaseActivity, " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(mBaseActivity, " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        /**
         * Same request as the activity's savaThemeStatistics, with mBaseActivity as the context;
         * themeId and mWebView come from the enclosing activity.
         */
        private void savaThemeStatistics(final int type) {
            OkHttpUtils.get("https://theme-api.example//themeStatistics/savaThemeStatistics")
                    .params("loginCode", PreferenceUtils.getPrefString(mBaseActivity, "loginCode", ""))
                    .params("themeId", themeId)
                    .params("type", type)
                    .params("userId", PreferenceUtils.getPrefInt(mBaseActivity, "userId", 0))
                    .execute(new DialogCallback<String>(mBaseActivity, String.class) {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            mWebView.reload();
                        }
                    });
        }
    }

    /**
     * Result listener for shares started from the title-bar dialog; it behaves the same as the
     * bridge's listener.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(mBaseActivity, " 分享成功啦", Toast.LENGTH_SHORT).show();
            savaThemeStatistics(3);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mBaseActivity, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mBaseActivity, " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };



    @Override
    public void onClickgoWX(ShareDialog defaultDialog) {

        // Expects the details reply to have filled mList before the dialog's buttons are used,
        // since the thumbnail is always read from its first entry.
        Logger.e(pageUrl);
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(shareTitle);
        umWeb.setDescription(" " + this.getResources().getString(R.string.app_name) + ",服务企业优品采购的平台");
        umWeb.setThumb(new UMImage(this, mList.get(0)));
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb)
                .setCallback(umShareListener).share();
        defaultDialog.dismiss();
    }


    @Override
    public void onClickCricle(ShareDialog defaultDialog) {
        // Same as the activity's onClickgoWX, but the target is SHARE_MEDIA.WEIXIN; mBaseActivity
        // is the same object as this.
        Logger.e(pageUrl);
        UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(shareTitle);
        umWeb.setDescription(" " + this.getResources().getString(R.string.app_name) + ",服务企业优品采购的平台");
        umWeb.setThumb(new UMImage(mBaseActivity, mList.get(0)));
        new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb)
                .setCallback(umShareListener).share();
        defaultDialog.dismiss();
    }

    @Override
    public void onClickcancle(ShareDialog defaultDialog) {
        defaultDialog.dismiss();
    }
}
