/*
 * Presenter that posts a text notice to a group's chat under the signed-in user's name and reports
 * the outcome to the view.
 */
package com.dalvebex.tongzhuogame.ui.group_setting;

import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupNoticeView;

import im.ChatMessageRepo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GroupNoticeModel extends GroupModel implements GroupNoticeView {

    @Inject
    GroupNoticeModel(GroupRepo groupRepo, ChatMessageRepo imRepo, EventBus eventBus) {
        super(groupRepo, imRepo, eventBus);
    }

    @Override
    public void sendNotice(String imGroupId, String notice) {
        // A result code of 0 counts as success; any other code, or a failed request, ends in
        // showDone(false).
        run(imRepo.sendGroupNotice(imGroupId, notice, AppLike.selfName()), code -> getView().showDone(code == 0));
    }
}
