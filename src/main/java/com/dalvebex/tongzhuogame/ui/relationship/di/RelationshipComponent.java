/*
 * Dagger interface whose implementation depends on ApplicationComponent and installs the user-info
 * and VIP modules. It exposes exactly two repositories.
 */
package com.dalvebex.tongzhuogame.ui.relationship.di;

import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;

import dagger.Component;

/** The relation repositories the user lists read (friends, followings, followers). */
@Component(dependencies = ApplicationComponent.class, modules = {UserInfoModule.class, VipApiModule.class})
public interface RelationshipComponent {

    // Source of the list that FriendFragment's default loadUsers reads.
    FriendRepo friendRepo();

    FollowRepo followRepo();
}
