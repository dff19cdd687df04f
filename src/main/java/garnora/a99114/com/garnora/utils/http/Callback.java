/*
 * Request callback that adds a JSON Accept header and the stored loginCode to each request, then
 * hands back the raw response text. The text comes back only when the String.class constructor was
 * used. Every other target class, and the Type constructor, ends parsing in an
 * IllegalStateException.
 */
package garnora.a99114.com.garnora.utils.http;

import android.text.TextUtils;

import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;

import garnora.a99114.com.garnora.Application;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class Callback<T> extends AbsCallback<T> {
    private Class<T> clazz;
    private Type type;

    public Callback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public Callback(Type type) {
        this.type = type;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        request.headers("Accept", "application/json");
        // loginCode is read from preferences on each request, so a new login applies to the next
        // call, and an absent value sends an empty header.
        request.headers("loginCode", PreferenceUtils.getPrefString(Application.getApplication(), "loginCode", ""));
    }

    /**
     * 该方法是子线程处理，不能做ui相关的工作
     * 主要作用是解析网络返回的 response 对象，生产onSuccess回调中需要的数据对象
     * 这里的解析工作不同的业务逻辑基本都不一样,所以需要自己实现,以下给出的时模板代码,实际使用根据自己的需要修改
     */
    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String responseData = response.body().string();
        if (TextUtils.isEmpty(responseData)) return null;

        if (responseData instanceof String) {
            if(clazz == String.class){  //基本数据类型不需要特殊处理，检测一下类型即可
                return (T) responseData;
            }
        }
        throw new IllegalStateException("数据解析错误");
    }
}
