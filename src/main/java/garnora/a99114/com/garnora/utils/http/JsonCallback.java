/*
 * Callback for the common response envelope: the body is a JSON object whose code field decides
 * the outcome. Success codes pull the payload out of a wrapper field and map it to T with Gson, or
 * return it as text when T is String. Error codes throw an IllegalStateException carrying either
 * the server message or the code itself. Before each request, the JSON Accept header and the
 * stored loginCode are attached.
 */
package garnora.a99114.com.garnora.utils.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.Application;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonCallback<T> extends AbsCallback<T> {
    private Class<T> clazz;
    private Type type;

    //支持 string,class,type
    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        request.headers("Accept", "application/json");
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
        JSONObject jsonObject = new JSONObject(responseData);
        Logger.e(jsonObject.toString());

        // optString yields an empty string when code is missing, which selects the case that maps
        // the whole object.
        String code = jsonObject.optString("code");
        String msg = jsonObject.optString("message");
        Log.d("do", code + "msg" + msg);
        switch (code) {
            case "0000": {//自定义,表示获取的respBody类型的数据
                // The payload is read from respBody, or else from entity; get throws JSONException
                // when both are absent. Any value that is not an object, array or string, JSON
                // null included, stays in data and leaves respBody empty.
                Object data = jsonObject.opt("respBody");
                if (data == null)
                    data = jsonObject.get("entity");
                String respBody = "";
                if (data instanceof JSONObject)
                    respBody = ((JSONObject) data).toString();
                if (data instanceof JSONArray)
                    respBody = ((JSONArray) data).toString();
                if (data instanceof String)
                    respBody = (String) data;

                if (clazz == String.class) {//data只读取string类型
                    return (T) respBody;
                } else {
                    if (clazz != null)
                        return new Gson().fromJson(respBody, clazz);
                    else if (type != null)
                        return new Gson().fromJson(respBody, type);
                }
                // Reached only when neither clazz nor type is set, which leads to the exception
                // after the switch.
                break;
            }
            case "200": {//自定义,表示获取的respBody类型的数据
                // Same extraction as 0000, but every lookup uses opt and result is added as a
                // third fallback, so a missing payload gives an empty string instead of an
                // exception. Example: {"code":"200","result":[1,2]} has no respBody or entity, so
                // respBody becomes "[1,2]".
                Object data = jsonObject.opt("respBody");

                if (data == null) {//缺省判断
                    data = jsonObject.opt("entity");
                    if (data == null)
                        data = jsonObject.opt("result");

                }
                String respBody = "";
                if (data instanceof JSONObject)
                    respBody = ((JSONObject) data).toString();
                if (data instanceof JSONArray)
                    respBody = ((JSONArray) data).toString();
                if (data instanceof String)
                    respBody = (String) data;

                if (clazz == String.class) {//data只读取string类型
                    return (T) respBody;
                } else {
                    if (clazz != null)
                        return new Gson().fromJson(respBody, clazz);
                    else if (type != null)
                        return new Gson().fromJson(respBody, type);
                }
                break;
            }
            case "-100": {
                Logger.e("参数不足");
                Logger.e("" + msg);
                throw new IllegalStateException(msg);
            }
            // The exception message is the code itself rather than the server message, so onError
            // in DialogCallback can match "-1" and send the user to login.
            case "-1": {
                Logger.e("用户未登录,可能logincode为空或者有误");
                throw new IllegalStateException(code);
            }
            case "400": {
                Logger.e("参数有误,返回400");
                throw new IllegalStateException(msg);
            }
            case "401": {
                Logger.e("非法的,返回401");
                throw new IllegalStateException(msg);
            }
            case "402": {
                Logger.e("被禁止的,返回402");
                throw new IllegalStateException(msg);
            }
            case "403": {
                Logger.e("返回403");
                throw new IllegalStateException(msg);
            }
            case "404": {
                Logger.e("返回404");
                throw new IllegalStateException(msg);
            }
            // This case also carries the code as its message, but DialogCallback's onError does
            // not match it.
            case "-1111":
                throw new IllegalStateException(code);
            // A body without a code field is mapped whole; for example, {"id":5} goes to Gson
            // unchanged.
            case "": {//没有code时直接解析整个数据
                String respBody = "";
                if (jsonObject instanceof JSONObject)
                    respBody = jsonObject.toString();

                if (clazz == String.class) {//data只读取string类型
                    return (T) respBody;
                } else {
                    if (clazz != null)
                        return new Gson().fromJson(respBody, clazz);
                    else if (type != null)
                        return new Gson().fromJson(respBody, type);
                }
                break;
            }
            // Any other code, 0001 for instance, throws with the server message.
            default:
                throw new IllegalStateException(msg);
        }
        throw new IllegalStateException("数据解析错误");
    }
}
