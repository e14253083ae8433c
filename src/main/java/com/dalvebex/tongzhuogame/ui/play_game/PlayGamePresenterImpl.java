/*
 * Presents a game screen to a Mosby MVP view. It builds the game page URL with the player's
 * identity and calls the backend for purchases, follows, gifts, room info and fight results. It
 * also renders share images and drives a Hyphenate voice call. Network and file work run as RxJava
 * subscriptions gathered in one CompositeSubscription, and each result reaches the view only while
 * the view is attached. Detaching without retaining the instance clears those subscriptions and
 * ends the voice call, which pairs with initVoiceChat.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dalvebex.common.utils.file.FileUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.GameMultiResult;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.fights.FightsApi;
import com.dalvebex.model.statistic.types.GameRecordBody;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.money.PatchPayOrder;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;
import com.dalvebex.tongzhuogame.ui.play_game.mvp.PlayGamePresenter;
import com.dalvebex.tongzhuogame.ui.play_game.mvp.PlayGameView;
import com.dalvebex.tongzhuogame.ui.share_inner.ShareDoneEvent;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;

import java.io.File;
import java.io.FileOutputStream;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import im.ChatMessageRepo;
import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class PlayGamePresenterImpl extends MvpBasePresenter<PlayGameView> implements PlayGamePresenter {
    private final EventBus eventBus;
    private final StatisticRepo statisticRepo;
    private final SelfInfoApi selfInfoApi;
    private final UserRepo userRepo;
    private final FollowRepo followRepo;
    private final ChatMessageRepo imProvider;
    /**
     * Holds every subscription started through add() so they can be cancelled together; clear()
     * leaves the container usable for later subscriptions.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Holds the listener registered by initVoiceChat so releaseVoiceChat can unregister it; it is
     * null when none is registered.
     */
    private EMCallStateChangeListener callListener;

    @Inject
    public PlayGamePresenterImpl(EventBus eventBus, StatisticRepo statisticRepo, SelfInfoApi selfInfoApi,
                                 UserRepo userRepo, FollowRepo followRepo, ChatMessageRepo imProvider) {
        this.eventBus = eventBus;
        this.statisticRepo = statisticRepo;
        this.selfInfoApi = selfInfoApi;
        this.userRepo = userRepo;
        this.followRepo = followRepo;
        this.imProvider = imProvider;
    }

    @Override
    public void loadGame(GameInfo gameInfo, String url) {
        // The four loadGame variants differ only in which optional parts they pass; gameInfo is
        // not used to build the URL.
        loadUrl(url, null, null, null);
    }

    @Override
    public void loadGame(GameInfo gameInfo, String roomId, String url) {
        loadUrl(url, roomId, null, null);
    }

    @Override
    public void loadGameWithServer(GameInfo gameInfo, String roomId, String serverDomain, String url) {
        loadUrl(url, roomId, serverDomain, null);
    }

    @Override
    public void loadMallGame(GameInfo gameInfo, String mallParam, String serverDomain, String url) {
        loadUrl(url, null, serverDomain, mallParam);
    }

    /** Appends the player's identity and the room to the game page's url. */
    private void loadUrl(String url, String roomId, String serverDomain, String mallParam) {
        // Returns early without a view, since both the error and the URL are reported to it.
        if (!isViewAttached()) return;
        if (TextUtils.isEmpty(url)) {
            getView().onOpenGameUrlError();
            return;
        }
        // For example, a url whose query is x=1 keeps x=1 and gains userId, nickname, token and
        // gameMode=app. appendQueryParameter encodes each value, so a nickname with spaces
        // survives.
        Uri.Builder builder = Uri.parse(url).buildUpon()
                .appendQueryParameter("userId", String.valueOf(AppLike.selfUid()))
                .appendQueryParameter("nickname", AppLike.selfName())
                .appendQueryParameter("token", AppLike.token())
                .appendQueryParameter("gameMode", "app");
        // Each optional part is added only when it is non-empty, so null and "" both leave the
        // parameter out.
        if (!TextUtils.isEmpty(roomId)) builder.appendQueryParameter("roomId", roomId);
        if (!TextUtils.isEmpty(serverDomain)) builder.appendQueryParameter("gameServer", serverDomain);
        if (!TextUtils.isEmpty(mallParam)) builder.appendQueryParameter("mallParam", mallParam);
        getView().loadGameUrl(builder.build().toString());
    }

    @Override
    public void loadMatchUser(long uid) {
        fetchMatchUserInfo(uid);
    }

    @Override
    public void fetchMatchUserInfo(long uid) {
        // The fetched user is dropped and errors are ignored, so any effect comes from the
        // repository call itself.
        add(userRepo.otherUserInfo(uid, false).compose(RxUtils.rxSchedulerHelper())
                .subscribe(user -> { }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void reportGameStart(long uid, String gameId, String gameModel) {
        statisticRepo.gameRecords(gameId, gameModel, null, "game", uid, AppLike.getContext());
    }

    @Override
    public void fightResult(long fightId, String closeData) {
        // Creates the fights API from the app's Retrofit on each call and subscribes on the io
        // scheduler; nothing is shown, so there is no switch back to the main thread.
        add(AppLike.getInstance().appComponent().retrofit().create(FightsApi.class)
                .fightResult(fightId, closeData)
                .subscribeOn(Schedulers.io())
                .subscribe(r -> { }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void chargeGame(String gameId, int channel) {
        // A created order goes to the view for payment; any failure is reported as charge result
        // 1.
        add(selfInfoApi.createGameOrder(AppLike.selfUid(), gameId, channel, "dalvebex2020")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(order -> {
                    if (isViewAttached()) getView().onPayOrder(order);
                }, e -> chargeResult(1, e)));
    }

    @Override
    public void queryPayResult(long orderId) {
        // Success reports result 0 and any error reports 1.
        add(selfInfoApi.patchGameOrder(AppLike.selfUid(), orderId, PatchPayOrder.create(1))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(r -> chargeResult(0, null), e -> chargeResult(1, e)));
    }

    private void chargeResult(int result, Throwable e) {
        // The view hears the result even without an error; errors are first handed to the ignoring
        // processor.
        if (e != null) RxUtils.IgnoreErrorProcessor.call(e);
        if (isViewAttached()) getView().onChargeResult(result);
    }

    @Override
    public void addFollowing(String uid) {
        // Long.parseLong throws NumberFormatException for a non-numeric uid, on the caller's
        // thread and before any request is made.
        add(followRepo.addFollowing(Long.parseLong(uid), "game")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(r -> { }, RxUtils.NetErrorProcessor));
    }

    @Override
    public boolean checkFollowing(String uid) {
        try {
            // Blocks the caller until the first value arrives. Any runtime failure, including a
            // bad uid or an empty stream in first(), yields false.
            return followRepo.checkFollowing(Long.parseLong(uid)).toBlocking().first();
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public String getLocationName(String country, String province, String city) {
        // Returns the most specific non-empty part. City "A" with province "B" gives "A"; an empty
        // city gives "B"; an empty city and province give the country, or "" when it is null.
        if (!TextUtils.isEmpty(city)) return city;
        return TextUtils.isEmpty(province) ? (country == null ? "" : country) : province;
    }

    @Override
    public void sendGift(long toUid, Gift gift, Long roomId, int count, String gameId) {
        // Sends count gifts one after another, and a count of zero or less still sends one.
        // concatMap waits for each request to finish, and a failure ends the chain, so no later
        // gifts are sent.
        add(Observable.range(0, Math.max(count, 1))
                .concatMap(i -> selfInfoApi.giveGift(toUid, gift.id(), roomId, null, "game"))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(r -> {
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void shareInner(ShareInnerInfo info, String uid) {
        // The text is the title and url joined by a space. The outcome goes out on the event bus
        // as ShareDoneEvent(true or false), not to the view.
        add(imProvider.sendTextNotice(uid, info.title() + " " + info.url(), AppLike.selfName(), false)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(r -> eventBus.post(new ShareDoneEvent(true)),
                        e -> eventBus.post(new ShareDoneEvent(false))));
    }

    @Override
    public void shortenShareUrl(String url) {
        // No url shortener is served: the long url is shared as it is.
        if (isViewAttached()) getView().saveShareUrl(url);
    }

    @Override
    public void createShareQrCode(Context context, String url, boolean showShare, String shareMessage) {
        // The PNG is written inside fromCallable, so the write runs only once the chain is
        // subscribed. On failure the view gets onShareCancel only if the share was to be shown.
        add(Observable.fromCallable(() -> saveQrCode(new File(FileUtils.getQrCodePath(context, url)), url))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(file -> {
                    if (isViewAttached()) getView().onShareScreenShotReady(showShare, file, shareMessage);
                }, e -> {
                    RxUtils.IgnoreErrorProcessor.call(e);
                    if (isViewAttached() && showShare) getView().onShareCancel();
                }));
    }

    /** Writes the QR code of url, black on white, as a PNG. */
    private static File saveQrCode(File file, String url) throws Exception {
        // Encodes at 300 by 300; the loops use the matrix's own width and height rather than
        // assuming 300.
        BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 300, 300);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Pixels are stored row by row: (x=5, y=2) in a 300-wide matrix lands at index
                // 2*300+5 = 605.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        // try-with-resources closes the stream even if compress throws; for PNG the quality value
        // of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Override
    public void captureScreenShot(View shareView, View gameView) {
        shareScreenShot(shareView, "");
    }

    @Override
    public void shareScreenShot(View shareView, String shareMessage) {
        // On failure the view still gets shareGamePicture, with a null path, so it must handle
        // null.
        add(Observable.fromCallable(() -> saveBitmap(shareView))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(path -> {
                    if (isViewAttached()) getView().shareGamePicture(path, shareMessage);
                }, e -> {
                    RxUtils.IgnoreErrorProcessor.call(e);
                    if (isViewAttached()) getView().shareGamePicture(null, shareMessage);
                }));
    }

    private static String saveBitmap(View view) throws Exception {
        // Each side is at least 1 pixel because createBitmap rejects zero sizes, and a view that
        // has not been laid out measures 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The millisecond timestamp keeps file names distinct between shares in the cache dir.
        File file = new File(view.getContext().getCacheDir(), "game_share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Override
    public void initVoiceChat(long uid) {
        // Maps call states to view callbacks: CONNECTED tries to answer, ACCEPTED marks the game
        // ready, and VOICE_PAUSE and VOICE_RESUME report false and true. Other states, and any
        // state after detach, are ignored.
        callListener = (state, error) -> {
            if (!isViewAttached()) return;
            if (state == EMCallStateChangeListener.CallState.CONNECTED) {
                prepareVoiceChat();
            } else if (state == EMCallStateChangeListener.CallState.ACCEPTED) {
                getView().onGameReady();
            } else if (state == EMCallStateChangeListener.CallState.VOICE_PAUSE) {
                getView().onGameStateChanged(false);
            } else if (state == EMCallStateChangeListener.CallState.VOICE_RESUME) {
                getView().onGameStateChanged(true);
            }
        };
        EMClient.getInstance().callManager().addCallStateChangeListener(callListener);
    }

    /** Answers the match user's call when it is already ringing here. */
    @Override
    public void prepareVoiceChat() {
        try {
            // Answers only in the CONNECTED state; failures are logged and dropped.
            if (EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.CONNECTED) {
                EMClient.getInstance().callManager().answerCall();
            }
        } catch (Exception e) {
            Timber.d(e, "answerCall");
        }
    }

    @Override
    public void releaseVoiceChat() {
        // Unregisters first, so ending the call below triggers no callbacks into this presenter.
        if (callListener != null) {
            EMClient.getInstance().callManager().removeCallStateChangeListener(callListener);
            callListener = null;
        }
        try {
            // Ending is skipped when the call is already IDLE; failures are only logged.
            if (EMClient.getInstance().callManager().getCallState() != EMCallStateChangeListener.CallState.IDLE) {
                EMClient.getInstance().callManager().endCall();
            }
        } catch (Exception e) {
            Timber.d(e, "endCall");
        }
    }

    @Override
    public void startVoiceCall(String uid) {
        try {
            EMClient.getInstance().callManager().makeVoiceCall(uid, "game");
        } catch (Exception e) {
            Timber.d(e, "makeVoiceCall");
        }
    }

    @Override
    public void setMicEnabled(boolean enabled, long uid) {
        try {
            if (enabled) {
                EMClient.getInstance().callManager().resumeVoiceTransfer();
            } else {
                EMClient.getInstance().callManager().pauseVoiceTransfer();
            }
        } catch (Exception e) {
            Timber.d(e, "voiceTransfer");
        }
    }

    @Override
    public void setVoiceMuted(boolean muted) {
        // Muting pauses voice transfer; setMicEnabled does not read the 0 uid passed here.
        setMicEnabled(!muted, 0L);
    }

    @Override
    public void onViewInitialized() {
    }

    @Override
    public void fetchGameRoom(String gameId, String code) {
        // The code is returned with the room so the view can tell which request answered.
        add(AppLike.getInstance().appComponent().retrofit().create(GameApi.class).getGameRoom(gameId, code)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(room -> {
                    if (isViewAttached()) getView().onRoomInfoUpdate(room, code);
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    public void notifyJoinVoiceRoom(String gameId, String roomCode) {
        // Opens a statistics record with mode "multi_voice" and the room code as its source.
        statisticRepo.gameRecords(gameId, "multi_voice", null, roomCode, AppLike.selfUid(), AppLike.getContext());
    }

    @Override
    public void notifyLeaveVoiceRoom(String gameId, String roomCode) {
        // ends the record that joining the voice room started
        statisticRepo.patchGameRecords(GameRecordBody.patchExitFrom("auto"), AppLike.selfUid(), AppLike.getContext());
    }

    @Override
    public void submitResult(GameMultiResult result) {
        // Posts the result with "multi" in both mode fields, zeros for the numeric ids and null or
        // false for the rest.
        eventBus.post(GameResultEvent.create(result.result(), "multi", "multi", result.game_id(), 0L,
                null, 0L, null, false, null));
    }

    /**
     * A subscription is cancelled on detach only if it was added here.
     */
    private void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // When retainInstance is true, requests and the voice call are kept so the presenter can
        // be reattached.
        if (!retainInstance) {
            subscriptions.clear();
            releaseVoiceChat();
        }
    }
}
