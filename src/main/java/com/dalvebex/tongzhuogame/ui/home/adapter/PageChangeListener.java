package com.dalvebex.tongzhuogame.ui.home.adapter;

/**
 * Told when a game page changes: the page's title resource and its index.
 */
public interface PageChangeListener {

    void onPageChanged(int resId, int pageIndex);
}
