/*
 * Runs the viewer page's network work and hands each result to the attached ViewerView. Every call
 * into the view is guarded by isViewAttached, so an answer that arrives after detach is dropped.
 * Most loads share one shape: an API or repo call, the shared scheduler transform, then a view
 * callback, with errors ignored. Gift sends instead report errors through the network error
 * processor. Some actions read the current room from LiveRoomHolder, others take a room id from
 * the caller. Chat text is posted on the EventBus as a SendMessageEvent for the socket side to
 * deliver.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.content.Context;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.gift.BackPackGiftRepo;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.LiveGiftInfoRepo;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.live.LiveRoomHolder;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.LiveViewerPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.ViewerView;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;

import im.ChatMessageRepo;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The viewer side of a video or game live room: the room (LiveRoomHolder's), its users, gifts
 * through SelfInfoApi and chat over the room's socket (type 10).
 */
public class LiveViewerPresenterImpl extends BasePresenter<ViewerView> implements LiveViewerPresenter {

    /**
     * The socket type attached to every chat event this presenter posts.
     */
    private static final int SOCKET = 10;

    private final EventBus eventBus;
    private final CommonApi commonApi;
    private final SelfInfoApi selfInfoApi;
    private final GameInfoRepo gameInfoRepo;
    private final ThirdPartyGameRepo thirdPartyGameRepo;
    private final FollowRepo followRepo;
    private final ChatMessageRepo imProvider;
    private final UserRepo userRepo;
    private final LiveGiftInfoRepo liveGiftInfoRepo;
    private final ScreenLiveApi screenLiveApi;
    private final RedEnvelopesApi redEnvelopesApi;
    private final BackPackGiftRepo backPackGiftRepo;

    @Inject
    public LiveViewerPresenterImpl(EventBus eventBus, CommonApi commonApi, SelfInfoApi selfInfoApi,
            GameInfoRepo gameInfoRepo, ThirdPartyGameRepo thirdPartyGameRepo, FollowRepo followRepo,
            ChatMessageRepo imProvider, UserRepo userRepo, LiveGiftInfoRepo liveGiftInfoRepo,
            ScreenLiveApi screenLiveApi, RedEnvelopesApi redEnvelopesApi, BackPackGiftRepo backPackGiftRepo) {
        this.eventBus = eventBus;
        this.commonApi = commonApi;
        this.selfInfoApi = selfInfoApi;
        this.gameInfoRepo = gameInfoRepo;
        this.thirdPartyGameRepo = thirdPartyGameRepo;
        this.followRepo = followRepo;
        this.imProvider = imProvider;
        this.userRepo = userRepo;
        this.liveGiftInfoRepo = liveGiftInfoRepo;
        this.screenLiveApi = screenLiveApi;
        this.redEnvelopesApi = redEnvelopesApi;
        this.backPackGiftRepo = backPackGiftRepo;
    }

