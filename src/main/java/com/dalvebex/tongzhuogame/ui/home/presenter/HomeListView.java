/*
 * Mosby view contract that the GameHomeView presenter drives: game level, activities, paged bubble
 * users, the game list and single games, banners and achievements, plus refresh and completion
 * states.
 */
package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.common.BannerInfo;
import com.dalvebex.model.common.OperationalActivities;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.user_info.types.BubbleBasicUser;
import com.dalvebex.model.user_info.types.GameLevel;

import java.util.List;

public interface HomeListView extends MvpView {

    void showGameLevel(GameLevel gameLevel);

    void showActivities(OperationalActivities operationalActivities);

    /**
     * reset: the list replaces the shown one; noMore: no page follows.
     */
    void showBubbleUsers(List<BubbleBasicUser> list, boolean reset, boolean noMore);

    /**
     * Called in place of showBubbleUsers when a page of bubble users fails, so no list, reset or
     * noMore flag arrives.
     */
    void onBubbleUsersLoadFailed();

    void onBubbleLeftCountSuccess();

    void openGame(GameData game);

    void showGames(List<GameData> list);

    void showGameItem(GameData data);

    void showAchievements(List<AchievementInfo> achievements);

    void showBanners(List<BannerInfo> list);

    void hideRefresh();

    void showCompleted();
}
