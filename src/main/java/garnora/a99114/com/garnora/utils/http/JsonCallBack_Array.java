/*
 * Callback for endpoints whose body is a bare JSON array, such as [{...},{...}], mapped to T with
 * Gson. Each request first gets the JSON Accept header and the stored loginCode. The Context
 * constructors ignore their context and only delegate. An empty body yields null.
 */
package garnora.a99114.com.garnora.utils.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;

import garnora.a99114.com.garnora.Application;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONArray;

/**
 * 适用范围：返回值是[,,,,,]的
 * @param <T>
 */
public abstract class JsonCallBack_Array<T> extends AbsCallback<T> {

    private Class<T> clazz;
    private Type type;

    public JsonCallBack_Array(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonCallBack_Array(Context activity, Class<T> clazz) {
        this(clazz);

    }

    public JsonCallBack_Array(Context activity, Type type) {
        this(type);
    }


    public JsonCallBack_Array(Type type) {
        this.type = type;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        request.headers("Accept", "application/json");
        request.headers("loginCode", PreferenceUtils.getPrefString(Application.getApplication(), "loginCode", ""));
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String jsonStr = response.body().string();

        T t = null;
        if (TextUtils.isEmpty(jsonStr)) {
            t = null;
        } else {
            //这种是直接获取[,,,,]类型的数据
            JSONArray jsonArray = new JSONArray(jsonStr);

            //[,,,]
            String respBody = "";
            if (jsonArray instanceof JSONArray)
                respBody = jsonArray.toString();
            // The body is parsed as a JSONArray before any branch runs, so a JSON object or plain
            // text throws JSONException even when String.class is the target. With a Type, the
            // re-serialized array is mapped. Otherwise String.class returns the raw text, another
            // class maps the raw text, and a null class with no type throws.
            if (type != null) {
                t = new Gson().fromJson(respBody, type);
            } else if (type != null) {//非 [,,,] 数据的话
                t = new Gson().fromJson(jsonStr, type);
            } else if (clazz == String.class) {//data只读取string类型
                t = (T) jsonStr;
            } else {
                if (clazz != null)
                    t = new Gson().fromJson(jsonStr, clazz);
                else throw new IllegalStateException("数据解析错误");
            }
        }
        return t;
    }

}
