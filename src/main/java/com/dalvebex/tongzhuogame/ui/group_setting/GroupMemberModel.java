/*
 * Presenter that fetches a group's members through the group repo and hands the view a plain list
 * of uids. The request goes through GroupModel.run, so a result that arrives after the view
 * detaches is dropped, and a failure reaches the view as showDone(false).
 */
package com.dalvebex.tongzhuogame.ui.group_setting;

import com.dalvebex.model.group.GroupMembersInfo;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupMemberView;

import im.ChatMessageRepo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GroupMemberModel extends GroupModel implements GroupMemberView {

    @Inject
    GroupMemberModel(GroupRepo groupRepo, ChatMessageRepo imRepo, EventBus eventBus) {
        super(groupRepo, imRepo, eventBus);
    }

    @Override
    public void loadMembers(long groupId) {
        run(groupRepo.getGroupMembers(groupId), info -> {
            List<Long> uids = new ArrayList<>();
            // A null uid list gives an empty list, so showMembers is still called.
            if (info.uids() != null) {
                for (GroupMembersInfo.GroupMemberUid member : info.uids()) {
                    uids.add(member.uid());
                }
            }
            getView().showMembers(uids);
        });
    }
}
