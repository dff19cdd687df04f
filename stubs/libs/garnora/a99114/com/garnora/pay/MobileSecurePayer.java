// Stand-in for the payment SDK's MobileSecurePayer (LianLian secure pay), a billing service that
// is not rebuilt here. It never takes a payment: every pay() answers unpaid, as a payment the user
// broke off would end, by posting to the caller's handler a message (what = the caller's code,
// obj = the JSON result text) whose ret_code is not "0000".
package garnora.a99114.com.garnora.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {

    /**
     * Starts a payment of the order in content (JSON). Returns true when the request was taken;
     * the result arrives later on handler.
     */
    public boolean pay(String content, Handler handler, int what, Activity activity, boolean isTestMode) {
        if (handler == null) return false;
        JSONObject result = new JSONObject();
        try {
            result.put("ret_code", "1006");
            result.put("ret_msg", "用户中途取消支付");
            String noOrder = orderNumber(content);
            if (noOrder != null) result.put("no_order", noOrder);
        } catch (JSONException e) {
            return false;
        }
        handler.sendMessage(Message.obtain(handler, what, result.toString()));
        return true;
    }

    private static String orderNumber(String content) {
        try {
            String noOrder = new JSONObject(content).optString("no_order");
            return noOrder.isEmpty() ? null : noOrder;
        } catch (JSONException | NullPointerException e) {
            return null;
        }
    }
}
