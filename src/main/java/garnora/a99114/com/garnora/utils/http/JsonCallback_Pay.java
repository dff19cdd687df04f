/*
 * Turns a payment-service HTTP response into a typed result. parseNetworkResponse reads the JSON
 * envelope and accepts ret_code "0000" or "200". It takes the payload from resp_body, or from
 * agreement_list when resp_body is absent, and converts it with Gson using the Class or Type given
 * to the constructor. Any other code becomes an exception. onBefore adds JSON and loginCode
 * headers to each request before it is sent.
 */
package garnora.a99114.com.garnora.utils.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okhttputils.callback.AbsCallback;
import com.lzy.okhttputils.request.BaseRequest;

import garnora.a99114.com.garnora.Application;
import garnora.a99114.com.garnora.utils.PreferenceUtils;

import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类描述：json转为泛型对象的数据回调抽象类，最常见的就是解析 code, msg, data 这一套
 */
public abstract class JsonCallback_Pay<T> extends AbsCallback<T> {

    /**
     * Exactly one of clazz and type is set, by whichever constructor ran, and the other stays
     * null.
     */
    private Class<T> clazz;
    private Type type;

    public JsonCallback_Pay(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonCallback_Pay(Type type) {
        this.type = type;
    }

    @Override
    public T parseNetworkResponse(Response response) throws Exception {
        String result = response.body().string();

        if(TextUtils.isEmpty(result)){
            return null;
        }

        JSONObject jsonObject = new JSONObject( result);
        // optString yields an empty string when ret_code is absent, so the switch never sees null
        // and a missing code falls to the error branch.
        String retCode = jsonObject.optString("ret_code");
        if(retCode.equals("200")){
            retCode ="0000";
        }
        String retMsg = jsonObject.optString("ret_msg");

        switch (retCode) {
                case "0000":
                    Object resp_body = jsonObject.opt("resp_body");
                    // opt returns null only for a missing key; an explicit JSON null matches none
                    // of the instanceof checks below and leaves json empty.
                    if (resp_body==null){
                        resp_body=jsonObject.opt("agreement_list");
                    }
                    String json = "";
                    if(resp_body instanceof JSONObject ){
                        json = ((JSONObject) resp_body).toString();
                    }
                    if(resp_body instanceof JSONArray ){
                        json = ((JSONArray) resp_body).toString();
                    }
                    if(resp_body instanceof String ){
                        json = (String)resp_body;
                    }
                    // String results are returned as the raw body text
                    Object t = json;
                    // For String.class the extracted payload text is returned unparsed; if both
                    // clazz and type are null, a constructor was given null and parsing fails
                    // here.
                    if (clazz != String.class) {
                        if(clazz != null){
                            t = new Gson().fromJson(json, clazz);
                        }else if(type != null){
                            t = new Gson().fromJson(json, type);
                        }else{
                            throw new IllegalStateException("数据解析错误");
                        }
                    }
                    return (T) t;
                default:
                    throw new IllegalStateException("错误代码：" + retCode + "，错误信息：" + retMsg);
        }
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        request.headers("Accept", "application/json");
        // Sends an empty loginCode when none is stored in preferences.
        request.headers("loginCode", PreferenceUtils.getPrefString(Application.getApplication(),"loginCode",""));
    }
}
