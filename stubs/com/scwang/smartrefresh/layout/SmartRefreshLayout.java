// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): a pull-to-refresh
// container. Its first child is the content; pulling it down while it is scrolled to the top drags
// the header in, and releasing past the trigger height refreshes until finishRefresh.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Only pull-down refresh is handled here. SmartRefreshLayout also offers a footer with load-more
 * and nested scrolling; neither exists in this stub.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    private static final float DRAG_RATE = 0.5f;

    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private int headerHeight;
    private float maxDragRate = 2.5f;
    private float triggerRate = 1f;
    private int spinner;
    private float downY;
    private boolean dragging;
    private ValueAnimator animator;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(100);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader, int width, int height) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        if (height > 0) {
            headerHeight = height;
        }
        addView(newHeader.getView(), 0, new LayoutParams(width, headerHeight));
        newHeader.onInitialized(this, headerHeight, maxDragHeight());
        return this;
    }

    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    public SmartRefreshLayout setHeaderMaxDragRate(float rate) {
        maxDragRate = rate;
        return this;
    }

    public SmartRefreshLayout setHeaderTriggerRate(float rate) {
        triggerRate = rate;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = header != null ? header.onFinish(this, success) : 0;
            postDelayed(() -> animateTo(0, () -> setState(RefreshState.None)), Math.max(delay, 0));
        }
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null || child != header.getView()) {
                return child;
            }
        }
        return null;
    }

    private int maxDragHeight() {
        return (int) (headerHeight * maxDragRate);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, old, newState);
        }
    }

    private void moveSpinner(int offset) {
        spinner = offset;
        if (header != null) {
            float percent = headerHeight == 0 ? 0 : offset / (float) headerHeight;
            if (dragging) {
                header.onPulling(percent, offset, headerHeight, maxDragHeight());
            } else {
                header.onReleasing(percent, offset, headerHeight, maxDragHeight());
            }
        }
        requestLayout();
    }

    private void animateTo(int target, Runnable end) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(spinner, target).setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue()));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!cancelled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }

    private void startRefresh() {
        if (header != null) {
            header.onReleased(this, headerHeight, maxDragHeight());
        }
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, maxDragHeight());
        }
        animateTo(headerHeight, null);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private boolean canPull() {
        View content = content();
        return enableRefresh && (state == RefreshState.None || state == RefreshState.PullDownToRefresh
                || state == RefreshState.ReleaseToRefresh)
                && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull()) {
                    dragging = true;
                }
                if (dragging) {
                    // The header offset is half the finger travel, clamped straight to
                    // 0..maxDragHeight(). SmartRefreshLayout instead makes the pull stiffer the
                    // further it goes past the header height. For example, with a 300 px header
                    // and the default rates, a 600 px pull here reaches the 300 px trigger, and
                    // any pull of 1500 px or more stops at 750 px.
                    int offset = (int) Math.min(Math.max(0, (ev.getY() - downY) * DRAG_RATE), maxDragHeight());
                    setState(offset >= headerHeight * triggerRate
                            ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    moveSpinner(offset);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh) {
                    startRefresh();
                } else {
                    animateTo(0, () -> setState(RefreshState.None));
                }
                return true;
            default:
                return dragging;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        if (header != null) {
            header.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View content = content();
        if (content != null) {
            content.layout(left, top + spinner, left + content.getMeasuredWidth(),
                    top + spinner + content.getMeasuredHeight());
        }
        if (header != null) {
            View view = header.getView();
            view.layout(left, top + spinner - headerHeight, left + view.getMeasuredWidth(), top + spinner);
        }
    }
}
