/*
 * Bottom-sliding dialog for choosing invoice options: a header type (none, personal or company), a
 * content category and, for a company header, a company name. The constructor takes the previous
 * choices. onCreateView inflates the layout, restores those choices into the radio buttons and
 * only then attaches the change listeners, and setUiBeforShow wires the submit button. The
 * selections live in the content and unitorpersonal fields, which the listeners update and the
 * submit handler validates before handing them to the InvoiceDialogIF callback together with this
 * dialog.
 */
package garnora.a99114.com.garnora.dialog;

import android.content.Context;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flyco.animation.SlideEnter.SlideBottomEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.orhanobut.logger.Logger;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.ToastUtils;

public class InvoiceDialog extends BaseDialog {
    Context mContext;
    RadioGroup mRadioGroup_content, dialog_invoice_rg_header;
    RadioButton radioButton_unit, radioButton_personal, radioButton_office, radioButton_consumable, radioButton_detail, dialog_invoice_rb_no;
    EditText editText_companyname;
    TextView textView_submit;
    String companyname, content;
    LinearLayout mLinearLayout;
    InvoiceDialogIF mInvoiceDialogIF;
    // 0是不开发票，1是个人，2是单位，3是未选择
    int unitorpersonal = 3;
    InputMethodManager inputMethodManager;

    /**
     * unitorpersonal is expected to be one of the codes 0 to 3 noted on the field. content must
     * not be null, because onCreateView switches on it; it should be one of the three category
     * labels or empty.
     */
    public InvoiceDialog(Context context, InvoiceDialogIF InvoiceDialogIF, String companyname, String content, int unitorpersonal) {
        super(context, true);
        mInvoiceDialogIF = InvoiceDialogIF;
        mContext = context;
        this.companyname = companyname;
        this.content = content;
        this.unitorpersonal = unitorpersonal;
    }

