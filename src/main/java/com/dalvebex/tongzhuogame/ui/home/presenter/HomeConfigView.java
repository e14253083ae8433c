/*
 * Mosby view contract that the HomeMainView presenter drives, receiving the home screen's welcome
 * text, unread count, settings, live config, tab finding, star user, room, user info, coins,
 * dialog data, activities and version.
 */
package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.common.HomeDialogData;
import com.dalvebex.model.common.LiveConfig;
import com.dalvebex.model.common.OperationalActivities;
import com.dalvebex.model.common.TabFindingInfo;
import com.dalvebex.model.common.YesterdayStarUser;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.user_info.types.MyselfSetting;
import com.dalvebex.model.user_info.types.UserInfoModel;

public interface HomeConfigView extends MvpView {

    void showWelcome(String content);

    void showUnreadCount(int count);

    void clearBadge();

    void showUpdate();

    void showSetting(MyselfSetting setting);

    void showLiveConfig(LiveConfig liveConfig);

    /**
     * Takes the loading state as a flag, while hideLoading below is a separate call with no
     * argument.
     */
    void setLoading(boolean loading);

    void showTabFinding(TabFindingInfo tabFindingInfo);

    void showStarUser(YesterdayStarUser starUser);

    void showRoom(RoomInfo room);

    void showUserInfo(UserInfoModel info);

    /**
     * Coins arrive as a long, so amounts beyond the int range fit; hideCoins is the matching
     * removal call.
     */
    void showCoins(long coinPlayer);

    void showDialogData(HomeDialogData data);

    void showActivities(OperationalActivities data);

    void showVersion(String version);

    void hideCoins();


    void hideLoading();

    void showLoginPrompt();
}
