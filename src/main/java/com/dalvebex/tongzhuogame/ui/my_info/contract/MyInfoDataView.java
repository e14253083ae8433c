/*
 * Declares the screen side of the profile page's model-view-presenter pair. A presenter holding
 * this view calls one show method for each piece of loaded data, such as follow counts, coins,
 * visitors, VIP status or the user's own record, and the screen renders it. Each method takes a
 * single ready result and returns nothing, so none of them fetches data itself.
 */
package com.dalvebex.tongzhuogame.ui.my_info.contract;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.feed.FeedsCount;
import com.dalvebex.model.user_info.LiveEffectInfo;
import com.dalvebex.model.user_info.RoomGuideUser;
import com.dalvebex.model.user_info.types.FollowCountResult;
import com.dalvebex.model.user_info.types.Self;
import com.dalvebex.model.user_info.types.UserCoin;
import com.dalvebex.model.vip.VipInfo;
import com.dalvebex.model.visitor.VisitorInfo;

import java.util.List;

public interface MyInfoDataView extends MvpView {

    void showFollowCount(FollowCountResult followCountResult);

    void showAchievements(List<AchievementInfo> achievementInfos);

    void showUserCoin(UserCoin userCoin);

    void showVisitorCount(long count);

    void showVisitor(VisitorInfo visitorInfo);

    void showLiveEffect(LiveEffectInfo liveEffectInfo);

    void showFeedsCount(FeedsCount feedsCount);

    void showQuanCount(int count);

    void showGuideCount(int count);

    void showVipInfo(VipInfo vipInfo);

    void showRoomGuideUser(RoomGuideUser roomGuideUser);

    void showSelf(Self self);

    void showFans(int fans);

    void showDouDouCount(int count);
}
