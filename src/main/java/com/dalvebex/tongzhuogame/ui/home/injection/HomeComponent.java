package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.blacklists.BlacklistsApiModule;
import com.dalvebex.model.challenge.ChallengeApiModule;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.count_limit.CountLimitModule;
import com.dalvebex.model.feed.FeedApiModule;
import com.dalvebex.model.fights.FightModule;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule;
import com.dalvebex.model.game_live.ScreenLiveModule;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.home_meet.MeetApiModule;
import com.dalvebex.model.invite.InviteApiModule;
import com.dalvebex.model.multimedia.MultiMediaApiModule;
import com.dalvebex.model.privilege.PrivilegeApiModule;
import com.dalvebex.model.statistic.StatisticApiModule;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.video.MovieModule;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;

import dagger.Component;

/**
 * The home screen's component; HomeActivity builds it and hands it to its fragments.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {DataModule.class, UserInfoModule.class,
        CommonApiModule.class, MultiMediaApiModule.class, ChallengeApiModule.class, PrivilegeApiModule.class,
        VipApiModule.class, ThirdPartyGameModule.class, InviteApiModule.class, ScreenLiveModule.class,
        GameModule.class, StatisticApiModule.class, GroupModule.class, CountLimitModule.class,
        FeedApiModule.class, MeetApiModule.class, BlacklistsApiModule.class, MovieModule.class, FightModule.class})
public interface HomeComponent extends DiscoverComponent {
}
