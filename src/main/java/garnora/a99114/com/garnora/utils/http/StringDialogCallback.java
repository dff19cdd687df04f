package garnora.a99114.com.garnora.utils.http;

import android.content.Context;
import android.support.annotation.Nullable;

import com.lzy.okhttputils.request.BaseRequest;

import garnora.a99114.com.garnora.dialog.CustomDialog;

/**
 * The raw response text (see Callback), with a progress dialog from onBefore to onAfter when a
 * context is given.
 */
public abstract class StringDialogCallback extends Callback<String> {

    private CustomDialog dialog;

    public StringDialogCallback(Context context) {
        super(String.class);
        // A fragment asks before it is attached (setUserVisibleHint): no context, no dialog.
        if (context != null) dialog = new CustomDialog(context);
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onAfter(@Nullable String s, @Nullable Exception e) {
        super.onAfter(s, e);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
