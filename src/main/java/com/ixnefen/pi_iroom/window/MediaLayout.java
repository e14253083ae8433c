/*
 * Places the video windows as children of a frame and turns touches into window clicks, long
 * presses and swaps. applyWindows copies each child's UserWindow tag into its margins and size and
 * restacks the children. Touches are matched to children by the same tags and passed to the window
 * manager, which re-lays out after a swap in layout type 1. Untagged children are neither placed
 * nor touchable.
 */
package com.ixnefen.pi_iroom.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The layout that holds the preview and the players for the SDK layout (type 1). Each child is
 * tagged with its UserWindow and laid out at the window's place; full-size windows lie below the
 * others. A tap on a window is a click, a press longer than the press threshold a long press, and
 * (when draggable) a drag further than the distance threshold swaps the window with the one it is
 * dropped on.
 */
public class MediaLayout extends FrameLayout {
    private final WindowManager2 windowManager;
    private final int dragDistanceThreshold;
    private final long pressTimeThreshold;
    private final boolean draggable;
    private View touchedChild;
    private float downX;
    private float downY;
    private long downTime;

    public MediaLayout(Context context, WindowManager2 windowManager, int dragDistanceThreshold, long pressTimeThreshold,
                       boolean draggable) {
        super(context);
        this.windowManager = windowManager;
        this.dragDistanceThreshold = dragDistanceThreshold;
        this.pressTimeThreshold = pressTimeThreshold;
        this.draggable = draggable;
    }

    /**
     * Puts every window child at its window's place.
     */
    public void applyWindows() {
        List<View> windowChildren = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof UserWindow)) {
                continue;
            }
            UserWindow window = (UserWindow) child.getTag();
            LayoutParams params = new LayoutParams(window.getWidth(), window.getHeight());
            params.leftMargin = window.getLeft();
            params.topMargin = window.getTop();
            params.setMarginStart(window.getLeft());
            child.setLayoutParams(params);
            windowChildren.add(child);
        }
        // Full-size windows sort first, the rest by index; each child is then brought to the front
        // in this order, so the last ends on top, a higher index is drawn above a lower one of the
        // same kind, and all window children sit above untagged ones.
        Collections.sort(windowChildren, (a, b) -> {
            UserWindow wa = (UserWindow) a.getTag();
            UserWindow wb = (UserWindow) b.getTag();
            boolean fullA = isFullSize(wa);
            boolean fullB = isFullSize(wb);
            if (fullA != fullB) {
                return fullA ? -1 : 1;
            }
            return Integer.compare(wa.getIndex(), wb.getIndex());
        });
        for (View child : windowChildren) {
            bringChildToFront(child);
        }
        requestLayout();
        invalidate();
    }

    private boolean isFullSize(UserWindow window) {
        // A size counts as full when it is MATCH_PARENT (-1) or equals this layout's measured
        // size; before the first layout the size is 0 and only -1 matches.
        return (window.getWidth() == LayoutParams.MATCH_PARENT || window.getWidth() == getWidth() && getWidth() > 0)
                && (window.getHeight() == LayoutParams.MATCH_PARENT || window.getHeight() == getHeight() && getHeight() > 0);
    }

    private View findWindowChild(float x, float y) {
        // Walks from the last child, which is drawn on top, so overlapping windows resolve to the
        // topmost; invisible or not yet sized children are skipped.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.getTag() instanceof UserWindow && child.getWidth() > 0
                    && child.getHeight() > 0 && x >= child.getLeft() && x < child.getRight() && y >= child.getTop()
                    && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every touch comes here, so the preview and player views inside never receive touches.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedChild = findWindowChild(event.getX(), event.getY());
                downX = event.getX();
                downY = event.getY();
                downTime = SystemClock.uptimeMillis();
                // Returning false when no window is under the finger makes the framework send no
                // more events of this gesture.
                return touchedChild != null;
            case MotionEvent.ACTION_UP: {
                View child = touchedChild;
                touchedChild = null;
                if (child == null) {
                    return false;
                }
                UserWindow window = (UserWindow) child.getTag();
                // The gesture is judged only on release: with a threshold of 10, a move from (0,0)
                // to (6,8) is 10 and still a tap; held at least the press threshold it is a long
                // press, shorter it is a click.
                double distance = Math.hypot(event.getX() - downX, event.getY() - downY);
                if (distance <= dragDistanceThreshold) {
                    if (SystemClock.uptimeMillis() - downTime >= pressTimeThreshold) {
                        windowManager.onWindowLongPress(child, window.getUid());
                    } else {
                        windowManager.onWindowClick(child, window.getUid());
                    }
                } else if (draggable) {
                    // A drop on empty space or back on the same window does nothing; without
                    // draggable a long move is consumed with no effect.
                    View target = findWindowChild(event.getX(), event.getY());
                    if (target != null && target != child) {
                        windowManager.swapWindows(window, (UserWindow) target.getTag());
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                touchedChild = null;
                return false;
            default:
                // Moves and other actions are consumed only while a window is being touched.
                return touchedChild != null;
        }
    }
}
