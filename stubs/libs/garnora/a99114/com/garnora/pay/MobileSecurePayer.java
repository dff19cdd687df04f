// Stand-in for the payment SDK's MobileSecurePayer (LianLian secure pay), a billing service that
// is not rebuilt here. It never takes a payment: every pay() answers unpaid, as a payment the user
// broke off would end, by posting to the caller's handler a message (what = the caller's code,
// obj = the JSON result text) whose ret_code is not "0000".
package garnora.a99114.com.garnora.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

public class MobileSecurePayer {

    /**
     * Starts a payment of the order in content (JSON). Returns true when the request was taken;
     * the result arrives later on handler.
     */
    public boolean pay(String content, Handler handler, int what, Activity activity, boolean isTestMode) {
        String result = "{\"ret_code\":\"1006\",\"ret_msg\":\"用户中途取消支付\"}";
        handler.sendMessage(Message.obtain(handler, what, result));
        return true;
    }
}
