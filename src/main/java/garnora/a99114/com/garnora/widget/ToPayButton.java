/*
 * Counts a remaining time down once per second on its label and tells onTimeOutListener when it
 * reaches zero. setTime splits milliseconds into hours, minutes and seconds and, with autoRun,
 * starts run, which calls countdown and reposts itself every 1000 ms; countdown borrows from
 * minutes and hours and sets timeout at zero.
 */
package garnora.a99114.com.garnora.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import garnora.a99114.com.garnora.R;

public class ToPayButton extends LinearLayout implements Runnable {
    private TextView tvTime;
    private long remain;
    private int hour;
    private int minute;
    private int second;
    /**
     * Set at zero so later ticks stop changing the label; cleared by a new positive setTime.
     */
    private boolean timeout;
    private onTimeOutListener onTimeOutListener;

    public void setOnTimeOutListener(ToPayButton.onTimeOutListener onTimeOutListener) {
        this.onTimeOutListener = onTimeOutListener;
    }

    public ToPayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void setTime(long time, boolean autoRun) {
        this.remain = time;
        if (time <= 0) {
            // A zero or negative time reports timeout at once, so the listener must already be
            // set.
            onTimeOutListener.onTimeOut();
        } else {
            // A new positive time counts down again after an earlier timeout.
            timeout = false;
            // Whole days are dropped; 3,723,000 ms gives 1, 2 and 3, shown as （01:02:03）.
            hour = (int) (remain % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
            minute = (int) (remain % (60 * 60 * 1000) / (60 * 1000));
            second = (int) (remain % (60 * 1000) / 1000);
            tvTime.setText(String.format("（%02d:%02d:%02d）", hour, minute, second));
            if (autoRun) {
                // Calling run directly takes one second off at once, then schedules the next tick;
                // a tick already posted is dropped first, so only one chain runs.
                removeCallbacks(this);
                this.run();
            }
        }
    }

    private void countdown() {
        second--;
        // Borrowing: 1:00:00 goes to 0:59:59, and 0:00:00 becomes -1 seconds, which clamps to zero
        // and fires the listener.
        if (second < 0) {
            if (minute <= 0) {
                if (hour <= 0) {
                    hour = 0;
                    minute = 0;
                    second = 0;
                    onTimeOutListener.onTimeOut();
                    timeout = true;
                } else {
                    hour--;
                    minute = 59;
                    second = 59;
                }
            } else {
                minute--;
                second = 59;
            }
        }
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.view_to_pay_button, null);
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        removeAllViews();
        addView(view);
    }

    @Override
    public void run() {
        if (!timeout) {
            countdown();
            // Unpadded, unlike setTime, so 01:02:03 ticks to 1:2:2.
            tvTime.setText(String.format("（%d:%d:%d）", hour, minute, second));
        }
        // Reposts every second even after timeout.
        postDelayed(this, 1000);
    }

    public interface onTimeOutListener {
        public void onTimeOut();
    }
}