    /** The room socket's messages go to the view while it is attached. */
    @Override
    public void attachView(ViewerView view) {
        // The superclass attaches the view first, so isViewAttached is already true when the first
        // bus message arrives.
        super.attachView(view);
        // onBackpressureBuffer queues messages that come faster than the main thread takes them,
        // instead of failing. The filter drops any that arrive after detach. An error ends this
        // subscription without reaching the view.
        addSubscription(RxChatMessageBus.getDefault().toObservable()
                .onBackpressureBuffer()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(message -> isViewAttached())
                .subscribe(message -> getView().dispatchMessage(message), RxUtils.IgnoreErrorProcessor));
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * With no room in the holder this yields 0, so loadRoomInfo and sendText go ahead with room id
     * 0 instead of failing.
     */
    private static long roomId() {
        RoomInfo room = LiveRoomHolder.getRoom();
        return room != null ? room.id() : 0;
    }

    @Override
    public void loadRoomInfo() {
        // Success only tells the view the refresh is done; failure shows the loading error. This
        // is the only load in this class whose error reaches the view.
        addSubscription(screenLiveApi.getRoomInfo(String.valueOf(roomId()))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(room -> {
                    if (isViewAttached()) {
                        getView().onRefreshComplete();
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().showLoadingError();
                    }
                }));
    }

    @Override
    public void loadRedEnvelope(long redEnvelopeId) {
        // A failed detail request leaves the view untouched.
        addSubscription(redEnvelopesApi.detail(redEnvelopeId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(detail -> {
                    if (isViewAttached()) {
                        getView().setRedEnvelopesDetail(detail);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadGame(String gameId, boolean fromPush) {
        // The fromPush flag is not used here; it is handed on to showGame unchanged.
        addSubscription(gameInfoRepo.getGameInfoById("live", gameId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(game -> {
                    if (isViewAttached()) {
                        getView().showGame(game, fromPush);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadGiftRank(long roomId) {
        // The attached-view check sits in the filter, so a late rank after detach never reaches
        // subscribe.
        addSubscription(screenLiveApi.getGiftRank(roomId, 3)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(rank -> isViewAttached())
                .subscribe(rank -> getView().updateGiftRank(rank), RxUtils.IgnoreErrorProcessor));
    }

    /** One who often watches the host is introduced to them (the view's follower message). */
    @Override
    public void getIsOftenOnLook(long roomId) {
        // Only a true often_on_look starts the follower timer; a false answer or a detached view
        // ends quietly.
        addSubscription(screenLiveApi.isOftenOnLook(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(answer -> answer.get("often_on_look").getAsBoolean() && isViewAttached())
                .subscribe(answer -> getView().startFollowerTimer(), RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void checkBackpackGifts() {
        addSubscription(selfInfoApi.getBackpackGifts(AppLike.selfUid(), "live")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(gifts -> {
                    // A null or empty backpack shows no guide; one gift or more shows it.
                    if (gifts != null && !gifts.isEmpty() && isViewAttached()) {
                        getView().showBackpackGuide(0);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void refreshUser(long uid) {
        // Users who are not signed in return here, so no follow check is requested for them.
        if (!AppLike.isLogin()) {
            return;
        }
        addSubscription(followRepo.checkFollowing(uid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(followed -> {
                    if (isViewAttached()) {
                        getView().updateFollowState(followed);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadGifts(Context context) {
        addSubscription(selfInfoApi.getLiveGifts("live")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(gifts -> {
                    if (isViewAttached()) {
                        getView().onGiftListLoaded(gifts);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadVoiceUser(long uid, boolean opponent) {
        // Only the first returned user is used, and an empty result does nothing. With opponent
        // true that user is removed from the viewer list; with false they are added.
        addSubscription(userRepo.batchUserInfo(uid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(users -> {
                    if (users.isEmpty() || !isViewAttached()) {
                        return;
                    }
                    if (opponent) {
                        getView().removeViewer(users.get(0));
                    } else {
                        getView().addViewer(users.get(0));
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadVoiceUsers(List<Long> uids) {
        // The list is unboxed into a long array for the batch call; see toArray for its
        // preconditions.
        addSubscription(userRepo.batchUserInfo(toArray(uids))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(users -> {
                    if (isViewAttached()) {
                        getView().showSeatUsers(users);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadViewers(List<Long> uids) {
        addSubscription(userRepo.batchUserInfo(toArray(uids))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(users -> {
                    if (isViewAttached()) {
                        getView().showViewers(users);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void sendText(String text) {
        // Sends to the room held in LiveRoomHolder, as the signed-in user, with no recipient set.
        eventBus.post(new SendMessageEvent<>(new WsMessage<>("chat", roomId(), Text.create(text), AppLike.selfUid()), SOCKET));
    }

    @Override
    public void sendTextTo(long toUid, String text, long roomId) {
        // Unlike sendText, this uses the caller's roomId rather than the holder's, and addresses
        // the message to toUid.
        eventBus.post(new SendMessageEvent<>(new WsMessage<>("chat", roomId, Text.create(text), AppLike.selfUid(),
                toUid, null), SOCKET));
    }

    @Override
    public void sendGift(long toUid, Gift gift, long roomId, int count, int privacy) {
        // Sends one request per gift, each starting after the previous one completes. For example,
        // count 3 gives indices 0, 1, 2 and three giveGift calls in turn. A count of 0 or below
        // still sends one. An error stops the remaining sends and goes to the network error
        // processor.
        addSubscription(rx.Observable.range(0, Math.max(count, 1))
                .concatMap(i -> selfInfoApi.giveGift(toUid, gift.id(), roomId, privacy, "live"))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(RxUtils.idleAction(), RxUtils.NetErrorProcessor));
    }

    @Override
    public void sendMultiGift(long toUid, Gift gift, long roomId, MultiSend multiSend, int privacy) {
        // A single request carries multiSend.times(), unlike sendGift's one request per gift.
        addSubscription(selfInfoApi.giveMultiGift(toUid, gift.id(), multiSend.times(), roomId, privacy, "live")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(RxUtils.idleAction(), RxUtils.NetErrorProcessor));
    }

    /**
     * Every element must be non-null, because unboxing a null throws a NullPointerException. An
     * empty list gives an empty array.
     */
    private static long[] toArray(List<Long> uids) {
        long[] out = new long[uids.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = uids.get(i);
        }
        return out;
    }
}
