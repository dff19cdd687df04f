package garnora.a99114.com.garnora.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import garnora.a99114.com.garnora.R;

/**
 * The "get SMS code" button. startTimer(seconds) disables it and counts down once a second
 * ("59秒后重新获取"); at zero it shows its former text again and can be clicked once more.
 */
public class TimeButton extends Button {

    private CharSequence textBefore;
    private int secondsLeft;
    private boolean counting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft <= 0) {
                stopTimer();
                return;
            }
            setText(getContext().getString(R.string.views_time_button_left, secondsLeft));
            secondsLeft--;
            postDelayed(this, 1000);
        }
    };

    public TimeButton(Context context) {
        super(context);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts (or restarts) the countdown from the given number of seconds.
     */
    public void startTimer(int seconds) {
        removeCallbacks(tick);
        if (!counting) {
            textBefore = getText();
            counting = true;
        }
        secondsLeft = seconds;
        setEnabled(false);
        tick.run();
    }

    private void stopTimer() {
        removeCallbacks(tick);
        if (counting) {
            counting = false;
            setText(textBefore);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopTimer();
        super.onDetachedFromWindow();
    }
}
