/*
 * Group-info presenter built on GroupModel's run. loadGroup refreshes one group, by numeric id or
 * by chat id, and shows it. setNoPush changes push settings for one chat group and posts
 * NoPushGroupEvent before reporting to the view.
 */
package com.dalvebex.tongzhuogame.ui.group_setting;

import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.tongzhuogame.ui.group_setting.event.NoPushGroupEvent;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupInfoView;

import im.ChatMessageRepo;

import java.util.Collections;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class GroupInfoModel2 extends GroupModel implements GroupInfoView {

    @Inject
    GroupInfoModel2(GroupRepo groupRepo, ChatMessageRepo imRepo, EventBus eventBus) {
        super(groupRepo, imRepo, eventBus);
    }

    @Override
    public void loadGroup(long groupId) {
        run(groupRepo.refreshGroupInfo(groupId), group -> getView().showGroup(group));
    }

    @Override
    public void loadGroup(String imGroupId) {
        // first() keeps only the first group returned; an empty result makes it end with
        // NoSuchElementException.
        run(groupRepo.refreshGroupInfo(new String[]{imGroupId}).first(), group -> getView().showGroup(group));
    }

    @Override
    public void setNoPush(String imGroupId, boolean noPush) {
        run(imRepo.updatePushForGroup(Collections.singletonList(imGroupId), noPush), done -> {
            // Posted whatever done is, and before the view hears the outcome.
            eventBus.post(new NoPushGroupEvent());
            getView().showDone(done);
        });
    }
}
