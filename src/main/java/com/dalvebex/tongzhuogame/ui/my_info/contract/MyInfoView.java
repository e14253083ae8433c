/*
 * Presenter side of the profile page, typed to MyInfoDataView through MvpPresenter; its
 * no-argument void methods can only report results by calling that view.
 */
package com.dalvebex.tongzhuogame.ui.my_info.contract;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface MyInfoView extends MvpPresenter<MyInfoDataView> {

    void loadFollowCount();

    void loadAchievements();

    void loadLiveEffects();

    void loadCoins();

    void loadVisitors();

    void loadFeedsCount();

    void getRoomGuideUser();

    void getVipInfo();

    void loadSelf();

    void loadProfile();

    void loadMedals();

    void loadIncome();
}
