/*
 * Binds the first phone-change screen's views and clicks to ChangeBindingPhoneAcitivity. It works
 * like the second screen's binding but uses the changebindingphone_ ids and looks up the phone
 * field as a TextView. The constructor stores each view in the target and sends both buttons'
 * clicks through debouncing listeners to target.click. unbind nulls the fields, removes the
 * listeners through the two saved views and drops the target, so it can run only once.
 */
package garnora.a99114.com.garnora.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import garnora.a99114.com.garnora.R;
import garnora.a99114.com.garnora.utils.TimeButton;

/**
 * 针对Activity
 * 注解处理类,用于每个界面,实现了Unbinder接口.
 */
public class ChangeBindingPhoneAcitivity_ViewBinding<T extends ChangeBindingPhoneAcitivity> implements Unbinder {

    //定义变量
    protected T target;
    private View nextButtonView, timeButtonYzmView;


    /**
     * 完成 目标组件 之间的绑定.核心代码块
     *
     * @param target   需要注解的对象
     * @param finder   查找辅助类，帮助寻找控件
     * @param source   查找控件的来源
     */
    public ChangeBindingPhoneAcitivity_ViewBinding(final T target, Finder finder, Object source) {
        //建立连接
        this.target = target;


        //查找控件并注册点击事件
        target.mEditText_phone = finder.findRequiredViewAsType(source, R.id.changebindingphone_et_phone, "field 'mEditText_phone'", TextView.class);
        // Fields are filled before any listener is set, so target.click never runs with unset
        // views.
        target.mEditText_yzm = finder.findRequiredViewAsType(source, R.id.changebindingphone_et_yzm, "field 'mEditText_yzm'", EditText.class);
        // findRequiredView is used here because the same View is both cast into the field and
        // given the click listener.
        View view = finder.findRequiredView(source, R.id.changebindingphone_tb_yzm, "field 'mTimeButton_yzm' and method 'click'");
        target.mTimeButton_yzm = finder.castView(view, R.id.changebindingphone_tb_yzm, "field 'mTimeButton_yzm'", TimeButton.class);
        timeButtonYzmView = view;
        // Repeated taps close together are filtered before target.click runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // 防抖动点击事件类
            @Override
            public void doClick(View p0) {
                // 交给目标对象的点击方法处理
                target.click(p0);

            }
        });

        // Reusing the local variable is fine because the time button's view was already saved in
        // timeButtonYzmView.
        view = finder.findRequiredView(source, R.id.changebindingphone_bt_next, "field 'mButton_next' and method 'click'");
        target.mButton_next = finder.castView(view, R.id.changebindingphone_bt_next, "field 'mButton_next'", Button.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }





    /** 解除绑定*/
    @Override public void unbind() {

        T target = this.target;
        // A second unbind finds target already null and throws instead of releasing views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        //引用释放--避免内存泄漏.
        target.mEditText_phone = null;
        target.mEditText_yzm = null;
        target.mTimeButton_yzm = null;
        target.mButton_next = null;

        // The listeners are removed through the saved views because the target's button fields
        // were just nulled.
        timeButtonYzmView.setOnClickListener(null);
        timeButtonYzmView = null;

        nextButtonView.setOnClickListener(null);
        nextButtonView = null;

        // Setting target to null last is what the check above uses to detect a repeated unbind.
        this.target = null;
    }
}
