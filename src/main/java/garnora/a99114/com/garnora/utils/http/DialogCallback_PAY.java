package garnora.a99114.com.garnora.utils.http;

import android.content.Context;
import android.support.annotation.Nullable;

import com.lzy.okhttputils.request.BaseRequest;

import garnora.a99114.com.garnora.dialog.CustomDialog;

import java.lang.reflect.Type;

/**
 * A payment-host reply (ret_code / ret_msg, payload resp_body or agreement_list) parsed as
 * JsonCallback_Pay does, with a progress dialog from onBefore to onAfter.
 */
public abstract class DialogCallback_PAY<T> extends JsonCallback_Pay<T> {

    private final CustomDialog dialog;

    public DialogCallback_PAY(Context context, Type type) {
        super(type);
        dialog = new CustomDialog(context);
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onAfter(@Nullable T t, @Nullable Exception e) {
        super.onAfter(t, e);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
