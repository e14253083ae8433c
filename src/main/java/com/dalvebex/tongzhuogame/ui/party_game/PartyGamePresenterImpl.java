/*
 * Runs the party game room: user actions either become socket messages, posted on the EventBus as
 * SendMessageEvent for the party socket, or become API calls whose results reach the view through
 * Rx subscriptions held in one CompositeSubscription. initialize() subscribes to RxChatMessageBus
 * and forwards each message to the attached view; voice_on and voice_off also reload the seats.
 * The roomId field is shared state: loadGamePage and loadChatInfo set it, and sendText and that
 * seat reload read it, so one of the setters must run first or those go to room 0. Subscriptions
 * are cleared on initialize() and on a detach that does not retain the instance.
 */
package com.dalvebex.tongzhuogame.ui.party_game;

import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.dalvebex.common.utils.file.FileUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.FestivalData;
import com.dalvebex.model.game_live.PatchSeatParams;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.party_game.mvp.PartyGamePresenter;
import com.dalvebex.tongzhuogame.ui.party_game.mvp.PartyGameView;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainInfo;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainResult;
import com.dalvebex.tongzhuogame.ws.messages.SeatData;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Party room actions go to the room's chat socket (type 10) or to the API; the room socket's
 * messages go to the view.
 */
public class PartyGamePresenterImpl extends MvpBasePresenter<PartyGameView> implements PartyGamePresenter {
    /**
     * Socket type carried by every SendMessageEvent built in send(); it is the fragment's party
     * socket constant.
     */
    private static final int SOCKET = PartyGameFragment.PARTY_SOCKET_TYPE;

    private final EventBus eventBus;
    private final UserRepo userRepo;
    private final FollowRepo followRepo;
    private final SelfInfoApi selfInfoApi;
    private final ScreenLiveApi screenLiveApi;
    private final RedEnvelopesApi redEnvelopesApi;
    /**
     * Holds every subscription started through add(); clearing it unsubscribes them all, which
     * initialize() and a non-retained detachView do. leaveSeat's subscription is not added, so
     * clearing does not cancel it.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Last room id passed to loadGamePage or loadChatInfo; sendText and the voice_on/voice_off
     * reload use it, and it stays 0 until one of those runs.
     */
    private long roomId;
    /**
     * Gate for sendRedEnvelopeRain; false until setRedEnvelopeEnabled(true), so by default no rain
     * is started.
     */
    private boolean redEnvelopeEnabled;

    @Inject
    public PartyGamePresenterImpl(EventBus eventBus, UserRepo userRepo, FollowRepo followRepo, SelfInfoApi selfInfoApi,
                                  ScreenLiveApi screenLiveApi, RedEnvelopesApi redEnvelopesApi) {
        this.eventBus = eventBus;
        this.userRepo = userRepo;
        this.followRepo = followRepo;
        this.selfInfoApi = selfInfoApi;
        this.screenLiveApi = screenLiveApi;
        this.redEnvelopesApi = redEnvelopesApi;
    }

