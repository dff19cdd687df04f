/*
 * Top-anchored, full-width appointment form for ExhibitionDetailActivity. It collects a visitor
 * name, a phone number prefilled from the stored "mobile" preference, a visit date from a date
 * picker, and a visitor count picked from eleven tappable text views. A single onClick handler
 * routes every click by view id, and count taps go through setCurrentNum, which keeps at most one
 * view selected and remembers it in currentTextView. Commit runs check and, only if it passes,
 * sends the four texts to commitAppointment and dismisses the dialog.
 */
package garnora.a99114.com.garnora.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.activity.ExhibitionDetailActivity;
import garnora.a99114.com.garnora.utils.PreferenceUtils;
import garnora.a99114.com.garnora.utils.ScreenUtils;
import garnora.a99114.com.garnora.utils.ToastUtils;

import java.util.Calendar;

public class PointmentDialog extends Dialog implements View.OnClickListener{

    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv7;
    private TextView tv8;
    private TextView tv9;
    private TextView tv10;
    private TextView tv10_;
    private ExhibitionDetailActivity activity;
    private TextView tvTime;
    /**
     * Today's date, captured once in initView. month is zero-based as Calendar returns it, which
     * matches the date picker's month argument.
     */
    private int day;
    private int month;
    private int year;
    private Calendar calendar;
    /**
     * The chosen visitor-count view, null until the first tap; check relies on this to block
     * commit.
     */
    private TextView currentTextView;
    private EditText etName;
    private EditText etPhone;

    public PointmentDialog(ExhibitionDetailActivity activity) {
        super(activity, R.style.apointmentDialog);
        this.activity = activity ;
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.dialog_apointment, null  );
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        String mobile = PreferenceUtils.getPrefString(activity, "mobile", "");
        // setContentView must come before the Dialog.findViewById calls below, which search the
        // content view set here.
        setContentView(view);
        etPhone = (EditText) view.findViewById(R.id.et_phone);
        etName = (EditText) view.findViewById(R.id.et_name);
        etPhone.setText(mobile);
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv4 = (TextView) findViewById(R.id.tv_4);
        tv5 = (TextView) findViewById(R.id.tv_5);
        tv6 = (TextView) findViewById(R.id.tv_6);
        tv7 = (TextView) findViewById(R.id.tv_7);
        tv9 = (TextView) findViewById(R.id.tv_9);
        tv8 = (TextView) findViewById(R.id.tv_8);
        tv10 = (TextView) findViewById(R.id.tv_10);
        tv10_ = (TextView) findViewById(R.id.tv_10_);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        tv6.setOnClickListener(this);
        tv7.setOnClickListener(this);
        tv8.setOnClickListener(this);
        tv9.setOnClickListener(this);
        tv10.setOnClickListener(this);
        tv10_.setOnClickListener(this);
        getWindow().setGravity(Gravity.TOP);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(activity) ;
        getWindow().setAttributes(attributes);
        // Taps outside the window do not close the form; the cancel button or a successful commit
        // dismisses it.
        setCanceledOnTouchOutside(false);

        tvTime = (TextView) view.findViewById(R.id.tv_time);
        view.findViewById(R.id.btn_cacle).setOnClickListener(this);
        view.findViewById(R.id.btn_commit).setOnClickListener(this);
        view.findViewById(R.id.ll_time_piker).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                if (check()) {
                    // currentTextView cannot be null here, because check returns true only after
                    // testing it.
                    activity.commitAppointment(etName.getText().toString(), etPhone.getText().toString(), tvTime.getText().toString(), currentTextView.getText().toString());
                    dismiss();
                }
                break;
            case R.id.tv_1:
                setCurrentNum(tv1);
                break;
            case R.id.tv_2:
                setCurrentNum(tv2);
                break;
            case R.id.tv_3:
                setCurrentNum(tv3);
                break;
            case R.id.tv_4:
                setCurrentNum(tv4);
                break;
            case R.id.tv_5:
                setCurrentNum(tv5);
                break;
            case R.id.ll_time_piker:
                // The picker always opens on the date captured in initView, not on a date picked
                // earlier.
                new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int setYear, int setMonthOfYear, int setDayOfMonth) {

                        // 按年月日整体比较，不能早于今天
                        int picked = setYear * 10000 + setMonthOfYear * 100 + setDayOfMonth;
                        // Packing as year*10000 + month*100 + day orders dates correctly because
                        // month and day stay below 100. Within one year, month index 3 day 1 adds
                        // 301 while month 2 day 31 adds 231, so the later date packs higher.
                        // Picking today itself passes, since equal values are not less.
                        int today = year * 10000 + month * 100 + day;
                        if (picked < today) {
                            ToastUtils.showToast("请选择今天以后的日期！");
                        } else {
                            // The shown month adds 1 because the picker's month is zero-based.
                            tvTime.setText(setYear + "-" + (setMonthOfYear + 1) + "-" + setDayOfMonth);
                        }
                    }
                }, year, month, day).show();
                break;
            case R.id.tv_6:
                setCurrentNum(tv6);
                break;
            case R.id.tv_7:
                setCurrentNum(tv7);
                break;
            case R.id.tv_8:
                setCurrentNum(tv8);
                break;
            case R.id.tv_9:
                setCurrentNum(tv9);
                break;

            case R.id.tv_10:
                setCurrentNum(tv10);
                break;
            case R.id.tv_10_:
                setCurrentNum(tv10_);
                break;
            case R.id.btn_cacle:
                dismiss();
                break;
        }
    }

    private void setCurrentNum(TextView textView) {
        // The first tap only selects; later taps deselect the previous view first, so at most one
        // count view is selected. Tapping the same view again leaves it selected.
        if (currentTextView == null) {
            currentTextView = textView ;
            textView.setSelected(true);
        }else {
            currentTextView.setSelected(false);
            textView.setSelected(true);
            currentTextView = textView ;
        }
    }

    private boolean check() {
        // Checks run in form order and stop at the first missing field with a toast. The date
        // counts as missing while its text still equals 请选择.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showToast("请填写来访人！");
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastUtils.showToast("请填写联系电话！");
        } else if ("请选择".equals(tvTime.getText().toString())) {
            ToastUtils.showToast("请填选择看货时间！");
        }else if (currentTextView == null ){
            ToastUtils.showToast("请填选择来访人数！");
        }else {
            return true;
        }

        return false;
    }
}
