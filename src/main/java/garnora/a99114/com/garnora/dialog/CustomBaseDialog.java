/*
 * Small rounded dialog that plays a swing animation on show and reports a tap on its single text
 * view to the ChangeIF callback, passing the dialog so the callback can dismiss it or read from
 * it. The text view is found in onCreateView and wired in setUiBeforShow, so that order must hold.
 */
package garnora.a99114.com.garnora.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.flyco.animation.Attention.Swing;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import garnora.a99114.com.garnora.R;

import java.util.List;

public class CustomBaseDialog extends BaseDialog {
    Context context;
    TextView tv;
    ChangeIF mChangeIF;


    public CustomBaseDialog(Context context, ChangeIF mChangeIF) {
        super(context, true);
        this.context = context;
        this.mChangeIF = mChangeIF;
    }


    public interface ChangeIF {
        void Onclick(CustomBaseDialog dialog);
    }

    @Override
    public View onCreateView() {
        // 85% of screen width, with a white background and 5dp corners, like the other dialogs
        // here.
        widthScale(0.85f);
        showAnim(new Swing());
        View inflate = View.inflate(context, R.layout.dialog_custom_base, null);
        tv = (TextView) inflate.findViewById(R.id.dialog_tv);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself on tap.
                mChangeIF.Onclick(CustomBaseDialog.this);
            }
        });
    }

    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }
}
