package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.text.TextUtils;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.FestivalData;
import com.dalvebex.model.game_live.GuessWordPlayer;
import com.dalvebex.model.game_live.PatchSeatParams;
import com.dalvebex.model.game_live.RoomRewardInfo;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.LuckyGiftResult;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatView;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainInfo;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainResult;
import com.dalvebex.tongzhuogame.ws.messages.SeatData;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The voice and party rooms. Seats go through ScreenLiveApi.updateSeatInfo, gifts through the gift
 * endpoints of SelfInfoApi, chat and room signals over the room's socket (type 10). What the API
 * has no endpoint for is not asked for.
 */
public class VoiceChatPresenterImpl extends BasePresenter<VoiceChatView> implements VoiceChatPresenter {

    private static final int SOCKET = 10;

    private final EventBus eventBus;
    private final ScreenLiveApi screenLiveApi;
    private final SelfInfoApi selfInfoApi;
    private long roomId;

    @Inject
    public VoiceChatPresenterImpl(EventBus eventBus, ScreenLiveApi screenLiveApi, SelfInfoApi selfInfoApi) {
        this.eventBus = eventBus;
        this.screenLiveApi = screenLiveApi;
        this.selfInfoApi = selfInfoApi;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /** The room socket's messages go to the view while it is attached. */
    @Override
    public void attachView(VoiceChatView view) {
        super.attachView(view);
        addSubscription(RxChatMessageBus.getDefault().toObservable()
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(message -> isViewAttached())
                .subscribe(message -> {
                    getView().onWsMessage(message);
                    // a seat of the room changed: the seats are read again
                    if ("room_voice_seat_update".equals(message.getType()) || "voice_on".equals(message.getType())
                            || "voice_off".equals(message.getType())) {
                        loadChatInfo();
                    }
                    // a guess-word round began or was won: its players and word are read again
                    // an undercover game began: each player reads their own word
                    if ("undercover_ready".equals(message.getType())) {
                        loadUndercoverWord(roomId);
                    }
                    if ("game_guess_word_new".equals(message.getType())
                            || "game_guess_word_guess_success".equals(message.getType())) {
                        initGuessWord(roomId);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    private void send(WsMessage<?> message) {
        eventBus.post(new SendMessageEvent<>(message, SOCKET));
    }

    private static String seatId() {
        return VoiceChatFragment.getVoiceSeat() != null ? VoiceChatFragment.getVoiceSeat().seat_id() : null;
    }

    /**
     * Changes the seat; then the seats are read again, the room's other members are told the seat's
     * state ("room_voice_seat_update") and done gets it.
     */
    private void patchSeat(long roomId, String seatId, String action, rx.functions.Action1<SeatInfo> done) {
        if (TextUtils.isEmpty(seatId)) {
            return;
        }
        this.roomId = roomId;
        addSubscription(screenLiveApi.updateSeatInfo(roomId, seatId, PatchSeatParams.patch(action))
                .flatMap(ignored -> screenLiveApi.getChatInfo(roomId))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(info -> {
                    if (isViewAttached()) {
                        getView().onChatInfo(info);
                    }
                    for (SeatInfo seat : info.seat_list()) {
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
        this.roomId = roomId;
        refreshRoomState(roomId);
    }

    @Override
    public void refreshRoomState(long roomId) {
        addSubscription(screenLiveApi.getRoomInfo(String.valueOf(roomId))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(room -> {
                    if (room.status() != 1 && isViewAttached()) {
                        getView().onRoomEnded();
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void rejoinRoom(long roomId) {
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
        if (roomId == 0) {
            return;
        }
        addSubscription(screenLiveApi.getChatInfo(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(info -> isViewAttached())
                .subscribe(info -> getView().onChatInfo(info), RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadRedEnvelope(long redEnvelopeId) {
        // the red envelope comes with the room info
    }

    @Override
    public void updateRedEnvelopeCount(long roomId, long rainId, int count) {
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
        File zip = new File(com.dalvebex.common.utils.file.FileUtils.getCacheFilePath(AppLike.getContext(), festivalData.zip_url()));
        if (zip.exists()) {
            File audio = TextUtils.isEmpty(festivalData.audio_url()) ? null
                    : new File(com.dalvebex.common.utils.file.FileUtils.getCacheFilePath(AppLike.getContext(), festivalData.audio_url()));
            getView().playFestivalAnim(new android.util.Pair<>(zip, audio != null && audio.exists() ? audio : null));
        }
    }

    @Override
    public void playFestivalAudio(File audio) {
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
        // no PK endpoint
    }

    @Override
    public void loadRoomActivities() {
        // the room's activities come with the room info
    }

    @Override
    public void loadSelfInfo() {
        // the signed-in user is held by AppLike
    }

    @Override
    public void loadBackpackGuide(boolean party) {
        if (!AppLike.isLogin()) {
            return;
        }
        addSubscription(selfInfoApi.getBackpackGifts(AppLike.selfUid(), party ? "party" : "live")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(gifts -> {
                    if (gifts != null && !gifts.isEmpty() && isViewAttached()) {
                        getView().onBackpackGiftCount(0);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void getIsOftenOnLook(long roomId) {
        // no endpoint
    }

    @Override
    public void checkFollowing(long uid) {
        // the user card tells the follow state
    }

    @Override
    public void refreshUnread() {
        // the private chat count is shown by the chat dialog
    }

    @Override
    public void requestUserInfo(List<Long> uids) {
        // the header shows the uids of user_list
    }

    @Override
    public void getCanRecommendTimes(long roomId) {
        // no endpoint
    }

    @Override
    public void recommendMyRoom(long roomId) {
        // no endpoint
    }

    @Override
    public void roomReduction(long roomId) {
        // no endpoint
    }

    @Override
    public void roomRecovery(long roomId) {
        // no endpoint
    }

    @Override
    public void pickReward(long roomId, RoomRewardInfo info) {
        if (isViewAttached()) {
            getView().onRewardReceived(info);
        }
    }

    @Override
    public void sendChatText(String text) {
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
        patchSeat(roomId, seatId, "down", null);
        send(new WsMessage<Long>("voice_off", roomId, AppLike.selfUid()));
    }

    @Override
    public void disableVoice(long roomId, String seatId) {
        patchSeat(roomId, seatId, "mute", null);
    }

    @Override
    public void enableVoice(long roomId, String seatId) {
        patchSeat(roomId, seatId, "unmute", null);
    }

    @Override
    public void sendCommand(long roomId, String seatId) {
        patchSeat(roomId, seatId, "lock", null);
    }

    @Override
    public void performAction(long roomId, String seatId) {
        patchSeat(roomId, seatId, "unlock", null);
    }

    @Override
    public void setManager(long roomId, long uid) {
        // no manager endpoint
    }

    /** A game prop: the server draws the result, which the room is told ("room_emoticons_game") and shown here. */
    @Override
    public void sendProp(long roomId, String propId) {
        addSubscription(screenLiveApi.playGameProp(roomId, propId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> {
                    send(new WsMessage<>("room_emoticons_game", roomId, result, AppLike.selfUid()));
                    RxChatMessageBus.getDefault().post(new WsMessage<>("room_emoticons_game", roomId, result,
                            AppLike.selfUid(), null, SenderInfo.self()));
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void sendImage(long roomId, String path) {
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
                        AppLike.getInstance().appComponent().retrofit().create(com.dalvebex.model.multimedia.MultiMediaApi.class),
                        AppLike.getContext())).map(com.dalvebex.model.multimedia.UploadPicResult::getPic_url);
        addSubscription(picture.flatMap(url -> screenLiveApi.updateBackground(roomId, url).map(ignored -> url))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(url -> {
                    com.dalvebex.common.utils.prefs.AppPrefs.putString("live_select_picture", url);
                    com.dalvebex.tongzhuogame.ws.messages.RoomBasicInfo info =
                            com.dalvebex.tongzhuogame.ws.messages.RoomBasicInfo.background(url);
                    send(new WsMessage<>("room_background_update", roomId, info, AppLike.selfUid()));
                    RxChatMessageBus.getDefault().post(new WsMessage<>("room_background_update", roomId, info,
                            AppLike.selfUid(), null, SenderInfo.self()));
                }, RxUtils.NetErrorProcessor));
    }

    private Observable<LuckyGiftResult> giveGift(long toUid, Gift gift, long roomId, int privacy, boolean party,
            boolean fromBackpack) {
        String channel = party ? "party" : "live";
        if (fromBackpack) {
            return selfInfoApi.giveBackpackGift(toUid, Integer.parseInt(gift.id()), roomId, privacy, channel);
        }
        return selfInfoApi.giveGift(toUid, gift.id(), roomId, privacy, channel);
    }

    @Override
    public void sendGift(long toUid, Gift gift, long roomId, int count, Integer fromBackpack, long hostUid,
            boolean party, long[] uids) {
        long[] receivers = uids != null && uids.length > 0 ? uids : new long[]{toUid};
        int privacy = toUid == hostUid ? 0 : 1;
        boolean backpack = gift.isBackpack(); // fromBackpack carries the room fragments' privacy flag
        addSubscription(Observable.from(toList(receivers))
                .flatMap(uid -> Observable.range(0, Math.max(count, 1))
                        .concatMap(i -> giveGift(uid, gift, roomId, privacy, party, backpack)))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(RxUtils.idleAction(), this::onGiftError));
    }

    /** Too few coins (error 40201) asks the user to top up. */
    private void onGiftError(Throwable error) {
        RxUtils.NetErrorProcessor.call(error);
        if (com.dalvebex.common.utils.net.RetrofitUtils.getErrorCode(error) == 40201 && isViewAttached()) {
            getView().showGoldNotEnoughTips();
        }
    }

    @Override
    public void sendMultiGift(long toUid, Gift gift, long roomId, MultiSend multiSend, Integer fromBackpack,
            long hostUid, boolean party) {
        addSubscription(selfInfoApi.giveMultiGift(toUid, gift.id(), multiSend.times(), roomId,
                toUid == hostUid ? 0 : 1, party ? "party" : "live")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(RxUtils.idleAction(), this::onGiftError));
    }

    @Override
    public void sendMultiGiftToUsers(long toUid, Gift gift, long roomId, long hostUid, MultiSend multiSend,
            boolean party, long[] uids) {
        long[] receivers = uids != null && uids.length > 0 ? uids : new long[]{toUid};
        for (long uid : receivers) {
            sendMultiGift(uid, gift, roomId, multiSend, 0, hostUid, party);
        }
    }

    @Override
    public void sendGiftText(long giftId, String giftName, long price) {
        send(new WsMessage<>("chat", roomId, Text.create(giftName, seatId()), AppLike.selfUid()));
    }

    @Override
    public void sendRedEnvelopeRain(long roomId) {
        addSubscription(screenLiveApi.startRain(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(rain -> {
                    if (isViewAttached()) {
                        getView().onWsMessage(new WsMessage<>("redenvelope_rain_start", roomId,
                                new com.google.gson.Gson().fromJson(rain, RedenvelopeRainInfo.class), AppLike.selfUid()));
                    }
                }, this::onGiftError));
    }

    @Override
    public void fetchPartyGameUrl(long roomId) {
        if (isViewAttached()) {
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
        send(new WsMessage<>(type, roomId, data, AppLike.selfUid()));
        RxChatMessageBus.getDefault().post(new WsMessage<>(type, roomId, data, AppLike.selfUid(), null, SenderInfo.self()));
    }

    @Override
    public void createGuessWord(long roomId) {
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
                    com.google.gson.Gson gson = AppLike.getInstance().appComponent().gson();
                    getView().onGuessWordPlayers(gson.fromJson(game.get("players"),
                            new com.google.gson.reflect.TypeToken<List<GuessWordPlayer>>() {
                            }.getType()));
                    getView().onWordHint(game.get("word").getAsString());
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void guessSuccess(long roomId, int round, String word) {
        addSubscription(screenLiveApi.guessWord(roomId, word)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(game -> tellGuessWord(roomId, game.get("end").getAsBoolean()
                        ? "game_guess_word_end" : "game_guess_word_guess_success", game), RxUtils.NetErrorProcessor));
    }

    @Override
    public void revealWord(long roomId, int round, String word) {
        // no game endpoint
    }

    @Override
    public void nextWord(long roomId, int round, String word) {
        // no game endpoint
    }

    @Override
    public void nextPeople(long roomId, int round) {
        // no game endpoint
    }

    @Override
    public void passSpeaking(long roomId) {
        // no game endpoint
    }

    @Override
    public void breakGuessWord(long roomId) {
        addSubscription(screenLiveApi.breakGuessWord(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(ignored -> tellGuessWord(roomId, "game_guess_word_break", null), RxUtils.NetErrorProcessor));
    }

    @Override
    public void createUndercover(long roomId) {
        addSubscription(screenLiveApi.createUndercover(roomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(game -> tellGuessWord(roomId, "undercover_ready", game), RxUtils.NetErrorProcessor));
    }

    private void loadUndercoverWord(long roomId) {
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

    @Override
    public void createSing(long roomId) {
        // no game endpoint
    }

    private static java.util.List<Long> toList(long[] values) {
        java.util.List<Long> list = new java.util.ArrayList<>();
        for (long value : values) {
            list.add(value);
        }
        return list;
    }
}
