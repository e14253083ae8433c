package com.dalvebex.tongzhuogame.utils.reddot;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The unread-count dot. When dragging is enabled, dragging it farther than three times its size
 * and letting go clears it ("explores" it) and tells the listener.
 */
public class RedDotView extends TextView {

    public interface ExploredListener {
        void onExplored();
    }

    private ExploredListener exploredListener;
    private boolean dragEnabled = true;
    private float downX;
    private float downY;

    public RedDotView(Context context) {
        this(context, null);
    }

    public RedDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF3B30);
        bg.setCornerRadius(100f);
        setBackground(bg);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }

    public void setExploredListener(ExploredListener listener) {
        this.exploredListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setUnreadCount(int count) {
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!dragEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                setTranslationX(event.getRawX() - downX);
                setTranslationY(event.getRawY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance = (float) Math.hypot(getTranslationX(), getTranslationY());
                setTranslationX(0f);
                setTranslationY(0f);
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && distance > 3 * Math.max(getWidth(), getHeight())) {
                    setUnreadCount(0);
                    if (exploredListener != null) {
                        exploredListener.onExplored();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
