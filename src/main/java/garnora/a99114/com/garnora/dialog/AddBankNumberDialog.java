/*
 * Confirmation dialog tied to one bank card entry: it shows a message and a right-hand button
 * label given by the caller, and remembers the card's adapter position and id. Pressing the right
 * button hands the dialog itself to the DialogIF callback, which can read getPosition and
 * getDeleteId to act on that card; the left button only dismisses. The views exist only after
 * onCreateView, and setUiBeforShow relies on that.
 */
package garnora.a99114.com.garnora.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

import garnora.a99114.com.garnora.R;

public class AddBankNumberDialog extends BaseDialog {
    Context mContext;
    TextView mTextView_content;
    TextView mTextView_right;
    TextView mTextView_left;
    String content;
    String right;
    //银行卡列表适配器中的位置
    int position;

    //银行卡id
    String deleteId;

    public int getPosition() {
        return position;
    }

    public String getDeleteId() {
        return deleteId;
    }


    DialogIF mDialogIF;

    public interface DialogIF {
        void onClickRight(AddBankNumberDialog addBankNumberDialog);
    }


    /**
     * Stores the text and card data only; nothing is drawn until onCreateView runs.
     */
    public AddBankNumberDialog(Context context, DialogIF dialogIF, String content, String right, int position, String deleteId) {
        super(context);
        mDialogIF = dialogIF;
        this.mContext = context;
        this.content = content;
        this.right = right;
        this.position = position;
        this.deleteId = deleteId;
    }

    @Override
    public View onCreateView() {
        // Width is 85% of the screen; the inflated layout gets a white background with 5dp rounded
        // corners.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_addbanknumber, null);

        mTextView_content = (TextView) inflate.findViewById(R.id.dialog_content);
        mTextView_right = (TextView) inflate.findViewById(R.id.dialog_right);
        mTextView_left = (TextView) inflate.findViewById(R.id.dialog_left);
        mTextView_content.setText(content);
        mTextView_right.setText(right);
        inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // The right button does not dismiss; closing is left to the callback.
        mTextView_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogIF.onClickRight(AddBankNumberDialog.this);
            }
        });

        mTextView_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
