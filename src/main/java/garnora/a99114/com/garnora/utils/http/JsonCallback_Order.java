/*
 * Callback for order responses: the body is a JSON object whose code decides the outcome. On
 * success, the whole object, envelope fields included, is mapped to T. Code -1 sends the user to
 * login before throwing, and the listed error codes throw with the server message. Every other
 * code, including a missing one, is also mapped whole. Each request first gets the JSON Accept
 * header and the stored loginCode.
 */
package garnora.a99114.com.garnora.utils.http;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.Application;
import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.LoginActivity;
import garnora.a99114.com.garnora.base.BaseActivity;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonCallback_Order<T> extends AbsCallback<T> {
    private BaseActivity activity;
    private Class<T> clazz;
    private Type type;

    //支持 string,class,type
    public JsonCallback_Order(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * Only this constructor sets activity; without one the -1 branch opens login from the
     * application.
     */
    public JsonCallback_Order(BaseActivity activity, Type type) {
        this.type = type;
        this.activity = activity;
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
        // An empty body returns null before any JSON parsing, and a non-object body makes the
        // JSONObject constructor throw.
        if (TextUtils.isEmpty(responseData)) return null;

        JSONObject jsonObject = new JSONObject(responseData);

        // optString returns an empty string for a missing code, which falls to default.
        String code = jsonObject.optString("code");
        String msg = jsonObject.optString("message");
        Log.d("do", code + "msg" + msg);
        switch (code) {
            case "200": {//自定义,表示获取整个返回的数据
                // data is the parsed object itself, so respBody is the whole body re-serialized.
                // Example: {"code":"200","message":"ok","id":7} reaches Gson intact, and T
                // receives id along with any code or message fields it declares.
                Object data = jsonObject;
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
                    // Each constructor sets one target, so only one of these paths applies; with
                    // neither set, parsing fails here.
                    if (clazz != null)
                        return new Gson().fromJson(respBody, clazz);
                    else if (type != null)
                        return new Gson().fromJson(respBody, type);
                    else throw new IllegalStateException("数据解析错误");
                }

            }
            // Codes -100 and 400 to 404 log a label and throw with the server message as the
            // exception text.
            case "-100": {
                Logger.e("参数不足");
                Logger.e("" + msg);
                throw new IllegalStateException(msg);
            }
            // Opens login with the extra mainActivity set to 3 and the push-up animation, finishes
            // this activity, then throws so onError gets the message. Without an activity, login
            // opens in a new task from the application.
            case "-1": {
                // The intent is built on the application context, so both launch paths below can
                // share it.
                Intent intent = new Intent(Application.getApplication(), LoginActivity.class);
                intent.putExtra("mainActivity", 3);
                // The new-task flag is added only here because an application context has no task
                // to start the activity into.
                if (activity == null) {
                    Application.getApplication().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    throw new IllegalStateException(msg);
                }
                // overridePendingTransition applies to the transition just started, so it must
                // follow startActivity.
                activity.startActivity(intent);
                /*跳转动画*/
                activity.overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
                activity.finish();

                throw new IllegalStateException(msg);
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
            // Mapping here matches the 200 branch; the only difference is that a missing target
            // produces an exception naming the code and the message. Example: {"code":"0000"} with
            // a Type is mapped whole.
            default: {//其他情况直接解析整个数据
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
                    else throw new IllegalStateException("错误代码：" + code + "，错误信息：" + msg);
                }
            }

        }
    }

}
