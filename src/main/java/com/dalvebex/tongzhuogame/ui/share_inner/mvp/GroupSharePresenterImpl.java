/*
 * Loads the chat groups the user has joined, refreshes their group info, shows it as choices, and
 * then sends a share message into the chosen group's chat. setSelectable fills imGroupIds while
 * mapping each group, and shareToGroup reads from it, so a share only goes out after a loaded list
 * has contained that group. Sending ends by posting a ShareDoneEvent, even when no view is
 * attached.
 */
package com.dalvebex.tongzhuogame.ui.share_inner.mvp;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.model.group.GroupInfo;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.group.types.GroupData;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.share_inner.ShareDoneEvent;
import com.google.gson.Gson;

import im.ChatMessageRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

/**
 * Shares into one of the user's groups: the groups to choose from, then the share message.
 */
public class GroupSharePresenterImpl extends BasePresenter<GroupShareView> implements GroupSharePresenter {

    private final GroupRepo groupRepo;
    private final ChatMessageRepo imRepo;
    private final Gson gson;
    private final EventBus eventBus;
    /** The chat id of each listed group, by its group_id. */
    private final Map<String, String> imGroupIds = new HashMap<>();

    @Inject
    GroupSharePresenterImpl(GroupRepo groupRepo, ChatMessageRepo imRepo, Gson gson, EventBus eventBus) {
        this.groupRepo = groupRepo;
        this.imRepo = imRepo;
        this.gson = gson;
        this.eventBus = eventBus;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /** Lists the user's groups; only a selectable list is loaded. */
    @Override
    public void setSelectable(boolean selectable) {
        if (!selectable) {
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        // The joined groups become one id array for a single refreshGroupInfo call. With no groups
        // the chain completes empty, so toList yields an empty list and the empty state shows.
        addSubscription(imRepo.fetchJoinedGroups(true)
                .flatMap(groups -> {
                    String[] ids = new String[groups.size()];
                    for (int i = 0; i < ids.length; i++) {
                        ids[i] = groups.get(i).getGroupId();
                    }
                    return ids.length == 0 ? Observable.<GroupInfo>empty() : groupRepo.refreshGroupInfo(ids);
                })
                .map(info -> {
                    // group_id is stored as its decimal string (42 becomes "42"), which is the
                    // form shareToGroup looks up with cite.
                    imGroupIds.put(String.valueOf(info.group_id()), info.im_group_id());
                    // Copies the GroupInfo into GroupData through a Gson JSON tree, so fields are
                    // matched by their serialized names.
                    return gson.fromJson(gson.toJsonTree(info), GroupData.class);
                })
                .toList()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(this::showGroups, error -> showGroups(new ArrayList<>())));
    }

    private void showGroups(List<GroupData> groups) {
        if (!isViewAttached()) {
            return;
        }
        getView().hideLoading();
        if (groups.isEmpty()) {
            getView().showEmptyGroups();
        } else {
            getView().showGroups(groups);
        }
    }

    /** cite is the group_id of the group whose conversation receives the share. */
    @Override
    public void shareToGroup(ShareInnerInfo shareInnerInfo, String cite) {
        String imGroupId = imGroupIds.get(cite);
        // A group that is not in the last loaded list gives no share, no loading indicator and no
        // ShareDoneEvent.
        if (imGroupId == null) {
            return;
        }
        if (isViewAttached()) {
            getView().showLoading();
        }
        // Only a result code of 0 counts as success; any other code, or an error, reaches
        // done(false).
        addSubscription(imRepo.sendShareInfo(imGroupId, shareInnerInfo, true)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(code -> done(code == 0), error -> done(false)));
    }

    private void done(boolean success) {
        eventBus.post(new ShareDoneEvent(success));
        if (isViewAttached()) {
            getView().hideLoading();
        }
    }
}
