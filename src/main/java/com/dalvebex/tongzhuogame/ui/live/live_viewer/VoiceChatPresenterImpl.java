/*
 * Presenter for the voice and party room screens. It keeps a current room id, set by loadRoomInfo
 * and patchSeat and read by chat sends, loadChatInfo and the socket-triggered reloads, so
 * loadRoomInfo is expected before those. attachView subscribes to the shared RxChatMessageBus and
 * forwards every message to the view. Some message types also trigger a re-read of seats,
 * guess-word or undercover state, or start a PK-end timer. Most actions call an endpoint first,
 * then post the reply to the room socket as a SendMessageEvent and, where the socket does not echo
 * it, onto the local message bus as well. Every subscription is registered through
 * addSubscription.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.text.TextUtils;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.FestivalData;
import com.dalvebex.model.game_live.GuessWordPlayer;
import com.dalvebex.model.game_live.PatchSeatParams;
import com.dalvebex.model.game_live.PkInfo;
import com.dalvebex.model.game_live.RoomRewardInfo;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.LuckyGiftResult;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatView;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.RecommendRoomEvent;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.messages.PkUpdateData;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainInfo;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainResult;
import com.dalvebex.tongzhuogame.ws.messages.SeatData;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;

import im.ChatMessageRepo;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The voice and party rooms. Seats go through ScreenLiveApi.updateSeatInfo, gifts through the gift
 * endpoints of SelfInfoApi, chat and room signals over the room's socket (type 10); the party
 * games' steps through their endpoints, each step then told to the room. What the API has no
 * endpoint for is not asked for.
 */
public class VoiceChatPresenterImpl extends BasePresenter<VoiceChatView> implements VoiceChatPresenter {

    /**
     * Socket type for every SendMessageEvent here. It is static because the static tellRoom also
     * uses it.
     */
    private static final int SOCKET = 10;

    private final EventBus eventBus;
    private final ScreenLiveApi screenLiveApi;
    private final SelfInfoApi selfInfoApi;
    private final RedEnvelopesApi redEnvelopesApi;
    private final FollowRepo followRepo;
    private final ChatMessageRepo chatMessageRepo;
    private final MultiMediaApi multiMediaApi;
    /**
     * Room last set by loadRoomInfo or patchSeat. It stays zero until then, which loadChatInfo
     * treats as having no room. Methods taking a roomId argument other than those two leave it
     * unchanged.
     */
    private long roomId;

