/*
 * Base activity that tracks each instance in YYAppManager from onCreate until finish and, while in
 * the foreground, listens for the IM connection-conflict broadcast. On that broadcast it shows a
 * prepared dialog saying the account has signed in on another mobile device. Confirming the dialog
 * opens LoginActivity and finishes this activity. All three setContentView overloads run the
 * Injector and then the afterSetContentView hook.
 */
package garnora.a99114.com.garnora.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.yonyou.sns.im.core.YYIMChatManager;
import com.yonyou.sns.im.util.CommonConstants;

import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.im.ui.xlistview.CustomDialog;
import garnora.a99114.com.garnora.im.util.Injector;

/**
 * Description: 基类activity
 *
 */
public class YYBaseActivity extends FragmentActivity {

    private BaseReceiver receiver = new BaseReceiver();

    private CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the app manager before the flag check, so the immediate finish below,
        // which unregisters, stays balanced.
        YYAppManager.getInstance().addActivity(this);
        // An activity launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT closes at once and never builds
        // the dialog, which is why the receiver checks for null.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            initDialog();
        }
    }

    private void initDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("帐号下线");
        builder.setMessage("您的帐号已在其他移动端登录，已断开连接。");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(YYBaseActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
        dialog = builder.create();
        // Touching outside does not dismiss the dialog, so the user must confirm, which leads to
        // the login screen.
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so conflict broadcasts only reach the
        // activity in front. The two calls must stay paired.
        registerReceiver(receiver, new IntentFilter(CommonConstants.CONNECTION_CONFLICT));
        // 清空消息通知
        YYIMChatManager.getInstance().cancelNotifier();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(receiver);

    }

    @Override
    public void finish() {
        super.finish();
        YYAppManager.getInstance().removeActivity(this);
    }

    public class BaseReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (CommonConstants.CONNECTION_CONFLICT.equals(intent.getAction())) {
                // 帐号在其他端登录时提示下线
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload injects views after the layout is set and then runs afterSetContentView,
        // so overrides of that hook can use the injected views.
        Injector.getInstance().injectView(this);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        Injector.getInstance().injectView(this);
        afterSetContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        Injector.getInstance().injectView(this);
        afterSetContentView();
    }

    protected void afterSetContentView() {

    }

    protected Bitmap getDrawableBitmap(int resId) {
        // Returns the drawable's own bitmap only when it is a BitmapDrawable, and null for any
        // other drawable type.
        Drawable d = getResources().getDrawable(resId);
        Bitmap bitmap = null;
        if (d instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) d;
            bitmap = bd.getBitmap();
        }
        return bitmap;
    }
}
