/*
 * Draws a row of equal-width title tabs for a ViewPager's pages, with a short line under the
 * current tab that follows page scrolling. Binding a pager through setViewPager or bind registers
 * this view as its page-change listener and runs notifyDataSetChanged, which builds one TabView
 * per adapter page from that page's title; drawing, rebuilding and setCurrentItem all read that
 * bound pager. Scroll callbacks store currentPosition and positionOffset, which dispatchDraw turns
 * into the line's coordinates, while page selection and tab clicks mark the selected tab and move
 * the pager. Tabs can also carry a number badge and a dot badge, made on demand inside each
 * TabView and kept from showing together, and the current position is kept across state saving
 * through SavedState.
 */
package com.dalvebex.common.views.viewpagerindicator;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.common.R;
import com.dalvebex.common.utils.ui.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class TabPageIndicator extends LinearLayout implements PageIndicator {
    private ViewPager viewPager;

    /**
     * Called only when a tab is clicked while its page is already current; cleared on detach, so
     * it must be set again after the view is reattached.
     */
    @Nullable
    private OnTabReselectedListener onTabReselectedListener;

    private int titleSize;
    private int indicatorColor;
    private int indicatorWidth;
    private int indicatorMarginBottom;
    private int titlePadding;

    private ColorStateList titleColor;
    /**
     * When true, dispatchDraw shortens the indicator from its left end while a swipe is in
     * progress instead of sliding it at full width.
     */
    private boolean indicatorMoving;
    private Paint indicatorPaint;

    private int currentPosition;
    /**
     * Fraction of the way from currentPosition toward the next page, as reported by
     * onPageScrolled; dispatchDraw adds positionOffset * tabWidth to the indicator's left edge.
     */
    private float positionOffset;

    /**
     * Last ViewPager scroll state; onPageSelected uses it to leave currentPosition to
     * onPageScrolled while a scroll is still running.
     */
    private int scrollState;
    private int titleMargin;

    /**
     * One entry per adapter page in page order, so a page index is also an index here; the badge
     * methods look tabs up by this index.
     */
    private List<TabView> tabViews = new ArrayList<>();

    private static final CharSequence EMPTY_TITLE = "";

    /**
     * Width cap applied by TabView.onMeasure; -1 turns the cap off.
     */
    private int maxTabWidth;

    public TabPageIndicator(Context context) {

        this(context, null);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the indicator line is painted over the tab titles.
        super.dispatchDraw(canvas);

        //绘制指示器
        int width = getWidth();
        int height = getHeight();
        // Reads the bound pager's adapter, so the indicator can only be drawn after a pager is
        // bound; with zero pages nothing is drawn, which also avoids dividing by zero below.
        int tabsSize = viewPager.getAdapter().getCount();
        if (tabsSize == 0) {
            return;
        }
        int tabWidth = width / tabsSize;

        float left;
        float right;

        // Example with tabWidth 300, indicatorWidth 60, currentPosition 1, offset 0.25: the fixed
        // case gives left 300+120+75=495 and right 555. In the moving case, (int)(300*0.75)=225
        // and startOffset=(300-225)/3=25, so left=520 and right=555. The right end stays where the
        // fixed case puts it; only the left end moves in. startOffset is 0 at offset 0 and peaks
        // at 50 at offset 0.5, leaving a 10-pixel line.
        if (indicatorMoving) {
            int positionOffset = (int) (tabWidth * (this.positionOffset > 0.5 ? this.positionOffset : (1 - this.positionOffset)));
            int startOffset = (tabWidth - positionOffset) / 3;
            left = currentPosition * tabWidth + (tabWidth - indicatorWidth) / 2 + (int) (this.positionOffset * tabWidth) + startOffset;
            right = left + indicatorWidth - startOffset;
        } else {
            left = currentPosition * tabWidth + (tabWidth - indicatorWidth) / 2 + (int) (this.positionOffset * tabWidth);
            right = left + indicatorWidth;
        }

        // The line is drawn indicatorMarginBottom pixels above the bottom edge; the paint's round
        // cap extends each end by half the stroke width.
        float top = height - indicatorMarginBottom;

        canvas.drawLine(left, top, right, top, indicatorPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Removing before adding stops a listener already added by setViewPager from being
        // registered twice and getting every page event twice.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
            viewPager.addOnPageChangeListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }

        onTabReselectedListener = null;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only an exact width counts as fixed; the re-centering below is skipped for wrap_content
        // and unspecified widths.
        boolean lockedExpanded = View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY;

        final int childCount = getChildCount();

        // Limit the tab width only when the available width is bounded.
        if (childCount > 1 && (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY ||  View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                maxTabWidth = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                maxTabWidth = View.MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            maxTabWidth = -1;
        }

        final int oldWidth = getMeasuredWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int newWidth = getMeasuredWidth();

        // This path calls setCurrentItem, which throws if no ViewPager is bound yet.
        if (lockedExpanded && oldWidth != newWidth) {
            // Recenter the tab display if we're at a new size.
            setCurrentItem(currentPosition);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pager reports the leftmost visible page, so while swiping back from page 2 to 1 the
        // position is already 1 and the offset falls from 1 toward 0.
        currentPosition = position;

        if (this.positionOffset <= 1) {
            this.positionOffset = positionOffset;
        }

        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // During a swipe, onPageSelected fires before the scroll settles; currentPosition is left
        // to onPageScrolled then so the indicator does not jump ahead of the finger.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPosition = position;
        }

        // Selection state is pushed to every tab even mid-scroll, so the title colors switch as
        // soon as the page is chosen.
        updateSelectedState(position);

        invalidate();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState below; only the position is
        // restored, and requestLayout lets the next exact-width measure re-center on it.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        currentPosition = ss.position;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.position = currentPosition;
        return ss;
    }

    @Override
    public void notifyDataSetChanged() {
        // Every child view is discarded, along with any badges added to them, so badges must be
        // set again after each rebuild.
        removeAllViews();
        tabViews.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();

        CharSequence title;
        for (int pos = 0; pos < count; pos++) {
            title = adapter.getPageTitle(pos);
            // A null title becomes the empty string, so each page still gets a tab and the
            // positions stay aligned with tabViews.
            if (title == null) {
                title = EMPTY_TITLE;
            }

            tabViews.add(createTabView(pos, title));
        }

        // Clamps a stale position after pages are removed, e.g. 5 with 3 pages becomes 2; with
        // zero pages it is left as is.
        if (count > 0 && currentPosition >= count) {
            currentPosition = count - 1;
        }

        setCurrentItem(currentPosition);
        requestLayout();

    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }

        // Moves the pager as well as the tab highlight; the pager's own onPageSelected callback
        // then reaches this view too.
        viewPager.setCurrentItem(item);
        updateSelectedState(item);
        invalidate();
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        onTabReselectedListener = listener;
    }

    /**
     * Only tabs made by later calls to createTabView use the new padding; existing tabs keep
     * theirs until notifyDataSetChanged.
     */
    public void setTitlePadding(int padding) {
        this.titlePadding = padding;
    }


    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again returns early, so its tabs are not rebuilt and the listener
        // is not added twice.
        if (viewPager == view) {
            return;
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // The old pager stops sending events here before the new one is attached.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(AttributeSet attrs) {
        // Attributes come only from the layout; the default style and resource arguments are 0.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TabPageIndicator, 0, 0);
        try {//获取自定义属性和默认值
            indicatorColor = typedArray.getColor(R.styleable.TabPageIndicator_indicator_color, Color.parseColor("#FFE575"));
            indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.TabPageIndicator_indicator_width, DensityUtils.dp2px(20));
            indicatorMoving = typedArray.getBoolean(R.styleable.TabPageIndicator_indicator_moving, false);
            titleMargin = typedArray.getDimensionPixelSize(R.styleable.TabPageIndicator_indicator_title_margin, 0);
            titlePadding = typedArray.getDimensionPixelSize(R.styleable.TabPageIndicator_indicator_title_padding, DensityUtils.dp2px(15));
            // titleSize is stored in pixels, which is why createTabView later sets it with
            // COMPLEX_UNIT_PX.
            titleSize = typedArray.getDimensionPixelSize(R.styleable.TabPageIndicator_indicator_title_size, (int) DensityUtils.sp2px(17));
            indicatorMarginBottom = typedArray.getDimensionPixelSize(R.styleable.TabPageIndicator_indicator_margin_bottom, DensityUtils.dp2px(4));
            titleColor = typedArray.getColorStateList(R.styleable.TabPageIndicator_indicator_title_color);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The TypedArray is recycled even if reading one attribute throws; fields read before
            // the failure keep their values and the rest stay at Java defaults.
            typedArray.recycle();
        }

        // Falls back to the selector resource when the attribute is missing or reading it failed,
        // so titleColor is non-null once construction ends.
        if (titleColor == null) {
            titleColor = getResources().getColorStateList(R.color.indicator_title_selector);
        }

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(DensityUtils.dp2px(3));
        indicatorPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * need to call again while notifyDataSetChanged
     *
     * @param index
     * @param count
     * @param numberBg
     */
    public void setTabBadgeNumber(int index, int count, int numberBg) {

        // index must be a valid page index for the current tabs, otherwise ArrayList.get throws;
        // numberBg is only applied when the badge view is first made.
        TabView tabView = tabViews.get(index);
        TextView textView = (TextView) tabView.findViewById(R.id.mTvBadgeCount);
        if (textView == null) {
            // A zero count with no badge yet creates nothing, so clearing a badge that never
            // existed leaves the tab untouched.
            if (count == 0) return;

            textView = new TextView(getContext());
            textView.setId(R.id.mTvBadgeCount);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(Color.WHITE);
            textView.setSingleLine(true);
            textView.setPadding(DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5), 0);
            textView.setMinWidth(DensityUtils.dp2px(15));
            textView.setMinHeight(DensityUtils.dp2px(15));
            textView.setBackgroundResource(numberBg);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;
            params.setMargins(0, DensityUtils.dp2px(5), 0, 0);

            tabView.addView(textView, params);
        }

        // Example: 42 shows "42", 150 shows "99+".
        if (count < 100) {
            textView.setText(String.valueOf(count));
        } else {
            textView.setText("99+");
        }
        // Zero keeps the badge view but makes it invisible; a nonzero count also hides the tab's
        // dot badge, if any, so both never show at once.
        if (count == 0) {
            textView.setVisibility(INVISIBLE);
        } else {
            textView.setVisibility(VISIBLE);
            View badge = tabView.findViewById(R.id.mBadge);
            if (badge != null) badge.setVisibility(INVISIBLE);
        }
    }

    /**
     * Same as setTabBadgeNumber, reusing the same badge view id, but the count is capped at 999,
     * e.g. 1500 shows "999+" and 999 shows "999".
     */
    public void setTabBadgeNumberLarge(int index, int count, int numberBg) {

        TabView tabView = tabViews.get(index);
        TextView textView = (TextView) tabView.findViewById(R.id.mTvBadgeCount);
        if (textView == null) {
            if (count == 0) return;

            textView = new TextView(getContext());
            textView.setId(R.id.mTvBadgeCount);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setTextColor(Color.WHITE);
            textView.setSingleLine(true);
            textView.setPadding(DensityUtils.dp2px(5), 0, DensityUtils.dp2px(5), 0);
            textView.setMinWidth(DensityUtils.dp2px(15));
            textView.setMinHeight(DensityUtils.dp2px(15));
            textView.setBackgroundResource(numberBg);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.RIGHT;
            params.setMargins(0, DensityUtils.dp2px(5), 0, 0);

            tabView.addView(textView, params);
        }

        if (count < 1000) {
            textView.setText(String.valueOf(count));
        } else {
            textView.setText("999+");
        }
        if (count == 0) {
            textView.setVisibility(INVISIBLE);
        } else {
            textView.setVisibility(VISIBLE);
            View badge = tabView.findViewById(R.id.mBadge);
            if (badge != null) badge.setVisibility(INVISIBLE);
        }
    }


    public TabPageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Attributes are read here, before any tab exists, because createTabView copies the title
        // and margin fields into each new tab.
        super(context, attrs, defStyleAttr);

        initAttributes(attrs);
    }

    private TabView createTabView(final int position, CharSequence title) {
        TabView tabView = new TabView(getContext());
        tabView.setOnClickListener(onTabClickListener);
        // Zero width with weight 1 splits the row evenly, matching the width / tabsSize that
        // dispatchDraw uses to place the line.
        LinearLayout.LayoutParams lp_tab = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        lp_tab.setMargins(titleMargin, 0, titleMargin, 0);
        // Stored on the tab so the click listener can tell which page it stands for.
        tabView.position = position;
        tabView.setLayoutParams(lp_tab);

        TextView textView = new TextView(getContext());
        textView.setFocusable(true);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        textView.setTextColor(titleColor);
        textView.setSingleLine(true);
        textView.setPadding(titlePadding, 0, titlePadding, 0);
        tabView.addView(textView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The tab is added to this layout here, so callers only keep the returned reference.
        addView(tabView, lp_tab);

        return tabView;
    }

    private void updateSelectedState(int position) {
        final int tabCount = getChildCount();
        View child;
        for (int i = 0; i < tabCount; i++) {
            child = getChildAt(i);
            // setSelected on the tab also reaches its title TextView, which makes the titleColor
            // selector show the selected color.
            child.setSelected(i == position);
        }
    }

    /**
     * Shows or hides the dot badge of a tab; it stays hidden while a number badge is visible.
     *
     * @param index
     * @param visible
     * @param numberBg
     */
    public void setTabDotVisibility(int index, int visible, int numberBg) {
        // visible is a View visibility constant passed straight to setVisibility. The dot is made
        // on the first call even if it is to be hidden, and numberBg is only used then.
        FrameLayout vgTab = (FrameLayout) tabViews.get(index);
        View back = vgTab.findViewById(R.id.mBadge);
        if (back == null) {
            back = new View(getContext());
            back.setId(R.id.mBadge);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp2px(8), DensityUtils.dp2px(8));
            params.gravity = Gravity.RIGHT;
            params.setMargins(0, DensityUtils.dp2px(10), DensityUtils.dp2px(15), 0);
            vgTab.addView(back, params);
            back.setBackgroundResource(numberBg);
        }

        // If the number badge is showing, the dot is forced invisible whatever visible asks for.
        TextView badge = (TextView) vgTab.findViewById(R.id.mTvBadgeCount);
        if (badge == null) {
            back.setVisibility(visible);
        } else if (badge.getVisibility() != View.VISIBLE) {
            back.setVisibility(visible);
        } else {
            back.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same as setTabDotVisibility except the right margin, given in dp, is converted to pixels;
     * like the background, it is only applied when the dot is first made.
     */
    public void setTabDotVisibilityWithMargin(int index, int rightPaddingDpi, int visible, int numberBg) {
        FrameLayout vgTab = (FrameLayout) tabViews.get(index);
        View back = vgTab.findViewById(R.id.mBadge);
        if (back == null) {
            back = new View(getContext());
            back.setId(R.id.mBadge);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dp2px(8), DensityUtils.dp2px(8));
            params.gravity = Gravity.RIGHT;
            params.setMargins(0, DensityUtils.dp2px(10), DensityUtils.dp2px(rightPaddingDpi), 0);
            vgTab.addView(back, params);
            back.setBackgroundResource(numberBg);
        }

        TextView badge = (TextView) vgTab.findViewById(R.id.mTvBadgeCount);
        if (badge == null) {
            back.setVisibility(visible);
        } else if (badge.getVisibility() != View.VISIBLE) {
            back.setVisibility(visible);
        } else {
            back.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bind(ViewPager viewPager, int position) {
        setViewPager(viewPager);
        setCurrentItem(position);
    }

    private final View.OnClickListener onTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TabView tabView = (TabView) view;
            // The old position is read before the pager moves, so clicking the tab that is already
            // current counts as a reselect.
            final int oldPosition = viewPager.getCurrentItem();
            final int newPosition = tabView.getPosition();
            viewPager.setCurrentItem(newPosition);

            if (oldPosition == newPosition) {
                if (onTabReselectedListener != null) {
                    onTabReselectedListener.onTabReselected(newPosition);
                }
            }
        }
    };

    static class SavedState extends BaseSavedState {
        int position;

        /**
         * Fields must be written here in the same order the Parcel constructor reads them back.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(position);
        }

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            position = in.readInt();
        }
    }

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    @SuppressLint("AppCompatCustomView")
    private class TabView extends FrameLayout {

        /**
         * Page index given by createTabView; it matches this tab's index in tabViews.
         */
        private int position;

        public TabView(Context context) {
            super(context, null, 0);
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            // Measures once without limits, then measures again at exactly maxTabWidth when the
            // first width is wider, e.g. 520 pixels is cut to 400 for three tabs in a 1000-pixel
            // row.
            if (maxTabWidth > 0 && getMeasuredWidth() > maxTabWidth) {
                // Re-measure if we went beyond our maximum size.
                super.onMeasure(View.MeasureSpec.makeMeasureSpec(maxTabWidth,  View.MeasureSpec.EXACTLY), heightMeasureSpec);
            }
        }

        public int getPosition() {
            return position;
        }
    }
}
