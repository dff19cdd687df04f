/*
 * Builds a dialog without a title bar whose content is the im_custom_dialog layout, filled with
 * the title, message and button text collected by the Builder. Each create() call makes a new
 * dialog, which shows the button only when button text was given.
 */
package garnora.a99114.com.garnora.im.ui.xlistview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import garnora.a99114.com.garnora.R;

/**
 * 提示对话框: a title, a message and one confirming button, built with {@link Builder}.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * The setters store values and return the builder for chaining; nothing reaches a view until
     * create() runs.
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** The button; the dialog closes, then listener is told (which is BUTTON_POSITIVE). */
        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView, because Android refuses window features once
            // content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated without a parent, so layout_ attributes on the layout's root element are
            // dropped.
            View view = LayoutInflater.from(context).inflate(R.layout.im_custom_dialog, null);
            ((TextView) view.findViewById(R.id.im_dialog_title)).setText(title);
            ((TextView) view.findViewById(R.id.im_dialog_message)).setText(message);
            TextView positive = (TextView) view.findViewById(R.id.im_dialog_positive);
            positive.setText(positiveText);
            // A button with no text is hidden with GONE and takes no space. Its listener is still
            // set, but a hidden button cannot be tapped.
            positive.setVisibility(positiveText == null ? View.GONE : View.VISIBLE);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Button text given with a null listener still closes the dialog on a tap.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            dialog.setContentView(view);
            return dialog;
        }
    }
}
