package com.dalvebex.common.views.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * A PageIndicator is responsible to show an visual indicator on the total views
 * number and the current visible view.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager and select the given page.
     *
     * @param viewPager
     * @param position
     */
    void bind(ViewPager viewPager, int position);

    /**
     * Rebuild the tabs from the adapter's pages.
     */
    void notifyDataSetChanged();

    /**
     * Set the current page of both the ViewPager and indicator.
     *
     * @param item
     */
    void setCurrentItem(int item);

}
