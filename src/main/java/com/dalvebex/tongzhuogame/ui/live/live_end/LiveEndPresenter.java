/*
 * Presenter behind the ended-room page. requestRoomInfo loads the room and records its host's uid.
 * On success it goes on to the host's tags, the room's figures when its status is 2, and whether
 * the user follows the host. requestRoomList fetches recommended rooms alongside. Every request is
 * added with addSubscription, runs through RxUtils.rxSchedulerHelper, and reaches the view only
 * while it is attached.
 */
package com.dalvebex.tongzhuogame.ui.live.live_end;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.live.live_end.mvp.LiveEndView;

import im.ChatMessageRepo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The page after a live ended: the room, its host's tags, following the host.
 */
public class LiveEndPresenter extends BasePresenter<LiveEndView>
        implements com.dalvebex.tongzhuogame.ui.live.live_end.mvp.LiveEndPresenter {

    private final EventBus eventBus;
    private final FollowRepo followRepo;
    private final UserRepo userRepo;
    private final ScreenLiveApi screenLiveApi;
    private final FriendRepo friendRepo;
    private final UserInfoApi userInfoApi;
    private final ProfileEditor profileEditor;
    private final GameInfoRepo gameInfoRepo;
    private final ThirdPartyGameRepo thirdPartyGameRepo;
    private final ChatMessageRepo imProvider;
    /**
     * Zero until the room info arrives; requestUserTags and requestFollow return without a request
     * while it is zero, so a follow tap before the room loads is dropped.
     */
    private long hostUid;

    @Inject
    public LiveEndPresenter(EventBus eventBus, FollowRepo followRepo, UserRepo userRepo, ScreenLiveApi screenLiveApi,
            FriendRepo friendRepo, UserInfoApi userInfoApi, ProfileEditor profileEditor, GameInfoRepo gameInfoRepo,
            ThirdPartyGameRepo thirdPartyGameRepo, ChatMessageRepo imProvider) {
        this.eventBus = eventBus;
        this.followRepo = followRepo;
        this.userRepo = userRepo;
        this.screenLiveApi = screenLiveApi;
        this.friendRepo = friendRepo;
        this.userInfoApi = userInfoApi;
        this.profileEditor = profileEditor;
        this.gameInfoRepo = gameInfoRepo;
        this.thirdPartyGameRepo = thirdPartyGameRepo;
        this.imProvider = imProvider;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void requestRoomList(long roomId) {
        // Failures are ignored, so the list just stays empty; the filter drops results that arrive
        // after the view detaches.
        addSubscription(screenLiveApi.getRecommendRooms(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(rooms -> isViewAttached())
                .subscribe(rooms -> getView().showRoomItems(rooms), RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void requestRoomInfo(long roomId) {
        if (isViewAttached()) {
            getView().showLoading();
        }
        addSubscription(screenLiveApi.getRoomInfo(String.valueOf(roomId))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(room -> {
                    // Set before requestUserTags is called a few lines down, which would otherwise
                    // see zero and skip.
                    hostUid = room.uid();
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().showRoomInfo(room);
                    }
                    requestUserTags(roomId);
                    // Figures are fetched only for status 2; the map's "duration" and
                    // "viewer_count" entries become the seconds and viewers that showFigures
                    // formats.
                    if (room.status() == 2) {
                        addSubscription(screenLiveApi.getRoomFigures(roomId)
                                .compose(RxUtils.rxSchedulerHelper())
                                .filter(figures -> isViewAttached())
                                .subscribe(figures -> getView().showFigures(figures.get("duration"),
                                        figures.get("viewer_count")), RxUtils.IgnoreErrorProcessor));
                    }
                    // Uses the uid just stored; the answer decides whether the fragment shows its
                    // follow button.
                    addSubscription(followRepo.checkFollowing(hostUid)
                            .compose(RxUtils.rxSchedulerHelper())
                            .subscribe(followed -> {
                                if (isViewAttached()) {
                                    getView().setFollowState(followed);
                                }
                            }, RxUtils.IgnoreErrorProcessor));
                }, e -> {
                    // On failure the loading text is replaced and then overwritten by the failure
                    // message, since hideLoading and onLoadFailed both set the same hint.
                    if (isViewAttached()) {
                        getView().hideLoading();
                        getView().onLoadFailed();
                    }
                }));
    }

    /** The host's tags, once the room told who the host is. */
    @Override
    public void requestUserTags(long roomId) {
        if (hostUid == 0) {
            return;
        }
        addSubscription(userInfoApi.getUserTags(hostUid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(tags -> {
                    if (isViewAttached()) {
                        getView().showUserTags(tags);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void sendFeedback(long roomId, String tags, String context) {
        // Unlike the read requests, errors here go to NetErrorProcessor instead of being ignored,
        // and onFeedbackSent fires only on success.
        addSubscription(screenLiveApi.sendFeedback(roomId, tags, context)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(ignored -> isViewAttached())
                .subscribe(ignored -> getView().onFeedbackSent(), RxUtils.NetErrorProcessor));
    }

    @Override
    public void requestFollow(long roomId) {
        if (hostUid == 0) {
            return;
        }
        // Follows with "live_end" as the source; on success the view gets followed = true, which
        // hides the button for other users' rooms.
        addSubscription(followRepo.addFollowing(hostUid, "live_end")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().setFollowState(true);
                    }
                }, RxUtils.NetErrorProcessor));
    }
}
