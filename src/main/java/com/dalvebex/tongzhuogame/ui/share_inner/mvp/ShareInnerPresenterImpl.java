/*
 * Loads the user's friends as share targets and sends a share message into one friend's chat.
 * loadShareInfo converts each Friend into a FriendInfo and shows the list, or a load error.
 * shareInfo records a track event and shows loading; on the send result it posts a ShareDoneEvent
 * on the bus before updating the view with success or a failure message. The event is posted even
 * when no view is attached.
 */
package com.dalvebex.tongzhuogame.ui.share_inner.mvp;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.types.Friend;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.relationship.model.FriendInfo;
import com.dalvebex.tongzhuogame.ui.share_inner.ShareDoneEvent;

import im.ChatMessageRepo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares into a friend's conversation: the friends to choose from, then the share message.
 */
public class ShareInnerPresenterImpl extends BasePresenter<ShareInnerContract.ShareInnerView>
        implements ShareInnerContract.ShareInnerPresenter {

    private final FriendRepo friendRepo;
    private final ChatMessageRepo imRepo;
    private final EventBus eventBus;

    @Inject
    ShareInnerPresenterImpl(FriendRepo friendRepo, ChatMessageRepo imRepo, EventBus eventBus) {
        this.friendRepo = friendRepo;
        this.imRepo = imRepo;
        this.eventBus = eventBus;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void loadShareInfo() {
        // An empty friend list becomes an empty FriendInfo list and is shown like any other; only
        // an error shows the load-failed message.
        addSubscription(friendRepo.getFriends(false)
                .map(friends -> {
                    List<FriendInfo> infos = new ArrayList<>();
                    for (Friend friend : friends) {
                        infos.add(FriendInfo.from(friend));
                    }
                    return infos;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(infos -> {
                    if (isViewAttached()) {
                        getView().showFriends(infos);
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().showError(R.string.s10_share_inner_load_failed);
                    }
                }));
    }

    /** cite is the uid of the friend whose conversation receives the share. */
    @Override
    public void shareInfo(ShareInnerInfo shareInnerInfo, String cite) {
        // This is the same public hook a view can call. Here it records the share_inner_friend
        // track event and shows loading before the send starts.
        onShareStarted();
        // cite is passed on unchanged as the chat target, with false where the group path passes
        // true.
        addSubscription(imRepo.sendShareInfo(cite, shareInnerInfo, false)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(code -> {
                    eventBus.post(new ShareDoneEvent(code == 0));
                    if (isViewAttached()) {
                        getView().hideLoading();
                        // Only code 0 is a success. For example, a code of 1 shows the
                        // share-failed message, and ShareDoneEvent(false) has already been posted.
                        if (code == 0) {
                            getView().showSuccess();
                        } else {
                            getView().showError(R.string.s10_share_inner_failed);
                        }
                    }
                }, error -> {
                    eventBus.post(new ShareDoneEvent(false));
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showError(R.string.s10_share_inner_failed);
                    }
                }));
    }

    @Override
    public void onShareStarted() {
        AppLike.getTrackManager().track("share_inner_friend");
        if (isViewAttached()) {
            getView().showLoading();
        }
    }
}
