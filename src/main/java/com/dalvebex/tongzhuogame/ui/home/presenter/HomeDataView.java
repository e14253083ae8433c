/*
 * Mosby view contract fed by the HomeActionView presenter with entry config, game level, danmu
 * data, banners, activities and achievements.
 */
package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.common.BannerInfo;
import com.dalvebex.model.common.GamePageEntryConfig;
import com.dalvebex.model.common.OperationalActivities;
import com.dalvebex.model.game.MatchGameDanmuData;
import com.dalvebex.model.user_info.types.GameLevel;

import java.util.List;

public interface HomeDataView extends MvpView {

    void showEntryConfig(GamePageEntryConfig entryConfig);

    void showGameLevel(GameLevel gameLevel);

    /**
     * The danmuStr parameter holds a MatchGameDanmuData object, not a String.
     */
    void showDanmu(MatchGameDanmuData danmuStr);

    void showBanners(List<BannerInfo> list);

    void showActivities(OperationalActivities activities);

    void showAchievements(List<AchievementInfo> achievements);
}
