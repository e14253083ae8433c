/*
 * Declares the profile screen's Dagger component. It depends on ApplicationComponent for app-wide
 * objects and installs the listed modules for APIs and repositories. The @PerActivity scope ties
 * scoped bindings, here the presenter, to one component instance. It hands out the presenter and
 * injects the profile activity, fragment and two dialogs.
 */
package com.dalvebex.tongzhuogame.ui.profile.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.achievement.AchievementApiModule;
import com.dalvebex.model.blacklists.BlacklistsApiModule;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.count_limit.CountLimitModule;
import com.dalvebex.model.feed.FeedApiModule;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.home_meet.MeetApiModule;
import com.dalvebex.model.privilege.PrivilegeApiModule;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.model.visitor.VisitorModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.profile.ProfileDanmuDialog;
import com.dalvebex.tongzhuogame.ui.profile.ProfileFragment;
import com.dalvebex.tongzhuogame.ui.profile.UserRelationDialog;
import com.dalvebex.tongzhuogame.ui.profile.contract.ProfilePresenter;

import dagger.Component;

/**
 * Every module listed here can be set on the builder, including the two whose setters keep
 * nothing. ApplicationComponent is listed as a dependency, so it must be supplied before build.
 */
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ProfileModule.class,
                UserInfoModule.class,
                BlacklistsApiModule.class,
                CommonApiModule.class,
                VipApiModule.class,
                PrivilegeApiModule.class,
                CountLimitModule.class,
                GameModule.class,
                FeedApiModule.class,
                VisitorModule.class,
                AchievementApiModule.class,
                ThirdPartyGameModule.class,
                GroupModule.class,
                MeetApiModule.class
        }
)
@PerActivity
public interface ProfileComponent {

    // Because the presenter binding is @PerActivity, repeated calls on one component return the
    // same presenter.
    ProfilePresenter getProfilePresenter();

    void injectProfileActivity(ProfileActivity activity);

    void injectDanmuDialog(ProfileDanmuDialog dialog);

    void injectProfileFragment(ProfileFragment fragment);

    // The implementing component performs no injection for this dialog.
    void injectUserRelationDialog(UserRelationDialog userRelationDialog);
}
