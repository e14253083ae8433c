package com.dalvebex.tongzhuogame.utils.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ViewPager that pages vertically: pages are laid out by a transformer and touches have their
 * axes swapped. Swiping can be turned off; a fake drag gives the "scroll me" nudge.
 */
public class VerticalViewPager extends ViewPager {

    private boolean scrollEnable = true;

    /** Page callbacks, plus the start of a user's drag. */
    public abstract static class OnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        public void onPageScrollStarted() {
        }
    }

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, (page, position) -> {
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        });
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_DRAGGING) {
                    listener.onPageScrollStarted();
                }
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    public void setScrollEnable(boolean enable) {
        this.scrollEnable = enable;
    }

    /** Moves to item, ending any nudge first; always and velocity are accepted for the callers. */
    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        abortScroll(0, 0);
        setCurrentItem(item, smoothScroll);
    }

    /** Drags the pages by dy pixels as a hint; abortScroll or setCurrentItemInternal ends it. */
    public void smoothScrollBy(int dx, int dy, int duration) {
        if (beginFakeDrag()) {
            fakeDragBy(-dy);
        }
    }

    public void abortScroll(int x, int y) {
        if (isFakeDragging()) {
            endFakeDrag();
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float w = getWidth();
        float h = getHeight();
        ev.setLocation(ev.getY() / h * w, ev.getX() / w * h);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnable) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnable && super.onTouchEvent(swapXY(ev));
    }
}