    /** The room socket's messages go to the view while it is attached; a seat change reads the seats again. */
    @Override
    public void initialize() {
        // Clearing first means a second initialize() leaves one bus subscription, not two, but it
        // also cancels any API request still in flight.
        subscriptions.clear();
        // The filter runs after the buffer and the hop to the main thread, so messages arriving
        // while no view is attached are dropped, not queued for later.
        add(RxChatMessageBus.getDefault().toObservable()
                .onBackpressureBuffer()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .filter(message -> isViewAttached())
                .subscribe(message -> {
                    getView().dispatchMessage(message);
                    if ("voice_on".equals(message.getType()) || "voice_off".equals(message.getType())) {
                        // The reload uses the stored roomId rather than the message's room, so
                        // loadChatInfo or loadGamePage must have set it.
                        loadChatInfo(roomId);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Wraps the type, room, payload and own uid in a WsMessage and posts it on the EventBus tagged
     * with the party socket type.
     */
    private void send(String type, long roomId, Object data) {
        eventBus.post(new SendMessageEvent<>(new WsMessage<>(type, roomId, data, AppLike.selfUid()), SOCKET));
    }

    /**
     * Same as above for message types that carry no payload, such as undercover_pass,
     * room_recovery and voice_off.
     */
    private void send(String type, long roomId) {
        eventBus.post(new SendMessageEvent<>(new WsMessage<>(type, roomId, AppLike.selfUid()), SOCKET));
    }

    private void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void setRedEnvelopeEnabled(boolean enabled) {
        redEnvelopeEnabled = enabled;
    }

    @Override
    public void getIsOftenOnLook(long roomId) {
        // one who often watches the host is introduced to them (the view's follower message)
        add(screenLiveApi.isOftenOnLook(roomId).compose(RxUtils.rxSchedulerHelper())
                .subscribe(answer -> {
                    // The timer starts only when the server flags the viewer as a frequent watcher
                    // and a view is still attached; errors are ignored, so a failed call starts
                    // nothing.
                    if (answer.get("often_on_look").getAsBoolean() && isViewAttached()) getView().startFollowerTimer();
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadFollowState(long uid) {
        add(followRepo.checkFollowing(uid).compose(RxUtils.rxSchedulerHelper())
                .subscribe(following -> {
                    // Only a viewer who does not yet follow the uid gets the follower timer; a
                    // failed check starts nothing.
                    if (!following && isViewAttached()) getView().startFollowerTimer();
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void fetchViewerInfo() {
        // The emitted profile is dropped; only the refresh inside UserRepo matters here.
        add(userRepo.refreshSelf(AppLike.selfUid()).compose(RxUtils.rxSchedulerHelper())
                .subscribe(self -> { }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadGamePage(String url, long roomId) {
        // The room id is stored even when no view is attached, so later sendText calls target this
        // room.
        this.roomId = roomId;
        if (!isViewAttached()) return;
        // Appends three query parameters after any existing ones: a url of game?x=1 with room 42
        // and uid 7 becomes game?x=1&roomId=42&userId=7&token= followed by the token.
        getView().loadPage(Uri.parse(url).buildUpon()
                .appendQueryParameter("roomId", String.valueOf(roomId))
                .appendQueryParameter("userId", String.valueOf(AppLike.selfUid()))
                .appendQueryParameter("token", AppLike.token())
                .build().toString());
    }

    @Override
    public void loadRedEnvelopeDetail(long redEnvelopeId) {
        add(redEnvelopesApi.detail(redEnvelopeId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(detail -> {
                    // The detail is dropped if the view detached before the response arrived.
                    if (isViewAttached()) getView().setRedEnvelopesDetail(detail);
                }, RxUtils.IgnoreErrorProcessor));
    }

    /** Back on the network: the room's voice seats are read again. */
    @Override
    public void resumeVoice(long roomId) {
        // Both this and onVoice only delegate to loadChatInfo, which also overwrites the stored
        // roomId.
        loadChatInfo(roomId);
    }

    /** On the room's socket (or a voice invite taken): the room's voice seats. */
    @Override
    public void onVoice(long roomId) {
        loadChatInfo(roomId);
    }

    /** A game prop: the server draws the result, which the room is told ("room_emoticons_game") and shown here. */
    @Override
    public void sendProp(long roomId, String propId) {
        add(screenLiveApi.playGameProp(roomId, propId).compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> {
                    // The drawn result is sent to the room through the socket and also posted on
                    // RxChatMessageBus with the own SenderInfo, so initialize()'s subscriber shows
                    // it in this client too.
                    send("room_emoticons_game", roomId, result);
                    RxChatMessageBus.getDefault().post(new WsMessage<>("room_emoticons_game", roomId, result,
                            AppLike.selfUid(), null, SenderInfo.self()));
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void sendRedEnvelopeRain(long roomId) {
        // Returns without any request when rain is disabled.
        if (!redEnvelopeEnabled) return;
        add(screenLiveApi.startRain(roomId).compose(RxUtils.rxSchedulerHelper())
                .subscribe(rain -> {
                    // The server's JSON is parsed with a new Gson into RedenvelopeRainInfo and
                    // handed straight to the view as a redenvelope_rain_start message, without
                    // going through the socket.
                    if (isViewAttached()) getView().dispatchMessage(new WsMessage<>("redenvelope_rain_start", roomId,
                            new com.google.gson.Gson().fromJson(rain, RedenvelopeRainInfo.class), AppLike.selfUid()));
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void sendText(String text) {
        // Uses the stored roomId, not a parameter.
        send("chat", roomId, Text.create(text));
    }

    @Override
    public void loadChatInfo(long roomId) {
        // Overwrites the stored roomId, so a later sendText goes to this room.
        this.roomId = roomId;
        add(screenLiveApi.getChatInfo(roomId).compose(RxUtils.rxSchedulerHelper())
                .subscribe(info -> {
                    if (isViewAttached()) getView().updateChatSeats(info);
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadOnlineUsers(List<Long> uids) {
        // Unboxes the list into a long array for batchUserInfo; an empty list gives an empty
        // array, and a null element throws NullPointerException while unboxing.
        long[] ids = new long[uids.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = uids.get(i);
        add(userRepo.batchUserInfo(ids).compose(RxUtils.rxSchedulerHelper())
                .subscribe(users -> {
                    if (isViewAttached()) getView().setOnlineUsers(users);
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * voice_off is sent only after the seat update succeeds; on failure only NetErrorProcessor
     * runs.
     */
    @Override
    public void leaveSeat(long roomId, String seatId) {
        // not tied to the view: the seat is left also when the room closes right after
        screenLiveApi.updateSeatInfo(roomId, seatId, PatchSeatParams.patch("down"))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(r -> send("voice_off", roomId), RxUtils.NetErrorProcessor);
    }

    /**
     * Changes the seat (the API's actions: up, down, mute, unmute); then the seats are read again,
     * the room is told the seat's state ("room_voice_seat_update") and done gets it.
     */
    private void patchSeat(long roomId, String seatId, String action, rx.functions.Action1<SeatInfo> done) {
        // The seat list is fetched only after the update succeeds, so the view and the room get
        // the state after the change.
        add(screenLiveApi.updateSeatInfo(roomId, seatId, PatchSeatParams.patch(action))
                .flatMap(ignored -> screenLiveApi.getChatInfo(roomId))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(info -> {
                    if (isViewAttached()) getView().updateChatSeats(info);
                    // Every seat whose id matches sends a room update and runs the callback; if
                    // the seat is missing from the list, nothing is sent and done never runs.
                    for (SeatInfo seat : info.seat_list()) {
                        if (seatId.equals(seat.seat_id())) {
                            send("room_voice_seat_update", roomId, SeatData.create(seatId, seat));
                            // done is null for mute and unmute; joinSeatVoice's callback calls
                            // getView(), which is why the attach check comes first.
                            if (done != null && isViewAttached()) done.call(seat);
                        }
                    }
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void passSpeaking(long roomId) {
        send("undercover_pass", roomId);
    }

    @Override
    public void sendGift(long receiverUid, Gift gift, long roomId, int from, Integer level, long ownerUid, boolean ownerMode) {
        // The single gift goes through give(), which reports success or failure to the view.
        give(selfInfoApi.giveGift(receiverUid, gift.id(), roomId, level, "party"));
    }

    @Override
    public void sendAllSeatGift(long ownerUid, Gift gift, long roomId, MultiSend multiSend, boolean ownerMode) {
        // The all-seat gift goes to ownerUid with level 0 and the multiSend times count.
        give(selfInfoApi.giveMultiGift(ownerUid, gift.id(), multiSend.times(), roomId, 0, "party"));
    }

    @Override
    public void sendMultiGift(long receiverUid, Gift gift, long roomId, MultiSend multiSend, Integer level, long ownerUid, boolean ownerMode) {
        give(selfInfoApi.giveMultiGift(receiverUid, gift.id(), multiSend.times(), roomId, level, "party"));
    }

    /**
     * Shared completion for the three gift calls: success calls onSendSuccess; an error is first
     * passed to NetErrorProcessor, then onSendFail, then the coin tip when RetrofitUtils reads
     * that error code.
     */
    private void give(Observable<?> request) {
        add(request.compose(RxUtils.rxSchedulerHelper())
                .subscribe(r -> {
                    if (isViewAttached()) getView().onSendSuccess();
                }, e -> {
                    RxUtils.NetErrorProcessor.call(e);
                    if (isViewAttached()) getView().onSendFail();
                    // too few coins (40201): the user is asked to top up
                    if (com.dalvebex.common.utils.net.RetrofitUtils.getErrorCode(e) == 40201 && isViewAttached()) {
                        getView().showGoldNotEnoughTips();
                    }
                }));
    }

    @Override
    public void follow(long uid, String username, long roomId) {
        // The follow notice, carrying the followed username as text, reaches the room only after
        // the API accepts the follow; the tip shows true on success and false on failure.
        add(followRepo.addFollowing(uid, "party_game").compose(RxUtils.rxSchedulerHelper())
                .subscribe(r -> {
                    send("follow", roomId, Text.create(username));
                    if (isViewAttached()) getView().showFollowTips(true);
                }, e -> {
                    RxUtils.NetErrorProcessor.call(e);
                    if (isViewAttached()) getView().showFollowTips(false);
                }));
    }

    @Override
    public void updateRedEnvelopeCount(long roomId, long rainId, int count) {
        // Reports how many envelopes were caught; on success the view shows the result panel and
        // then gets a locally built redenvelope_rain_res message parsed from the server JSON.
        add(screenLiveApi.catchRain(roomId, rainId, count).compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().showRedEnvelopeRainResult();
                        getView().dispatchMessage(new WsMessage<>("redenvelope_rain_res", roomId,
                                new com.google.gson.Gson().fromJson(result, RedenvelopeRainResult.class), AppLike.selfUid()));
                    }
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void handleDanmu(WsMessage message) {
        // Forwards to onRoomMessage; the message is dropped when no view is attached.
        if (isViewAttached()) getView().onRoomMessage(message);
    }

    @Override
    public void selectPicture(long roomId, String picId) {
        // The picture id string is the whole payload.
        send("select_picture", roomId, picId);
    }

    /**
     * Early returns cover null data, an empty zip url, play false and a detached view; nothing is
     * fetched here.
     */
    @Override
    public void prepareFestivalAnim(FestivalData data, boolean play) {
        // plays only what was downloaded before, as the voice rooms do
        if (data == null || TextUtils.isEmpty(data.zip_url()) || !play || !isViewAttached()) {
            return;
        }
        // The cache path is derived from the zip url; if that file is absent the animation is
        // skipped without notice.
        File zip = new File(FileUtils.getCacheFilePath(AppLike.getContext(), data.zip_url()));
        if (zip.exists()) {
            File audio = TextUtils.isEmpty(data.audio_url()) ? null
                    : new File(FileUtils.getCacheFilePath(AppLike.getContext(), data.audio_url()));
            // Audio is optional: a missing audio url or an absent cached audio file gives a pair
            // whose second element is null.
            getView().playFestivalAnim(new android.util.Pair<>(zip, audio != null && audio.exists() ? audio : null));
        }
    }

    @Override
    public void playFestivalSound(File file) {
        // prepare() is synchronous, so the file is read on the calling thread before start().
        MediaPlayer player = null;
        try {
            player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            // Releasing on completion frees the player after a normal play, since nothing else
            // keeps a reference to it.
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Timber.w(e, "festival sound");
            // Any failure during setup releases the half-built player; player is null only if the
            // constructor itself threw.
            if (player != null) player.release();
        }
    }

    @Override
    public void roomRecovery(long roomId) {
        send("room_recovery", roomId);
    }

    @Override
    public void roomReduction(long roomId) {
        send("room_reduction", roomId);
    }

    @Override
    public void joinSeatVoice(long roomId, String seatId) {
        // Only joining passes a callback: once the reloaded seat list contains the seat, the view
        // takes it.
        patchSeat(roomId, seatId, "up", seat -> getView().takeVoiceSeat(seat));
    }

    @Override
    public void enableSeatVoice(long roomId, String seatId) {
        patchSeat(roomId, seatId, "unmute", null);
    }

    @Override
    public void disableSeatVoice(long roomId, String seatId) {
        patchSeat(roomId, seatId, "mute", null);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // A retained presenter keeps its requests and bus subscription across the detach;
        // otherwise all are cancelled.
        if (!retainInstance) subscriptions.clear();
    }
}
