/*
 * Extends JsonCallback with a loading dialog that is shown before the request and dismissed after
 * it, and handles failures for the user. When the response code is -1, JsonCallback throws an
 * IllegalStateException whose message is the code itself. onError matches that message, shows a
 * toast and opens the login screen with Goid. A separate connectivity check shows a toast when no
 * network is available.
 */
package garnora.a99114.com.garnora.utils.http;

import android.support.annotation.Nullable;
import android.widget.Toast;

import com.lzy.okhttputils.request.BaseRequest;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.dialog.CustomDialog;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 对异常的封装,默认封装的异常也有-1时会跳转到登陆界面
 *
 * @param <T>
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    /**
     * Passed to LoginActivity.openActivity on a -1 error. Only the three-argument constructor sets
     * it; otherwise it stays 0.
     */
    int Goid;
    private BaseActivity context;
    private CustomDialog dialog;
    private boolean isShow;

    private void initDialog(BaseActivity activity) {
        context = activity;
        dialog = new CustomDialog(activity);
    }

    public DialogCallback(BaseActivity activity, Class<T> clazz) {
        super(clazz);
        initDialog(activity);

    }

    public DialogCallback(BaseActivity activity,
                          Class<T> clazz, int Goid) {
        super(clazz);
        initDialog(activity);
        this.Goid = Goid;

    }


    public DialogCallback(BaseActivity activity, Type type) {
        super(type);
        initDialog(activity);
    }


    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // The isShowing check stops show from being called again while the dialog is already
        // visible.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    @Override
    public void onAfter(@Nullable T t, @Nullable Exception e) {
        super.onAfter(t, e);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // The login check and the network check are independent, so an expired login while offline
        // produces both toasts.
        if ("-1".equals(e.getMessage())) {
            Toast.makeText(context, "用户信息过期,请重新登录", Toast.LENGTH_LONG).show();
            LoginActivity.openActivity(context, Goid);
            // 跳转到登录界面
        }
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            Logger.e("请连接网络哦！");
            Toast.makeText(context, "当前网络不畅,请检查网络设置", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * isShow  是否显示错误信息
     *
     * @return this
     */
    public DialogCallback showErrorMsg() {
        isShow = true;
        return this;
    }
}
