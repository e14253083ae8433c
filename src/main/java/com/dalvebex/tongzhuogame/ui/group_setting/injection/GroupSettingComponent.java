/*
 * Dagger component interface for the group screens. It is scoped per activity and depends on the
 * application component for repos, the event bus and networking. Fragments get their presenters
 * from it by interface and share its event bus.
 */
package com.dalvebex.tongzhuogame.ui.group_setting.injection;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupInfoView;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupInviteView;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupMemberView;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupNoticeView;

import dagger.Component;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;

/**
 * The group screens' component (settings, members, introduction, list): each call gives a new
 * presenter.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {GroupSettingModule.class, GroupModule.class})
public interface GroupSettingComponent {

    GroupInfoView groupInfoView();

    GroupMemberView groupMemberView();

    GroupNoticeView groupNoticeView();

    GroupInviteView groupInviteView();

    GroupRepo groupRepo();

    ChatMessageRepo imRepo();

    // GroupMembersFragment returns this bus from getEventBus, and SendToMembersFragment posts
    // member selections on it.
    EventBus eventBus();
}
