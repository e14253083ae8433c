package com.dalvebex.common.views;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import rx.functions.Action1;

/**
 * A button that counts seconds down: while counting it shows the formatter (a String.format
 * pattern given the seconds left), and at zero it calls the end action.
 */
public class TimerButton extends AppCompatButton {

    private String formatter = "%d";
    private Action1<TimerButton> timeEndAction;
    private int secondsLeft;
    private final Runnable tick = this::tick;

    public TimerButton(Context context) {
        super(context);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimerFormatter(String formatter) {
        this.formatter = formatter;
    }

    public void setTimeEndAction(Action1<TimerButton> action) {
        timeEndAction = action;
    }

    /** Starts counting down from seconds, replacing a running count. */
    public void start(int seconds) {
        removeCallbacks(tick);
        secondsLeft = seconds;
        setText(String.format(formatter, secondsLeft));
        postDelayed(tick, 1000);
    }

    private void tick() {
        secondsLeft--;
        if (secondsLeft > 0) {
            setText(String.format(formatter, secondsLeft));
            postDelayed(tick, 1000);
        } else if (timeEndAction != null) {
            timeEndAction.call(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
