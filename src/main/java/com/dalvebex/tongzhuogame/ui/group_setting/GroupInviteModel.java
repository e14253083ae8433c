/*
 * Joins the current user, AppLike.selfUid(), to a group with the given source. It then posts
 * RefreshGroupListEvent and reports the result's isSuccess to the view.
 */
package com.dalvebex.tongzhuogame.ui.group_setting;

import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.group_list.event.RefreshGroupListEvent;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupInviteView;

import im.ChatMessageRepo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GroupInviteModel extends GroupModel implements GroupInviteView {

    @Inject
    GroupInviteModel(GroupRepo groupRepo, ChatMessageRepo imRepo, EventBus eventBus) {
        super(groupRepo, imRepo, eventBus);
    }

    @Override
    public void join(long groupId, String source) {
        run(groupRepo.addGroupMembers(groupId, source, AppLike.selfUid()), result -> {
            // The refresh is posted even when the join did not succeed, and before showDone runs.
            eventBus.post(new RefreshGroupListEvent());
            getView().showDone(result.isSuccess());
        });
    }
}
