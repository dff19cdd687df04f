/*
 * Loading-indicator dialog: it inflates a layout holding a SpinKitView spinner and turns off
 * dimming, so the screen behind stays undimmed while it shows.
 */
package garnora.a99114.com.garnora.dialog;

import android.content.Context;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.github.ybq.android.spinkit.SpinKitView;

import garnora.a99114.com.garnora.R;

public class CustomDialog extends BaseDialog{
    Context mContext;
    public CustomDialog(Context context) {
        super(context);
        this.mContext=context;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_progress, null);
        SpinKitView mSpinKitView=(SpinKitView)inflate.findViewById(R.id.spin_kit);
        dimEnabled(false);
        return inflate;

    }

    /**
     * Nothing to wire, since the spinner needs no listeners.
     */
    @Override
    public void setUiBeforShow() {

    }

}
