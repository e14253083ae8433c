package com.dalvebex.tongzhuogame.ui.home.presenter;

import android.app.Activity;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Presenter contract for the home screen shell, attached to a HomeConfigView.
 */
public interface HomeMainView extends MvpPresenter<HomeConfigView> {
    void getRedenvelopTips();

    void downloadGiftAudio();

    void appStart();

    void onPageSelected();

    void showSplash();

    /**
     * Takes an Activity because Android runtime permission requests are made from one.
     */
    void checkPermission(Activity activity);

    void showTabs();

    void hideTabs();

    void showTab(int index);

    void showRedEnvelope();

    void hideDialog();

    void showProgress();

    void hideProgress();

    void showGuide();

    void hideGuide();

    void showBanner();

    void hideBanner();

    void showToast(String msg);

    void showUpdate();

    /**
     * The count is a long here, while HomeConfigView.showUnreadCount takes an int.
     */
    void showUnread(long num);

    void refreshUnread();

    void showLiveEntry();

    void hideLiveEntry();

    void showMarket();

    void hideMarket();

    void onRefresh();
}