    @Override
    public View onCreateView() {
        final View inflate = View.inflate(mContext, R.layout.dialog_invoice, null);
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText_companyname = (EditText) inflate.findViewById(R.id.dialog_invoice_et_companyname);
        mLinearLayout = (LinearLayout) inflate.findViewById(R.id.invoice_ll);
        textView_submit = (TextView) inflate.findViewById(R.id.dialog_invoice_tv_submit);
        radioButton_personal = (RadioButton) inflate.findViewById(R.id.dialog_invoice_rb_personal);
        mRadioGroup_content = (RadioGroup) inflate.findViewById(R.id.dialog_invoice_rg_content);
        dialog_invoice_rg_header = (RadioGroup) inflate.findViewById(R.id.dialog_invoice_rg_header);
        radioButton_unit = (RadioButton) inflate.findViewById(R.id.dialog_invoice_rb_unit);
        radioButton_office = (RadioButton) inflate.findViewById(R.id.dialog_invoice_rb_office);
        radioButton_consumable = (RadioButton) inflate.findViewById(R.id.dialog_invoice_rb_consumable);
        radioButton_detail = (RadioButton) inflate.findViewById(R.id.dialog_invoice_rb_detail);
        dialog_invoice_rb_no = (RadioButton) inflate.findViewById(R.id.dialog_invoice_rb_no);
        showAnim(new SlideBottomEnter());
        dismissAnim(new SlideBottomExit());
        // Clearing the header group first means code 3 leaves no header selected, because the
        // restore below checks a button only for codes 0 to 2.
        dialog_invoice_rg_header.clearCheck();
        editText_companyname.setText(companyname);

        // Code 1 shows the content row without the name field, 2 shows both, and 0 hides both.
        // Code 3, or any other value, falls through to the last branch, which shows the content
        // row without the name field.
        if (unitorpersonal == 1) {
            editText_companyname.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
        } else if (unitorpersonal == 2) {
            editText_companyname.setVisibility(View.VISIBLE);
            mLinearLayout.setVisibility(View.VISIBLE);
        } else if (unitorpersonal == 0) {
            editText_companyname.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.GONE);
        } else {
            editText_companyname.setVisibility(View.GONE);
            mLinearLayout.setVisibility(View.VISIBLE);
        }
        // The content and header buttons are restored before the listeners below are attached, so
        // those listeners don't fire now. Otherwise the header listener would blank content right
        // after it was restored.
        switch (content) {
            case "办公用品":
                radioButton_office.setChecked(true);
                break;
            case "耗材":
                radioButton_consumable.setChecked(true);
                break;
            case "明细":
                radioButton_detail.setChecked(true);
                break;
        }
        switch (unitorpersonal) {
            case 0:
                dialog_invoice_rb_no.setChecked(true);
                break;
            case 1:
                radioButton_personal.setChecked(true);
                break;
            case 2:
                radioButton_unit.setChecked(true);
                break;
        }
        // Ids that match no case leave content unchanged; this includes -1, which is sent when the
        // group is cleared.
        mRadioGroup_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {

                    case R.id.dialog_invoice_rb_office:
                        content = "办公用品";
                        break;
                    case R.id.dialog_invoice_rb_consumable:
                        content = "耗材";
                        break;
                    case R.id.dialog_invoice_rb_detail:
                        content = "明细";
                        break;
                }
            }
        });
        // Any header change resets the content choice: the content group is cleared, and content
        // is set to empty after the switch, so the user must pick a category again under the new
        // header. Choosing personal also empties the company name field.
        dialog_invoice_rg_header.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                Logger.e("非金属块话费卡仕达");
                switch (checkedId) {
                    case R.id.dialog_invoice_rb_no:
                        editText_companyname.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.GONE);
                        unitorpersonal = 0;
                        mRadioGroup_content.clearCheck();
                        break;
                    case R.id.dialog_invoice_rb_unit:
                        editText_companyname.setVisibility(View.VISIBLE);
                        mLinearLayout.setVisibility(View.VISIBLE);
                        unitorpersonal = 2;
                        mRadioGroup_content.clearCheck();
                        break;

                    case R.id.dialog_invoice_rb_personal:
                        editText_companyname.setVisibility(View.GONE);
                        mLinearLayout.setVisibility(View.VISIBLE);
                        unitorpersonal = 1;
                        editText_companyname.setText("");
                        mRadioGroup_content.clearCheck();
                        break;
                }
                // This runs after clearCheck, whose callback leaves content untouched, so the
                // empty value is what remains.
                content = "";
                Logger.e(content);
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        textView_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before validation toasts appear.
                inputMethodManager.hideSoftInputFromWindow(editText_companyname.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Validation order: code 3 asks for a header, codes 1 and 2 need a content choice,
                // code 2 also needs a non-blank trimmed company name, and code 0 drops any
                // content. For example, a company header with a content chosen but a name of only
                // spaces stops at the name prompt.
                if (unitorpersonal == 3) {
                    ToastUtils.showToast("请选择发票抬头");
                    return;
                } else if (unitorpersonal == 1) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast("请选择发票内容");
                        return;
                    }
                }
                if (unitorpersonal == 0) {
                    content = "";
                }
                if (unitorpersonal == 2) {
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast("请选择发票内容");
                        return;
                    }
                    if (TextUtils.isEmpty(editText_companyname.getText().toString().trim())) {
                        ToastUtils.showToast("请输入公司名称");
                        return;
                    }
                }
                // The dialog is not dismissed here; the callback receives it along with the
                // trimmed name. For codes 0 and 1, that name is whatever the hidden name field
                // holds.
                mInvoiceDialogIF.onClickSubmit(InvoiceDialog.this, editText_companyname.getText().toString().trim(), content, unitorpersonal);
            }
        });
    }

    /**
     * Implemented by the caller to receive the validated selection, with the same code values that
     * unitorpersonal uses.
     */
    public interface InvoiceDialogIF {
        public void onClickSubmit(InvoiceDialog dialog, String companyname, String content, int unitorpersonal);
    }
}
