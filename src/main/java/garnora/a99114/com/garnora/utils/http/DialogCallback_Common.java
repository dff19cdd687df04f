/*
 * Standalone callback that decorates requests and turns JSON object bodies into T with Gson. When
 * built with a Context, it shows a loading dialog between onBefore and onAfter. Unlike
 * JsonCallback, it ignores any code or envelope fields and maps the whole body. The constructors
 * taking only a class or a type leave context and dialog null, so those instances run without a
 * dialog.
 */
package garnora.a99114.com.garnora.utils.http;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;

import garnora.a99114.com.garnora.Application;
import garnora.a99114.com.garnora.dialog.CustomDialog;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONObject;

public abstract class DialogCallback_Common<T> extends AbsCallback<T> {
    private Context context;
    private CustomDialog dialog;
    public DialogCallback_Common(Class<T> clazz) {
        this.clazz = clazz;
    }

    public DialogCallback_Common(Type type) {
        this.type = type;
    }


    public DialogCallback_Common(Context context, Class<T> clazz) {
        this(clazz);
        this.context = context;
        dialog = new CustomDialog(context);
    }

    public DialogCallback_Common(Context context, Type type) {
        this(type);
        this.context = context;
        dialog = new CustomDialog(context);
    }


    private Class<T> clazz;
    private Type type;

    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象，生产onSuccess回调中需要的数据对象
     * 这里的解析工作不同的业务逻辑基本都不一样,所以需要自己实现,以下给出的时模板代码,实际使用根据自己的需要修改
     */
    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String responseData = response.body().string();
        if (TextUtils.isEmpty(responseData)) return null;
        else if (clazz != null) {
            // The body must be a JSON object. A top-level array or malformed text makes the
            // JSONObject constructor throw JSONException before Gson runs, and clazz is tried
            // before type.
            JSONObject jsonObject = new JSONObject(responseData);
            return new Gson().fromJson(jsonObject.toString(), clazz);
        }else if (type != null) {
            JSONObject jsonObject = new JSONObject(responseData);
            return new Gson().fromJson(jsonObject.toString(), type);
        }
        // Reached only when neither clazz nor type was set.
        throw new IllegalStateException("数据解析错误");
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        request.headers("Accept", "application/json");
        request.headers("loginCode", PreferenceUtils.getPrefString(Application.getApplication(), "loginCode", ""));
        // Headers are set first, then the dialog is shown. The isShowing check avoids a second
        // show call.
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

}
