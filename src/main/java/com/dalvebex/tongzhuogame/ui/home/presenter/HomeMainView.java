/*
 * Presenter contract bound to a HomeConfigView that groups the home screen's loading calls: app
 * start, configs, room preview, device check, balance, gifts, VIP, contacts, splash, invite code,
 * game list and activities, plus tab, progress and unread updates.
 */
package com.dalvebex.tongzhuogame.ui.home.presenter;

import android.app.Activity;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface HomeMainView extends MvpPresenter<HomeConfigView> {
    void getRedenvelopTips();

    void downloadGiftAudio();

    void appStart();

    /**
     * uid is a primitive long here, so it can never be null.
     */
    void checkCollaboration(long uid);

    void handleGotoType(String gotoType);

    void loadConfig();

    void loadRoomPreview();

    void checkDevice();

    void loadLiveConfig();

    void loadBalance();

    void loadGiftList();

    void loadVipInfo();

    void refreshUserRemarks();

    void loadPublicChat();

    void syncContacts();

    void loadNobleConfig();

    void loadDiscoverInfo();

    void loadSplashConfig();

    void loadInviteCode();

    void updateGameList();

    /**
     * Takes an Activity because the activities are asked for the device the screen runs on.
     */
    void loadHomeActivities(Activity activity);

    void showTab(int index);

    void hideProgress();

    void refreshUnread();
}
