package com.dalvebex.tongzhuogame.ui.party_game;

import android.media.MediaPlayer;
import android.net.Uri;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.FestivalData;
import com.dalvebex.model.game_live.PatchSeatParams;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.party_game.mvp.PartyGamePresenter;
import com.dalvebex.tongzhuogame.ui.party_game.mvp.PartyGameView;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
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
 * Party room actions go to the room's chat socket (type 10) or to the API; what the model serves
 * no endpoint for is only logged.
 */
public class PartyGamePresenterImpl extends MvpBasePresenter<PartyGameView> implements PartyGamePresenter {
    private static final int SOCKET = PartyGameFragment.PARTY_SOCKET_TYPE;

    private final EventBus eventBus;
    private final UserRepo userRepo;
    private final FollowRepo followRepo;
    private final SelfInfoApi selfInfoApi;
    private final ScreenLiveApi screenLiveApi;
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private long roomId;
    private boolean redEnvelopeEnabled;

    @Inject
    public PartyGamePresenterImpl(EventBus eventBus, UserRepo userRepo, FollowRepo followRepo, SelfInfoApi selfInfoApi,
                                  ScreenLiveApi screenLiveApi) {
        this.eventBus = eventBus;
        this.userRepo = userRepo;
        this.followRepo = followRepo;
        this.selfInfoApi = selfInfoApi;
        this.screenLiveApi = screenLiveApi;
    }

    private void send(String type, long roomId, Object data) {
        eventBus.post(new SendMessageEvent<>(new WsMessage<>(type, roomId, data, AppLike.selfUid()), SOCKET));
    }

    private void send(String type, long roomId) {
        eventBus.post(new SendMessageEvent<>(new WsMessage<>(type, roomId, AppLike.selfUid()), SOCKET));
    }

    private void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void initialize() {
        subscriptions.clear();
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
                    if (answer.get("often_on_look").getAsBoolean() && isViewAttached()) getView().startFollowerTimer();
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadFollowState(long uid) {
        add(followRepo.checkFollowing(uid).compose(RxUtils.rxSchedulerHelper())
                .subscribe(following -> {
                    if (!following && isViewAttached()) getView().startFollowerTimer();
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void fetchViewerInfo() {
        add(userRepo.refreshSelf(AppLike.selfUid()).compose(RxUtils.rxSchedulerHelper())
                .subscribe(self -> { }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadGamePage(String url, long roomId) {
        this.roomId = roomId;
        if (!isViewAttached()) return;
        getView().loadPage(Uri.parse(url).buildUpon()
                .appendQueryParameter("roomId", String.valueOf(roomId))
                .appendQueryParameter("userId", String.valueOf(AppLike.selfUid()))
                .appendQueryParameter("token", AppLike.token())
                .build().toString());
    }

    @Override
    public void loadRedEnvelopeDetail(long redEnvelopeId) {
        Timber.d("red envelope %d: no endpoint", redEnvelopeId);
    }

    @Override
    public void resumeVoice(long roomId) {
        send("voice_list", roomId);
    }

    @Override
    public void onVoice(long roomId) {
        send("voice_list", roomId);
    }

    @Override
    public void sendProp(long roomId, String propId) {
        send("game_prop", roomId, propId);
    }

    @Override
    public void sendRedEnvelopeRain(long roomId) {
        if (redEnvelopeEnabled) send("redenvelope_rain", roomId);
    }

    @Override
    public void sendText(String text) {
        send("chat", roomId, Text.create(text));
    }

    @Override
    public void loadChatInfo(long roomId) {
        send("chat_info", roomId);
    }

    @Override
    public void loadOnlineUsers(List<Long> uids) {
        long[] ids = new long[uids.size()];
        for (int i = 0; i < ids.length; i++) ids[i] = uids.get(i);
        add(userRepo.batchUserInfo(ids).compose(RxUtils.rxSchedulerHelper())
                .subscribe(users -> {
                    if (isViewAttached()) getView().setOnlineUsers(users);
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void leaveSeat(long roomId, String seatId) {
        patchSeat(roomId, seatId, "leave");
    }

    private void patchSeat(long roomId, String seatId, String action) {
        add(screenLiveApi.updateSeatInfo(roomId, seatId, PatchSeatParams.patch(action))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(r -> { }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void passSpeaking(long roomId) {
        send("undercover_pass", roomId);
    }

    @Override
    public void sendGift(long receiverUid, Gift gift, long roomId, int from, Integer level, long ownerUid, boolean ownerMode) {
        give(selfInfoApi.giveGift(receiverUid, gift.id(), roomId, level, "party"));
    }

    @Override
    public void sendAllSeatGift(long ownerUid, Gift gift, long roomId, MultiSend multiSend, boolean ownerMode) {
        give(selfInfoApi.giveMultiGift(ownerUid, gift.id(), multiSend.times(), roomId, 0, "party"));
    }

    @Override
    public void sendMultiGift(long receiverUid, Gift gift, long roomId, MultiSend multiSend, Integer level, long ownerUid, boolean ownerMode) {
        give(selfInfoApi.giveMultiGift(receiverUid, gift.id(), multiSend.times(), roomId, level, "party"));
    }

    private void give(Observable<?> request) {
        add(request.compose(RxUtils.rxSchedulerHelper())
                .subscribe(r -> {
                    if (isViewAttached()) getView().onSendSuccess();
                }, e -> {
                    RxUtils.NetErrorProcessor.call(e);
                    if (isViewAttached()) getView().onSendFail();
                }));
    }

    @Override
    public void follow(long uid, String username, long roomId) {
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
        send("redenvelope_rain_count", roomId, count);
    }

    @Override
    public void handleDanmu(WsMessage message) {
        if (isViewAttached()) getView().onRoomMessage(message);
    }

    @Override
    public void selectPicture(long roomId, String picId) {
        send("select_picture", roomId, picId);
    }

    @Override
    public void prepareFestivalAnim(FestivalData data, boolean play) {
        Timber.d("festival animation: nothing to download");
    }

    @Override
    public void playFestivalSound(File file) {
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(file.getAbsolutePath());
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (Exception e) {
            Timber.w(e, "festival sound");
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
        patchSeat(roomId, seatId, "join");
    }

    @Override
    public void enableSeatVoice(long roomId, String seatId) {
        patchSeat(roomId, seatId, "open_voice");
    }

    @Override
    public void disableSeatVoice(long roomId, String seatId) {
        patchSeat(roomId, seatId, "close_voice");
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (!retainInstance) subscriptions.clear();
    }
}
