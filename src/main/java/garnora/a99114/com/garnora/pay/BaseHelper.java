package garnora.a99114.com.garnora.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付相关的JSON与提示框工具
 */
public class BaseHelper {

    /**
     * The object's fields as a JSON object text.
     */
    public static String toJSONString(Object obj) {
        return new Gson().toJson(obj);
    }

    /**
     * The text as a JSONObject; an empty object when it is not JSON object text.
     */
    public static JSONObject string2JSON(String str) {
        if (str == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(str);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * A message box with an icon and one confirm button.
     */
    public static void showDialog(Context context, String title, String msg, int icon) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setIcon(icon)
                .setPositiveButton("确认", null)
                .show();
    }
}