    @Inject
    public VoiceChatPresenterImpl(EventBus eventBus, ScreenLiveApi screenLiveApi, SelfInfoApi selfInfoApi,
            RedEnvelopesApi redEnvelopesApi, FollowRepo followRepo, ChatMessageRepo chatMessageRepo,
            MultiMediaApi multiMediaApi) {
        this.eventBus = eventBus;
        this.screenLiveApi = screenLiveApi;
        this.selfInfoApi = selfInfoApi;
        this.redEnvelopesApi = redEnvelopesApi;
        this.followRepo = followRepo;
        this.chatMessageRepo = chatMessageRepo;
        this.multiMediaApi = multiMediaApi;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /** The room socket's messages go to the view while it is attached. */
    @Override
    public void attachView(VoiceChatView view) {
        super.attachView(view);
        // onBackpressureBuffer queues bursts of socket messages instead of raising a backpressure
        // error in observeOn. The filter drops messages once the view is detached.
        addSubscription(RxChatMessageBus.getDefault().toObservable()
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(message -> isViewAttached())
                .subscribe(message -> {
                    // The view receives each raw message before any reload below starts.
                    getView().onWsMessage(message);
                    // a seat of the room changed: the seats are read again
                    if ("room_voice_seat_update".equals(message.getType()) || "voice_on".equals(message.getType())
                            || "voice_off".equals(message.getType())) {
                        // The reload uses the stored roomId, so with no room set yet loadChatInfo
                        // returns at once.
                        loadChatInfo();
                    }
                    // a guess-word round began or was won: its players and word are read again
                    // an undercover game began: each player reads their own word
                    if ("undercover_ready".equals(message.getType())) {
                        // The stored roomId is used, not an id taken from the message.
                        loadUndercoverWord(roomId);
                    }
                    if ("game_guess_word_new".equals(message.getType())
                            || "game_guess_word_guess_success".equals(message.getType())
                            || "game_guess_word_skip_word".equals(message.getType())
                            || "game_guess_word_speak".equals(message.getType())) {
                        // All four types trigger the same full re-read of players and word through
                        // initGuessWord.
                        initGuessWord(roomId);
                    }
                    // a gift PK began: its end is watched for
                    if ("room_gift_fight_new".equals(message.getType()) && message.getData() != null) {
                        // The data can arrive already typed or as a generic parsed structure. In
                        // the second case it is converted to PkInfo through the app Gson's JSON
                        // tree before watchPkEnd receives it.
                        watchPkEnd(message.getData() instanceof PkInfo ? (PkInfo) message.getData()
                                : gson().fromJson(gson().toJsonTree(message.getData()), PkInfo.class));
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Every socket send goes through the EventBus as a SendMessageEvent for socket type 10. The
     * presenter never touches the socket itself.
     */
    private void send(WsMessage<?> message) {
        eventBus.post(new SendMessageEvent<>(message, SOCKET));
    }

    /**
     * The user's seat id comes from VoiceChatFragment's static seat, or is null when the user
     * holds no seat. Chat text, gift text and rejoinRoom depend on it.
     */
    private static String seatId() {
        return VoiceChatFragment.getVoiceSeat() != null ? VoiceChatFragment.getVoiceSeat().seat_id() : null;
    }

    /**
     * Changes the seat; then the seats are read again, the room's other members are told the seat's
     * state ("room_voice_seat_update") and done gets it.
     */
    private void patchSeat(long roomId, String seatId, String action, rx.functions.Action1<SeatInfo> done) {
        // Without a seat id no request is made, the stored room is left unchanged, and done is
        // never called.
        if (TextUtils.isEmpty(seatId)) {
            return;
        }
        // The stored room becomes the patched one, so later chat sends and reloads follow it.
        this.roomId = roomId;
        // The patch reply is discarded. flatMap chains a fresh getChatInfo, so the view and the
        // broadcast see the server's state after the change. A failed patch ends the chain before
        // the read, and only NetErrorProcessor hears of it.
        addSubscription(screenLiveApi.updateSeatInfo(roomId, seatId, PatchSeatParams.patch(action))
                .flatMap(ignored -> screenLiveApi.getChatInfo(roomId))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(info -> {
                    if (isViewAttached()) {
                        getView().onChatInfo(info);
                    }
                    for (SeatInfo seat : info.seat_list()) {
                        // Only the entry with the patched seat id is broadcast and passed to done.
                        // If the refreshed list lacks that id, nothing is sent and done is not
                        // called.
                        if (seatId.equals(seat.seat_id())) {
                            send(new WsMessage<>("room_voice_seat_update", roomId, SeatData.create(seatId, seat),
                                    AppLike.selfUid()));
                            if (done != null) {
                                done.call(seat);
                            }
                        }
                    }
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void loadRoomInfo(long roomId) {
        // The room is stored before the status check, so later calls that use the stored id target
        // this room.
        this.roomId = roomId;
        refreshRoomState(roomId);
    }

    @Override
    public void refreshRoomState(long roomId) {
        addSubscription(screenLiveApi.getRoomInfo(String.valueOf(roomId))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(room -> {
                    // Any status other than 1 tells an attached view that the room ended. A failed
                    // request is ignored and the view is not told.
                    if (room.status() != 1 && isViewAttached()) {
                        getView().onRoomEnded();
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void rejoinRoom(long roomId) {
        // voice_on is announced again only while the user still holds a seat.
        if (seatId() != null) {
            send(new WsMessage<Long>("voice_on", roomId, AppLike.selfUid()));
        }
    }

    @Override
    public void pauseRoom() {
        // the room keeps running while the screen is paused
    }

    @Override
    public void loadChatInfo() {
        // Zero means no room has been set, and nothing is requested.
        if (roomId == 0) {
            return;
        }
        addSubscription(screenLiveApi.getChatInfo(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(info -> isViewAttached())
                .subscribe(info -> {
                    getView().onChatInfo(info);
                    // Each chat-info read passes the current gift_fight to watchPkEnd, which
                    // ignores a null PK or one already being watched.
                    watchPkEnd(info.gift_fight());
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadRedEnvelope(long redEnvelopeId) {
        // Errors are ignored, and the view is told only on success while attached.
        addSubscription(redEnvelopesApi.detail(redEnvelopeId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(detail -> isViewAttached())
                .subscribe(detail -> getView().setRedEnvelopesDetail(detail), RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void updateRedEnvelopeCount(long roomId, long rainId, int count) {
        // On success the raw reply is parsed into RedenvelopeRainResult with a new Gson and fed to
        // the view as a local "redenvelope_rain_res" message, the same path socket messages take.
        // This happens after showRedEnvelopeRainResult.
        addSubscription(screenLiveApi.catchRain(roomId, rainId, count)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> {
                    if (isViewAttached()) {
                        getView().showRedEnvelopeRainResult();
                        getView().onWsMessage(new WsMessage<>("redenvelope_rain_res", roomId,
                                new com.google.gson.Gson().fromJson(result, RedenvelopeRainResult.class), AppLike.selfUid()));
                    }
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void loadGiftPanelData() {
        // the gift dialog loads its gifts
    }

    @Override
    public void loadGiftRank(long roomId) {
        // Failures are ignored, and the view keeps its previous rank.
        addSubscription(screenLiveApi.getGiftRank(roomId, 3)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(rank -> {
                    if (isViewAttached()) {
                        getView().updateGiftRank(rank);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadFestivalConfig(boolean party) {
        // The config is played with fromMessage false. Playback needs the cached files described
        // in playFestival.
        addSubscription(screenLiveApi.getFestivalConfig()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(config -> playFestival(config, false), RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void playFestival(FestivalData festivalData, boolean fromMessage) {
        // plays only what was downloaded before
        if (festivalData == null || TextUtils.isEmpty(festivalData.zip_url()) || !isViewAttached()) {
            return;
        }
        // The zip path is the cache file that FileUtils.getCacheFilePath derives from zip_url.
        // Nothing is downloaded here, so a missing file skips the animation entirely.
        File zip = new File(com.dalvebex.common.utils.file.FileUtils.getCacheFilePath(AppLike.getContext(), festivalData.zip_url()));
        if (zip.exists()) {
            // Audio is optional. A blank audio_url or a missing cached file puts null in the
            // pair's second slot, and the animation plays without sound.
            File audio = TextUtils.isEmpty(festivalData.audio_url()) ? null
                    : new File(com.dalvebex.common.utils.file.FileUtils.getCacheFilePath(AppLike.getContext(), festivalData.audio_url()));
            getView().playFestivalAnim(new android.util.Pair<>(zip, audio != null && audio.exists() ? audio : null));
        }
    }

    @Override
    public void playFestivalAudio(File audio) {
        // A new MediaPlayer per call. It is released when playback completes or when any step of
        // set-up throws, so a failing file does not leave a player open.
        android.media.MediaPlayer player = new android.media.MediaPlayer();
        try {
            player.setDataSource(audio.getAbsolutePath());
            player.setOnCompletionListener(android.media.MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
        }
    }

    @Override
    public void getWebPkInfo() {
        // Uses the stored roomId, and errors are ignored.
        addSubscription(screenLiveApi.getWebPkInfo(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(info -> isViewAttached())
                .subscribe(info -> getView().onWebPkInfo(info), RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Fetched from the app component on each call. The static helpers use it where the presenter
     * has no injected Gson.
     */
    private static com.google.gson.Gson gson() {
        return AppLike.getInstance().appComponent().gson();
    }

    /** The PK watched for its end (one at a time). */
    private String watchedPk;

    /**
     * When the PK's time is up its final ranking is read and shown as the PK's end
     * ("room_gift_fight_end"); a PK that still runs then (its time was lengthened) is watched on.
     */
    private void watchPkEnd(PkInfo pk) {
        // A null PK, one without an id, or the id already watched returns at once. For example,
        // two chat-info reads both carrying PK "a" start one timer. A new PK "b" replaces the
        // watch, and the old timer still fires.
        if (pk == null || pk.id() == null || pk.id().equals(watchedPk)) {
            return;
        }
        watchedPk = pk.id();
        // Captured now, so a later change of the stored room does not redirect this PK's final
        // read.
        long roomId = this.roomId;
        // Waits remain_seconds and then reads the PK. With remain_seconds 30 the read happens 30 s
        // later, and with 0 it happens at once.
        addSubscription(Observable.timer(pk.remain_seconds(), TimeUnit.SECONDS)
                .flatMap(ignored -> screenLiveApi.getPk(roomId, pk.id()))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(ended -> {
                    // Cleared first, so the re-watch below is not rejected as the same id. The
                    // error branch clears it too, so the same PK can be watched again later.
                    watchedPk = null;
                    // A PK still running after the wait (its time was lengthened) starts a new
                    // wait. For example, 20 seconds left means another 20 s timer.
                    if (ended.remain_seconds() > 0) {
                        watchPkEnd(ended);
                        return;
                    }
                    // The end is posted only on the local bus, so the view receives it through
                    // attachView's subscription, marked as sent by this user.
                    RxChatMessageBus.getDefault().post(new WsMessage<>("room_gift_fight_end", roomId,
                            PkUpdateData.of(ended.rank_list()), AppLike.selfUid(), null, SenderInfo.self()));
                }, error -> watchedPk = null));
    }

    /** The room's running activities (dice, lucky card, countdown) are shown as their start messages show them. */
    @Override
    public void loadRoomActivities() {
        // Reads room info for the stored roomId, not for an argument.
        addSubscription(screenLiveApi.getRoomInfo(String.valueOf(roomId))
                .compose(RxUtils.rxSchedulerHelper())
                .filter(room -> isViewAttached())
                .subscribe(room -> {
                    // Each non-null activity is turned into its start message, so the view shows
                    // activities already running on entry the same way as those started later.
                    showActivity("room_dice_start", room.room_dice());
                    showActivity("room_lucky_card_start", room.room_lucky_card());
                    showActivity("room_crazy_countdown_start", room.room_crazy_countdown());
                }, RxUtils.IgnoreErrorProcessor));
    }

    private void showActivity(String type, com.dalvebex.model.game_live.RoomActivityInfo activity) {
        if (activity != null) {
            getView().onWsMessage(new WsMessage<>(type, roomId, activity, AppLike.selfUid()));
        }
    }

    @Override
    public void loadSelfInfo() {
        // the signed-in user is held by AppLike
    }

    @Override
    public void loadBackpackGuide(boolean party) {
        // Without a signed-in user no request is made.
        if (!AppLike.isLogin()) {
            return;
        }
        // The flag picks the channel string: true sends "party", false sends "live".
        addSubscription(selfInfoApi.getBackpackGifts(AppLike.selfUid(), party ? "party" : "live")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(gifts -> {
                    // A non-empty reply calls onBackpackGiftCount with 0. An empty or null reply
                    // calls nothing.
                    if (gifts != null && !gifts.isEmpty() && isViewAttached()) {
                        getView().onBackpackGiftCount(0);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Only a true often_on_look answer reaches the view, and only while it is attached. False or a
     * detached view starts no timer.
     */
    @Override
    public void getIsOftenOnLook(long roomId) {
        // one who often watches the host is introduced to them (the view's follower message)
        addSubscription(screenLiveApi.isOftenOnLook(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(answer -> answer.get("often_on_look").getAsBoolean() && isViewAttached())
                .subscribe(answer -> getView().startFollowerTimer(), RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void checkFollowing(long uid) {
        // Errors are ignored, and the view's follow state stays as it was.
        addSubscription(followRepo.checkFollowing(uid)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(followed -> isViewAttached())
                .subscribe(followed -> getView().updateFollowState(followed), RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void refreshUnread() {
        if (isViewAttached()) {
            // Read synchronously from the repository on the calling thread.
            getView().setUnreadCount(chatMessageRepo.getUnreadMessageCount());
        }
    }

    @Override
    public void requestUserInfo(List<Long> uids) {
        // nothing shows these users: onUserInfoLoaded is empty and requestUserInfoBatch has no caller
    }

    @Override
    public void getCanRecommendTimes(long roomId) {
        // Unlike most reads here, errors go to NetErrorProcessor rather than being ignored.
        addSubscription(screenLiveApi.getRecommendTimes(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(times -> isViewAttached())
                .subscribe(times -> getView().showRecommendConfirm(times), RxUtils.NetErrorProcessor));
    }

    @Override
    public void recommendMyRoom(long roomId) {
        // Success only posts RecommendRoomEvent on the EventBus. The returned value is not used.
        addSubscription(screenLiveApi.recommendRoom(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(times -> eventBus.post(new RecommendRoomEvent()), RxUtils.NetErrorProcessor));
    }

    @Override
    public void roomReduction(long roomId) {
        // The result and any error are dropped, and the view is not updated.
        addSubscription(screenLiveApi.reduceRoom(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(RxUtils.idleAction(), RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void roomRecovery(long roomId) {
        addSubscription(screenLiveApi.recoverRoom(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(RxUtils.idleAction(), RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void pickReward(long roomId, RoomRewardInfo info) {
        // No request is made. The reward is handed to the view as given.
        if (isViewAttached()) {
            getView().onRewardReceived(info);
        }
    }

    @Override
    public void sendChatText(String text) {
        // The chat text carries the sender's seat id, or null when the user holds no seat.
        send(new WsMessage<>("chat", roomId, Text.create(text, seatId()), AppLike.selfUid()));
    }

    @Override
    public void handleDanmu(WsMessage message) {
        if (isViewAttached()) {
            getView().onRoomMessage(message);
        }
    }

    @Override
    public void sendRequest(long roomId, String seatId) {
        // Requests the seat with "up". The view hears onSeatAssigned only after the refresh finds
        // the patched seat.
        patchSeat(roomId, seatId, "up", seat -> {
            if (isViewAttached()) {
                getView().onSeatAssigned(seat);
            }
        });
    }

    @Override
    public void onVoice(long roomId) {
        send(new WsMessage<Long>("voice_on", roomId, AppLike.selfUid()));
    }

    @Override
    public void leaveSeat(long roomId, String seatId) {
        // patchSeat only subscribes, so the voice_off message is posted at once, before the seat
        // change has reached the server.
        patchSeat(roomId, seatId, "down", null);
        send(new WsMessage<Long>("voice_off", roomId, AppLike.selfUid()));
    }

    @Override
    public void disableVoice(long roomId, String seatId) {
        // done is null here, so only the refresh and the seat broadcast follow the patch.
        patchSeat(roomId, seatId, "mute", null);
    }

    @Override
    public void enableVoice(long roomId, String seatId) {
        patchSeat(roomId, seatId, "unmute", null);
    }

    @Override
    public void sendCommand(long roomId, String seatId) {
        // sendCommand patches the seat with "lock", and performAction below patches it with
        // "unlock".
        patchSeat(roomId, seatId, "lock", null);
    }

    @Override
    public void performAction(long roomId, String seatId) {
        patchSeat(roomId, seatId, "unlock", null);
    }

    @Override
    public void setManager(long roomId, long uid) {
        // The view learns the uid from the argument before the room is told. The broadcast carries
        // the manager parsed from the reply.
        addSubscription(screenLiveApi.setManager(roomId, uid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(answer -> {
                    if (isViewAttached()) {
                        getView().setManagerUid(uid);
                    }
                    // the room's members learn the new manager (none: no data)
                    BasicUser manager = answer.has("manager") ? AppLike.getInstance().appComponent().gson()
                            .fromJson(answer.get("manager"), BasicUser.class) : null;
                    send(new WsMessage<>("room_manager_update", roomId, manager, AppLike.selfUid()));
                }, RxUtils.NetErrorProcessor));
    }

    /** A game prop: the server draws the result, which the room is told ("room_emoticons_game") and shown here. */
    @Override
    public void sendProp(long roomId, String propId) {
        addSubscription(screenLiveApi.playGameProp(roomId, propId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> {
                    // The same result goes to the socket for the other members and onto the local
                    // bus for this screen.
                    send(new WsMessage<>("room_emoticons_game", roomId, result, AppLike.selfUid()));
                    RxChatMessageBus.getDefault().post(new WsMessage<>("room_emoticons_game", roomId, result,
                            AppLike.selfUid(), null, SenderInfo.self()));
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void sendImage(long roomId, String path) {
        // sendImage and updateRoomBackground both route to updateRoomPicture with the same
        // arguments.
        updateRoomPicture(roomId, path);
    }

    @Override
    public void updateRoomBackground(long roomId, String path) {
        updateRoomPicture(roomId, path);
    }

    @Override
    public void updateRoomPicture(long roomId, String path) {
        // a local picture is uploaded first; its URL is kept for the next start and told to the room
        Observable<String> picture = path.startsWith("http") ? Observable.just(path)
                : Observable.just(path).flatMap(com.dalvebex.model.multimedia.MultiMediaUtil.uploadFeatureImg(
                        multiMediaApi, AppLike.getContext())).map(com.dalvebex.model.multimedia.UploadPicResult::getPic_url);
        // A path starting with "http" skips the upload. Any other path is uploaded first and
        // replaced by its pic_url. updateBackground's reply is then replaced by that URL, so the
        // subscriber always receives the URL.
        addSubscription(picture.flatMap(url -> screenLiveApi.updateBackground(roomId, url).map(ignored -> url))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(url -> {
                    // Stored under "live_select_picture" before the room is told.
                    com.dalvebex.common.utils.prefs.AppPrefs.putString("live_select_picture", url);
                    com.dalvebex.tongzhuogame.ws.messages.RoomBasicInfo info =
                            com.dalvebex.tongzhuogame.ws.messages.RoomBasicInfo.background(url);
                    send(new WsMessage<>("room_background_update", roomId, info, AppLike.selfUid()));
                    // Echoed on the local bus as sent by this user, so this screen updates through
                    // attachView too.
                    RxChatMessageBus.getDefault().post(new WsMessage<>("room_background_update", roomId, info,
                            AppLike.selfUid(), null, SenderInfo.self()));
                }, RxUtils.NetErrorProcessor));
    }

    private Observable<LuckyGiftResult> giveGift(long toUid, Gift gift, long roomId, int privacy, boolean party,
            boolean fromBackpack) {
        String channel = party ? "party" : "live";
        if (fromBackpack) {
            // Backpack gifts take the id as an int, so a non-numeric id throws
            // NumberFormatException here.
            return selfInfoApi.giveBackpackGift(toUid, Integer.parseInt(gift.id()), roomId, privacy, channel);
        }
        return selfInfoApi.giveGift(toUid, gift.id(), roomId, privacy, channel);
    }

    @Override
    public void sendGift(long toUid, Gift gift, long roomId, int count, Integer fromBackpack, long hostUid,
            boolean party, long[] uids) {
        // The uids array is used when it is non-empty, otherwise just toUid. For example, uids
        // null and toUid 7 gives [7].
        long[] receivers = uids != null && uids.length > 0 ? uids : new long[]{toUid};
        boolean backpack = gift.isBackpack(); // fromBackpack carries the room fragments' privacy flag
        // Receivers run concurrently through flatMap, while each receiver's calls run one after
        // another through concatMap. A count of 0 or less still makes one call. For example, uids
        // [7, 8] with count 3 makes six calls, three per receiver in order. The host gets privacy
        // 0 and everyone else 1.
        addSubscription(Observable.from(toList(receivers))
                .flatMap(uid -> Observable.range(0, Math.max(count, 1))
                        .concatMap(i -> giveGift(uid, gift, roomId, uid == hostUid ? 0 : 1, party, backpack)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(RxUtils.idleAction(), this::onGiftError));
    }

    /** Too few coins (error 40201) asks the user to top up. */
    private void onGiftError(Throwable error) {
        // Every gift failure goes through NetErrorProcessor first. The top-up tip is shown in
        // addition, only for code 40201 while a view is attached.
        RxUtils.NetErrorProcessor.call(error);
        if (com.dalvebex.common.utils.net.RetrofitUtils.getErrorCode(error) == 40201 && isViewAttached()) {
            getView().showGoldNotEnoughTips();
        }
    }

    @Override
    public void sendMultiGift(long toUid, Gift gift, long roomId, MultiSend multiSend, Integer fromBackpack,
            long hostUid, boolean party) {
        // One call covers the repeat count through multiSend.times(). The host gets privacy 0 and
        // everyone else 1.
        addSubscription(selfInfoApi.giveMultiGift(toUid, gift.id(), multiSend.times(), roomId,
                toUid == hostUid ? 0 : 1, party ? "party" : "live")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(RxUtils.idleAction(), this::onGiftError));
    }

    @Override
    public void sendMultiGiftToUsers(long toUid, Gift gift, long roomId, long hostUid, MultiSend multiSend,
            boolean party, long[] uids) {
        long[] receivers = uids != null && uids.length > 0 ? uids : new long[]{toUid};
        // One sendMultiGift per receiver, each with its own request and subscription, so one
        // failure does not stop the others.
        for (long uid : receivers) {
            sendMultiGift(uid, gift, roomId, multiSend, 0, hostUid, party);
        }
    }

    @Override
    public void sendGiftText(long giftId, String giftName, long price) {
        // The gift name goes out as an ordinary chat line carrying the seat id.
        send(new WsMessage<>("chat", roomId, Text.create(giftName, seatId()), AppLike.selfUid()));
    }

    @Override
    public void sendRedEnvelopeRain(long roomId) {
        // Errors go through onGiftError, so a 40201 reply shows the top-up tip here too.
        addSubscription(screenLiveApi.startRain(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(rain -> {
                    // The reply is parsed with a new Gson instead of the app's instance.
                    if (isViewAttached()) {
                        // shown here as the others get it from the server, the sender named (the chat line reads it)
                        getView().onWsMessage(new WsMessage<>("redenvelope_rain_start", roomId,
                                new com.google.gson.Gson().fromJson(rain, RedenvelopeRainInfo.class), AppLike.selfUid(),
                                null, SenderInfo.self()));
                    }
                }, this::onGiftError));
    }

    @Override
    public void fetchPartyGameUrl(long roomId) {
        if (isViewAttached()) {
            // No request is made. The view loads the default party game URL from WebUrls.
            getView().loadUrl(com.dalvebex.tongzhuogame.utils.widget.WebUrls.partyDefaultGameUrl());
        }
    }

    @Override
    public void loadPartyGame(String url, long roomId) {
        if (isViewAttached()) {
            getView().loadUrl(url);
        }
    }

    /** Tells the room of a party game's step (and shows it here, as the room's socket does not send it back). */
    private void tellGuessWord(long roomId, String type, Object data) {
        // Only forwards to tellRoom with the same arguments.
        tellRoom(roomId, type, data);
    }

    /** Tells the room (type 10 socket) of a party game's step and shows it here, as the socket does not send it back. */
    public static void tellRoom(long roomId, String type, Object data) {
        // Static, so code without a presenter can report a game step. It posts through the app
        // component's EventBus, not this presenter's field.
        AppLike.getInstance().appComponent().eventBus().post(
                new SendMessageEvent<>(new WsMessage<>(type, roomId, data, AppLike.selfUid()), SOCKET));
        // The local echo reaches every attachView subscription, this presenter's included, marked
        // as sent by this user.
        RxChatMessageBus.getDefault().post(new WsMessage<>(type, roomId, data, AppLike.selfUid(), null, SenderInfo.self()));
    }

    @Override
    public void createGuessWord(long roomId) {
        // The echo of "game_guess_word_new" makes attachView call initGuessWord, so this device
        // also reloads the new game.
        addSubscription(screenLiveApi.createGuessWord(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(game -> tellGuessWord(roomId, "game_guess_word_new", game), RxUtils.NetErrorProcessor));
    }

    /** The running game: the view learns its players and the word the recognizer listens for. */
    @Override
    public void initGuessWord(long roomId) {
        addSubscription(screenLiveApi.getGuessWord(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(game -> isViewAttached())
                .subscribe(game -> {
                    // players is parsed into List<GuessWordPlayer> through a TypeToken, and word
                    // is read as a string. Both use the app's Gson.
                    com.google.gson.Gson gson = AppLike.getInstance().appComponent().gson();
                    getView().onGuessWordPlayers(gson.fromJson(game.get("players"),
                            new com.google.gson.reflect.TypeToken<List<GuessWordPlayer>>() {
                            }.getType()));
                    getView().onWordHint(game.get("word").getAsString());
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void guessSuccess(long roomId, int round, String word) {
        // The reply's "end" flag picks the type: true gives "game_guess_word_end", false gives
        // "game_guess_word_guess_success". The whole reply is sent as data.
        addSubscription(screenLiveApi.guessWord(roomId, word)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(game -> tellGuessWord(roomId, game.get("end").getAsBoolean()
                        ? "game_guess_word_end" : "game_guess_word_guess_success", game), RxUtils.NetErrorProcessor));
    }

    /** A step of the speaker (or the host), told to the room as type, or as the game's end after the last word. */
    private void guessWordStep(long roomId, Observable<com.google.gson.JsonObject> step, String type) {
        // The same end check as guessSuccess, shared by reveal, skip and next speaker. A reply
        // with end false is sent as the given type.
        addSubscription(step.compose(RxUtils.rxSchedulerHelper())
                .subscribe(game -> tellGuessWord(roomId, game.get("end").getAsBoolean() ? "game_guess_word_end" : type, game),
                        RxUtils.NetErrorProcessor));
    }

    /** The round's word is shown to everyone (nobody guessed it). */
    @Override
    public void revealWord(long roomId, int round, String word) {
        guessWordStep(roomId, screenLiveApi.revealGuessWord(roomId, round), "game_guess_word_reveal_word");
    }

    /** The speaker takes another word. */
    @Override
    public void nextWord(long roomId, int round, String word) {
        guessWordStep(roomId, screenLiveApi.skipGuessWord(roomId, round), "game_guess_word_skip_word");
    }

    /** The turn goes to the next player. */
    @Override
    public void nextPeople(long roomId, int round) {
        guessWordStep(roomId, screenLiveApi.nextGuessWordSpeaker(roomId, round), "game_guess_word_speak");
    }

    /** The undercover game's speaker has spoken: the next one speaks, or the vote begins. */
    @Override
    public void passSpeaking(long roomId) {
        // A reply whose stage is "voting" sends undercover_vote_start. Any other stage sends
        // undercover_speaking.
        addSubscription(screenLiveApi.passUndercover(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(game -> tellGuessWord(roomId, "voting".equals(game.get("stage").getAsString())
                        ? "undercover_vote_start" : "undercover_speaking", game), RxUtils.NetErrorProcessor));
    }

    @Override
    public void breakGuessWord(long roomId) {
        // The break is told with null data once the endpoint succeeds.
        addSubscription(screenLiveApi.breakGuessWord(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(ignored -> tellGuessWord(roomId, "game_guess_word_break", null), RxUtils.NetErrorProcessor));
    }

    @Override
    public void createUndercover(long roomId) {
        // The echo of "undercover_ready" makes attachView call loadUndercoverWord, so this device
        // reads its own word too.
        addSubscription(screenLiveApi.createUndercover(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(game -> tellGuessWord(roomId, "undercover_ready", game), RxUtils.NetErrorProcessor));
    }

    private void loadUndercoverWord(long roomId) {
        // Called from attachView with the stored roomId. Errors are ignored, and the view keeps
        // its previous word.
        addSubscription(screenLiveApi.getUndercoverWord(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(word -> isViewAttached())
                .subscribe(word -> getView().onUndercoverWord(word.get("word").getAsString()),
                        RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void breakUndercover(long roomId) {
        addSubscription(screenLiveApi.breakUndercover(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(ignored -> tellGuessWord(roomId, "undercover_break", null), RxUtils.NetErrorProcessor));
    }

    /** The song snatch begins with its first song, told to the room ("party_room_new_sing"). */
    @Override
    public void createSing(long roomId) {
        // The reply is parsed with the app's Gson into PartySongNextData before being told to the
        // room.
        addSubscription(screenLiveApi.createSing(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(song -> tellRoom(roomId, "party_room_new_sing",
                        gson().fromJson(song, com.dalvebex.tongzhuogame.ws.messages.party_song.PartySongNextData.class)),
                        RxUtils.NetErrorProcessor));
    }

    /**
     * Boxes each id so Observable.from can take the array as an Iterable. The original order is
     * kept.
     */
    private static java.util.List<Long> toList(long[] values) {
        java.util.List<Long> list = new java.util.ArrayList<>();
        for (long value : values) {
            list.add(value);
        }
        return list;
    }
}
