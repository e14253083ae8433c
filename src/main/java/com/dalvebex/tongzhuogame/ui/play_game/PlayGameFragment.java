/*
 * Hosts an HTML5 game inside a GameView web view and bridges it to native features such as
 * payment, sharing, ads, voice recording and gift animations. initView drives setup: it reads the
 * fragment arguments, builds the GameView, wires its load, progress and JS-bridge callbacks, and
 * registers this object under both "TzAndroid" and "TzNative" so page scripts can call its
 * @JavascriptInterface methods. It then either runs the microphone permission flow or calls the
 * subclass's startGame directly. The presenter does the network and file work and answers through
 * PlayGameView callbacks such as saveShareUrl, onPayOrder and onShareScreenShotReady. Native
 * results go back to the page by calling TzGame functions through loadUrl or evaluateJavascript.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pingplusplus.android.Pingpp;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.AppUtils;
import com.dalvebex.common.utils.file.FileUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.KeyboardUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.GameRoomInfo;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.GiftInfo;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.statistic.types.GameRecordBody;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.model.user_info.types.money.PayOrder;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.helper.BadgeManager;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.DialogUtils;
import com.dalvebex.tongzhuogame.helper.ViewAnimUtil;
import com.dalvebex.tongzhuogame.track.TrackManager;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.GameGiftDialog;
import com.dalvebex.tongzhuogame.ui.live.message_cache.ChatMessageCache;
import com.dalvebex.tongzhuogame.ui.live.message_cache.GiftAnimationController;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameCancelEvent;
import com.dalvebex.tongzhuogame.ui.play_game.voice.VoiceRecorder;
import com.dalvebex.tongzhuogame.ui.play_game.di.PlayGameComponent;
import com.dalvebex.tongzhuogame.ui.play_game.mvp.PlayGamePresenter;
import com.dalvebex.tongzhuogame.ui.play_game.mvp.PlayGameView;
import com.dalvebex.tongzhuogame.ui.play_game.ad.PlayGameAdManager;
import com.dalvebex.tongzhuogame.ui.share_inner.ShareRankActivity;
import com.dalvebex.tongzhuogame.ui.share_inner.ShareDoneEvent;
import com.dalvebex.tongzhuogame.ui.tencent_x5.GameView;
import com.dalvebex.tongzhuogame.ui.top_up.SelectChannelDialogFragment;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpSucEvent;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.MatchUser;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.umeng.cconfig.UMRemoteConfig;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Abstract base for game screens. Besides PlayGameView, it is the listener for the voice recorder,
 * the user card, the gift dialog and the payment channel picker, so all of them call back into
 * this one instance. Subclasses supply the layout, startGame, onGameExit and getGameCategory.
 */
public abstract class PlayGameFragment extends BaseFragment<PlayGameView, PlayGamePresenter> implements PlayGameView,
        VoiceRecorder.VoiceRecorderListener, UserInfoCarFragment.UserCardListener, GameGiftDialog.GiftListener, SelectChannelDialogFragment.ChannelSelectListener {

    /**
     * onActivityResult handles a payment result only when it arrives with this request code and
     * RESULT_OK.
     */
    private static final int PAY_REQUEST_CODE = 1010;

    /**
     * Game ids matched exactly against gameInfo.id() in layoutAdContainer; a match gives the game
     * view a 30dp bottom margin and skips the centering and top-margin checks.
     */
    private static final String[] BOTTOM_MARGIN_GAME_IDS = {"PlaneWarSingle", "PlaneWar", "ZhaoNiMeiSingle", "ZhaoNiMei"};

    /**
     * Ids whose banner container is centered horizontally; checked only for ids not in
     * BOTTOM_MARGIN_GAME_IDS. An id may also be in TOP_MARGIN_GAME_IDS and then gets both
     * treatments.
     */
    private static final String[] GRAVITY_CENTER_GAME_IDS = {
            "WerewolfMulti", "Billiards", "WinSnackMulti", "WinDollMulti", "MagicBrick", "MagicBrickSingle", "2048Single",
            "NewTetrisSingle", "NewTetris", "MineSweepingSingle", "MineSweeping", "LinkupSingle", "Linkup", "GravitationalBallSingle",
            "MarblesSingle", "RoadRacingSingle", "RoadRacing", "TroubleMakerSingle", "FlappyBirdSingle", "Golf", "Ace", "Seesaw",
            "RaceWood", "FamilyDinner", "Classroom", "StepByStep", "StepByStepSingle", "CurlingBall", "MilitaryChess", "Draughts"};

    /**
     * Ids whose game view gets a 30dp top margin, in the same branch as the centering check.
     */
    private static final String[] TOP_MARGIN_GAME_IDS = {"Billiards", "MagicBrick", "MagicBrickSingle", "MineSweepingSingle", "MineSweeping", "Classroom", "StepByStep", "StepByStepSingle"};

    /**
     * Ids for which the banner container is set to GONE and no banner is requested; this list is
     * checked before the other three.
     */
    private static final String[] HIDE_AD_GAME_IDS = {"WinSkinMulti", "AmusementMulti", "AmongSchoolMulti", "GoldMinerSingle", "GoldMiner", "Basketball"};

    /**
     * Root content area; it gets a 45dp top padding for live or viewer sessions.
     */
    @BindView(R.id.play_game_content)
    FrameLayout mPlayGameContent;
    /**
     * Receives the banner ad, or is hidden for ids in HIDE_AD_GAME_IDS.
     */
    @BindView(R.id.mGameAdContainer)
    ViewGroup mGameAdContainer;
    /**
     * Holds the GameView created at runtime; set to null in onViewDestroyed.
     */
    @BindView(R.id.mGameViewContainer)
    FrameLayout mGameViewContainer;

    // 游戏比赛信息
    String gameModel;
    /**
     * Parsed with Gson from the "gameInfoString" argument. Its id() picks the ad layout, tracking
     * data and share links, and a type() of "single" changes how an automatic exit is reported.
     */
    GameInfo gameInfo;
    /**
     * Stays null until the page calls matchSuccess or the "matchUser" argument supplies it.
     * Tracking then falls back to uid 0, and showReceivedGift drops gifts.
     */
    @Nullable
    MatchUser matchUser;
    @Nullable
    String roomId;
    @Nullable
    String userType;
    /**
     * QR code image used by screenshot sharing. It is derived from shareUrl on first use in
     * showShareQrCode and replaced by the presenter's file in onShareScreenShotReady. Sharing
     * proceeds directly only when this file exists.
     */
    private File shareImageFile = null;
    // 是否是淘汰赛属性
    boolean isKnockout;
    String gameServerDomain;

    // 是否来自直播间
    boolean isLive;
    /**
     * Together with isLive, adds the 45dp top padding in initView.
     */
    boolean isViewer;

    /**
     * Milliseconds between the page's "hideGame" event and finishing the activity. It is not
     * final, so subclasses can change it before that event arrives.
     */
    int finishDelayMillis = 1000;

    @BindView(R.id.mQrCode)
    ImageView mQrCode;
    @BindView(R.id.mBtQuit)
    View mQuit;
    @BindView(R.id.mScreenShot2)
    LinearLayout mScreenShot2;
    @BindView(R.id.mTvProgress)
    TextView mTvProgress;
    @BindView(R.id.mMaskView)
    View mMaskView;
    @Nullable
    @BindView(R.id.mGiftAniContainer)
    LinearLayout mGiftAniContainer;

    /**
     * Set in initView. Close tracking reports (now - startTime) / 1000 as whole seconds, so 95,400
     * ms elapsed is reported as 95.
     */
    long startTime;

    /**
     * Created only when the microphone permission is granted and stays null otherwise, so every JS
     * recording call checks it. It is released and cleared in onViewDestroyed.
     */
    VoiceRecorder voiceRecorder;
    /**
     * Created with the application context in initGameView and set to null in onViewDestroyed.
     * Posted tasks and event handlers that may run later check it for null.
     */
    GameView gameView;

    @Inject
    StatisticRepo statisticRepo;
    @Inject
    Gson gson;
    /**
     * Taken from the "from" argument.
     */
    protected String sourcePage;
    /**
     * Taken from the "fightId" argument, which is 0 when absent; it is included in every
     * game_close tracking payload.
     */
    long fightId;

    @Inject
    EventBus eventBus;

    /**
     * Static, so the count is shared by every instance for the life of the process.
     * onViewDestroyed increments it when the view's progress equals 10. Once it exceeds 1, for
     * example on the third game opened after two such teardowns, initView sets the
     * "force_remote_server" preference.
     */
    private static int loadCompleteCount;

    /**
     * Invite link shown as a QR code: the cached short link, the presenter's new short link, or
     * the full invite URL as a fallback.
     */
    private String shareUrl;

    /**
     * 充值相关
     */
    private PayOrder pendingPayOrder;
    /**
     * Set by the page's chargeGame call and read in onChooseChannel; onActivityResult clears it.
     */
    private String chargeGameId;
    /**
     * Channel picked in the channel dialog; stored under "PAY_CHANNEL" once the charge result
     * arrives.
     */
    private int payChannel;

    /**
     * Resolves deep links the page passes to openAppToPage.
     */
    @Inject
    DeepLinkRouter pageRouter;

    //消息列表
    protected ChatMessageCache messageCache;
    //礼物消息队列
    protected GiftAnimationController messageQueue;
    //游戏广告
    protected PlayGameAdManager adManager;

    /**
     * Removes any open quit dialog before pausing. commitAllowingStateLoss avoids the exception a
     * plain commit throws if the state has already been saved.
     */
    @CallSuper
    @Override
    public void onPause() {
        Fragment tipsFragment = (TipsFragment) getFragmentManager().findFragmentByTag("TipsFragment");
        if (tipsFragment != null && tipsFragment.isAdded()) {
            getFragmentManager().beginTransaction().remove(tipsFragment).commitAllowingStateLoss();
        }
        super.onPause();
        gameView.onPause();
    }

    /**
     * Does nothing once the fragment is detached or the activity is finishing, since a dialog
     * would then have no live host. Knockout matches get a non-cancelable dialog with a title and
     * battle-specific text; other games get a plain confirm dialog. Confirming runs quitGame.
     */
    @OnClick({R.id.mBtQuit})
    public void onQuitClick() {
        if (isDetached() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        TipsFragment.Builder tipsBuilder;
        if (isKnockout) {
            tipsBuilder = new TipsFragment.Builder(getContext());
            tipsBuilder.setCancelable(false);
            tipsBuilder.setTitle(R.string.quit_game_hint);
            tipsBuilder.setContent(R.string.bloody_battle_back_content);
            tipsBuilder.setPositiveText(R.string.text_sure);
            tipsBuilder.setNegativeText(R.string.text_cancel);
        } else {
            tipsBuilder = new TipsFragment.Builder(getContext())
                    .setContent(R.string.quit_game_hint)
                    .setPositiveText(R.string.text_ok)
                    .setNegativeText(R.string.text_cancel);
        }
        tipsBuilder.setPositiveListener(view -> {
            if (!isDetached()) {
                quitGame();
            }
        });
        tipsBuilder.show(getFragmentManager());
    }

    /**
     * Resumes the web view after the fragment itself resumes, mirroring onPause.
     */
    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        gameView.onResume();
    }

    /**
     * EventBus subscriber: after a top-up succeeds elsewhere, the page is told to refresh its coin
     * balance. gameView is null after onViewDestroyed, hence the check.
     */
    @Subscribe
    public void onTopUpSuc(TopUpSucEvent event) {
        if (gameView != null) {
            gameView.loadUrl("javascript:TzGame.refreshCoins()");
        }
    }

    /**
     * A cached short link under "share_short_url" is shown at once. When none is cached, the
     * presenter shortens the invite URL and answers through saveShareUrl, which then shows the QR
     * code.
     */
    private void initShareUrl() {
        shareUrl = PreferenceUtils.getString("share_short_url", "");
        if (TextUtils.isEmpty(shareUrl)) {
            presenter.shortenShareUrl(WebUrls.inviteFriendsUrl(AppLike.selfInfo()));
        } else {
            showShareQrCode();
        }
    }

    /**
     * The file path comes from shareUrl and is fixed once computed; only onShareScreenShotReady
     * replaces it. If the file is missing, the presenter builds it with showShare false, so
     * onShareScreenShotReady only displays it and starts no share.
     */
    private void showShareQrCode() {
        if (shareImageFile == null) {
            shareImageFile = new File(FileUtils.getQrCodePath(getContext(), shareUrl));
        }

        if (shareImageFile.exists()) {
            mQrCode.setImageURI(Uri.fromFile(shareImageFile));
        } else {
            presenter.createShareQrCode(getContext(), shareUrl, false, null);
        }
    }

    /**
     * Each VIP info emission in which the user is a VIP tells the page to call TzGame.refreshVip;
     * the subscription goes through addSubscription.
     */
    private void refreshVipStatus() {
        addSubscription(AppLike.getVipManager().observeVipInfo().compose(RxUtils.rxSchedulerHelper())
                .subscribe(vipInfo -> { // 所有游戏均触发刷新
                    if (vipInfo != null && vipInfo.is_vip() && gameView != null) {
                        gameView.loadUrl("javascript:TzGame.refreshVip()");
                    }
                }, RxUtils.NetErrorProcessor));
    }

    /**
     * Order matters: the hide list returns early with no banner. Otherwise the bottom-margin list
     * excludes the other two checks, and the centering and top-margin checks can both apply. For
     * example, "Billiards" is only in the center and top lists, so its banner is centered and the
     * game view gets a 30dp top margin before the banner is requested with gameModel.
     */
    private void layoutAdContainer() {
        List bottomMarginGameIdList = Arrays.asList(BOTTOM_MARGIN_GAME_IDS);
        List gravityCenterGameIdList = Arrays.asList(GRAVITY_CENTER_GAME_IDS);
        List topMagGameIdList = Arrays.asList(TOP_MARGIN_GAME_IDS);
        List hideAdGameIdList = Arrays.asList(HIDE_AD_GAME_IDS);
        if (hideAdGameIdList.contains(gameInfo.id())) {
            mGameAdContainer.setVisibility(View.GONE);
            return;
        }
        if (bottomMarginGameIdList.contains(gameInfo.id())) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) gameView.getLayoutParams();
            lp.setMargins(0, 0, 0, DensityUtils.dp2px(30));
        } else {
            if (gravityCenterGameIdList.contains(gameInfo.id())) {
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) mGameAdContainer.getLayoutParams();
                flp.gravity = Gravity.CENTER_HORIZONTAL;
            }
            if (topMagGameIdList.contains(gameInfo.id())) {
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) gameView.getLayoutParams();
                lp.setMargins(0, DensityUtils.dp2px(30), 0, 0);
            }
        }
        adManager.showBannerAd(mGameAdContainer, gameModel);
    }

    /**
     * Starts playback only when the animation controller is idle. The completion callback calls
     * this method again, so cached gift messages play one after another.
     */
    private void drainGiftMessages() {
        if (messageQueue.isIdle()) {
            messageQueue.play(messageCache.poll(), null, () -> drainGiftMessages());
        }
    }

    /**
     * Requires arguments to be set. Missing keys give null strings, 0 for fightId and false for
     * the booleans; isLive and isViewer default to false explicitly.
     */
    private void readArguments() {
        gameModel = getArguments().getString("gameModel");
        gameInfo = gson.fromJson(getArguments().getString("gameInfoString"), GameInfo.class);

        matchUser = getArguments().getParcelable("matchUser");
        roomId = getArguments().getString("roomId");
        fightId = getArguments().getLong("fightId");
        userType = getArguments().getString("userType");
        isKnockout = getArguments().getBoolean("isKnockout");
        gameServerDomain = getArguments().getString("gameServerDomain");
        isLive = getArguments().getBoolean("isLive", false);
        isViewer = getArguments().getBoolean("isViewer", false);
        sourcePage = getArguments().getString("from");
    }

    /**
     * Three paths. If the permission is already granted, the recorder is created and the game
     * starts. On the first attempt, tracked by the "VOICE_GAME_PERMISSION_REQUEST" badge, the
     * system prompt is shown directly; the game starts whether or not permission is granted, and a
     * stream error finishes the activity. On later attempts the app's own explanation dialog comes
     * first: its positive action repeats the request, and its other action starts the game without
     * a recorder.
     */
    private void initVoiceRecording() {
        if (DialogUtils.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
            voiceRecorder = new VoiceRecorder(getContext(), PlayGameFragment.this);
            startGame();
        } else if (!BadgeManager.isShown("VOICE_GAME_PERMISSION_REQUEST")) {
            // Marked before requesting, so the direct system prompt is shown at most once and
            // later attempts use the explanation dialog.
            BadgeManager.markShown("VOICE_GAME_PERMISSION_REQUEST");
            addSubscription(new RxPermissions(getActivity())
                    .request(Manifest.permission.RECORD_AUDIO)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(granted -> {
                        if (granted) {
                            voiceRecorder = new VoiceRecorder(getContext(), PlayGameFragment.this);
                        }
                        startGame();
                    }, throwable -> {
                        getActivity().finish();
                        RxUtils.IgnoreErrorProcessor.call(throwable);
                    }));
        } else {
            DialogUtils.showPermissionDialog(getContext(), () -> {
                addSubscription(new RxPermissions(getActivity())
                        .request(Manifest.permission.RECORD_AUDIO)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(granted -> {
                            if (granted) {
                                voiceRecorder = new VoiceRecorder(getContext(), PlayGameFragment.this);
                            }
                            startGame();
                        }, throwable -> {
                            getActivity().finish();
                            RxUtils.IgnoreErrorProcessor.call(throwable);
                        }));
            }, () -> startGame(), getChildFragmentManager());
        }
    }

    /**
     * The view fills the container (-1 is MATCH_PARENT) and is resumed right away, before the
     * fragment's own onResume runs.
     */
    private void initGameView() {
        gameView = new GameView(getContext().getApplicationContext());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        mGameViewContainer.addView(gameView, lp);
        gameView.onResume();
    }

    /**
     * Presenter callback when the game cannot run: shows an error and closes the host activity.
     */
    @Override
    public void onRunGameError() {
        ToastUtils.showError(R.string.run_game_error);
        getActivity().finish();
    }

    /**
     * Posts to the view's thread and checks gameView again, since the view may be destroyed
     * between post and run. API 19 and above uses evaluateJavascript; older versions load the
     * script as a "javascript:" URL, so callers include that prefix.
     */
    protected void runJavascript(String script) {
        if (gameView != null) {
            gameView.post(() -> {
                if (gameView != null) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        gameView.evaluateJavascript(script, null);
                    } else {
                        gameView.loadUrl(script);
                    }
                }
            });
        }
    }

    /**
     * Channel picker callback. It starts the order request for the game chosen in chargeGame; the
     * order comes back through onPayOrder.
     */
    @Override
    public void onChooseChannel(int channel) {
        payChannel = channel;
        showProgress();
        presenter.chargeGame(chargeGameId, channel);
    }

    /**
     * Voice recorder callback: for example, 37 becomes "javascript:amplitude(37)", calling the
     * page's global amplitude function.
     */
    @Override
    public void sendAmplitude(int amplitude) {
        if (gameView != null) {
            gameView.loadUrl("javascript:amplitude(" + amplitude + ")");
        }
    }

    @JavascriptInterface
    public void addFollowing(String uid) {
        Timber.d("addFollowing:" + uid);
        presenter.addFollowing(uid);
    }

    /**
     * Supplies the injected bus that delivers onTopUpSuc and shareDone.
     */
    @Override
    @NonNull
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Setup order matters. Arguments must be read before gameInfo, isLive or isKnockout are used,
     * and the GameView must exist before its callbacks and interfaces are attached. startGame or
     * the permission flow starts before adManager is created, so adManager is still null during
     * startGame and onGameStarted on the first setup.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // The preference is only set here, never cleared.
        if (loadCompleteCount > 1 && !PreferenceUtils.getBoolean("force_remote_server", false)) {
            PreferenceUtils.putBoolean("force_remote_server", true);
        }

        // 记录游戏开始时间
        startTime = System.currentTimeMillis();

        // 获取所需参数
        readArguments();

        // Live and viewer sessions push the content down by 45dp.
        if (isLive || isViewer) {
            mPlayGameContent.setPadding(0, DensityUtils.dp2px(45), 0, 0);
        }

        initGameView();

        // Load state 2 fades out the mask over 200ms; other states are ignored.
        gameView.setLoadAction(i -> {
            if (i == 2) {
                ViewAnimUtil.fadeOut(mMaskView, 200);
            }
        });

        // Progress arrives as a number and is shown as a percentage, e.g. 80 shows "80%".
        gameView.setProgressAction(i -> mTvProgress.setText(i + "%"));

        gameView.setJsBridgeAction(event -> {
            // Only the "hideGame" key is handled, and only while the activity is alive; every
            // other key is ignored.
            if (!TextUtils.equals(event.getKey(), "hideGame") || getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            Timber.d("JsBridgeAction, key = " + event.getKey() + ", value = " + event.getValue());

            // Single-player games report the page's value as an estimated score, or "0.00" when it
            // is empty. Other games report only the "auto" exit source.
            if (TextUtils.equals(gameInfo.type(), "single")) {
                String estimateScore = event.getValue();
                if (TextUtils.isEmpty(estimateScore)) {
                    estimateScore = "0.00";
                }
                statisticRepo.patchGameRecords(
                        GameRecordBody.patchExitFrom("auto", estimateScore),
                        AppLike.selfUid(), getContext().getApplicationContext()
                );
            } else {
                statisticRepo.patchGameRecords(GameRecordBody.patchExitFrom("auto"), AppLike.selfUid(),
                        getContext().getApplicationContext());
            }

            // Close code 2 marks a page-initiated exit; quitGame uses 1.
            AppLike.getTrackManager().track("game_close", buildGameCloseData());

            // The subclass handles the exit payload before the delayed finish.
            onGameExit(event.getValue());

            // js 关闭游戏， 延迟一秒关闭
            gameView.postDelayed(() -> {
                // Skipped if the fragment was detached during the delay. This path returns
                // RESULT_OK, whereas quitGame returns RESULT_CANCELED.
                if (!isDetached()) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                }
            }, finishDelayMillis);
        });

        // The same object is exposed under both names, so pages using either name reach the same
        // methods.
        gameView.addJavascriptInterface(this, "TzAndroid");
        gameView.addJavascriptInterface(this, "TzNative");

        // The start is reported only for non-knockout games, and only when the user is logged in
        // and the profile needs no completion.
        if (!isKnockout && AppLike.isLogin() && !AppLike.checkNeedPerfectInfo(AppLike.selfInfo())) {
            presenter.reportGameStart(AppLike.selfUid(), gameInfo.id(), gameModel);
        }

        // Voice games may start later from a permission callback, after initView has returned;
        // other games start immediately.
        if (gameInfo.isVoiceGame()) {
            initVoiceRecording();
        } else {
            startGame();
        }

        initShareUrl();

        refreshVipStatus();

        onGameStarted();

        adManager = new PlayGameAdManager(getActivity(), this, rootView, gameView, gameInfo);
        addViewHolder(adManager);
        // The banner is laid out only when the remote "game_banner" value is empty and the user is
        // not a VIP.
        if (TextUtils.isEmpty(UMRemoteConfig.getInstance().getConfigValue("game_banner")) && !AppLike.isVip()) {
            layoutAdContainer();
        }
    }

    /**
     * Hook that runs right after setup. For voice games startGame may not have run yet, because it
     * can wait on the permission prompt.
     */
    @CallSuper
    protected void onGameStarted() {

    }

    /**
     * Empty ids are ignored. Payment flow: this call, then onChooseChannel, presenter.chargeGame,
     * onPayOrder, the payment activity, onActivityResult, queryPayResult, and finally
     * onChargeResult.
     */
    @JavascriptInterface
    public void chargeGame(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            return;
        }
        chargeGameId = gameId;
        SelectChannelDialogFragment.newInstance().show(getChildFragmentManager(), "SelectChannelDialogFragment");
    }

    /**
     * Returns the presenter's answer directly to the page script.
     */
    @JavascriptInterface
    public boolean checkFollowing(String uid) {
        Timber.d("checkFollowing:" + uid);
        return presenter.checkFollowing(uid);
    }

    /**
     * Exposes the build's debug flag to the page.
     */
    @JavascriptInterface
    public boolean debugMode() {
        return AppConfigModule.IS_DEBUG;
    }

    /**
     * Pulls the component from the host and takes the presenter from it, so presenter and injected
     * fields come from the same component.
     */
    @Override
    protected void injectDependencies() {
        PlayGameComponent component = getComponent(PlayGameComponent.class);
        component.inject(this);
        presenter = component.getPresenter();
    }

    /**
     * An empty result falls back to the full invite URL without caching it, so the next session
     * tries to shorten it again. A non-empty link is cached.
     */
    @Override
    public void saveShareUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            shareUrl = WebUrls.inviteFriendsUrl(AppLike.selfInfo());
        } else {
            shareUrl = url;
            PreferenceUtils.putString("share_short_url", shareUrl);
        }
        showShareQrCode();
    }

    /**
     * Page-initiated quit; it takes the same path as confirming the quit dialog, including the
     * "left_corner" exit source.
     */
    @JavascriptInterface
    public void forceQuit() {
        quitGame();
    }

    /**
     * Expects JSON with country, province and city; missing keys become empty strings through
     * optString. Malformed JSON returns "".
     */
    @JavascriptInterface
    public String getLocationName(String data) {
        try {
            JSONObject jb = new JSONObject(data);
            String country = jb.optString("country");
            String province = jb.optString("province");
            String city = jb.optString("city");
            return presenter.getLocationName(country, province, city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Presenter callback carrying the resolved game URL.
     */
    @Override
    public void loadGameUrl(String url) {
        Timber.d("load game start, url = " + url);
        gameView.loadUrl(url);
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        if (mGameViewContainer != null && gameView != null) {
            // A view torn down at progress 10 counts toward loadCompleteCount.
            if (gameView.getProgress() == 10) {
                loadCompleteCount++;
            }
            // The bridge callback and both interfaces are detached before the view is removed and
            // destroyed. The fields are then nulled, so posted tasks and later calls find nothing
            // to act on.
            gameView.setJsBridgeAction(null);
            gameView.removeJavascriptInterface("TzAndroid");
            gameView.removeJavascriptInterface("TzNative");
            mGameViewContainer.removeView(gameView);
            gameView.removeAllViews();
            gameView.destroy();
        }
        mGameViewContainer = null;
        gameView = null;
        mMaskView = null;
        if (voiceRecorder != null) {
            voiceRecorder.release();
            voiceRecorder = null;
        }
    }

    /**
     * Runs only while the activity is alive. It posts GameCancelEvent, records the "left_corner"
     * exit, tracks close code 1 with the duration in seconds, and finishes with RESULT_CANCELED.
     * The cast means the host must be PlayGameActivity.
     */
    protected void quitGame() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            eventBus.post(new GameCancelEvent(gameInfo.id()));
            statisticRepo.patchGameRecords(GameRecordBody.patchExitFrom("left_corner"), AppLike.selfUid(),
                    getContext().getApplicationContext());

            TrackManager tm = AppLike.getTrackManager();
            String eventDetail = TrackParams.buildGameClose(gameInfo.id(), fightId, 1,
                    matchUser != null ? matchUser.uid() : 0,
                    (System.currentTimeMillis() - startTime) / 1000,
                    (int) ((PlayGameActivity) activity).getMoveCount(), (int) ((PlayGameActivity) activity).getClickCount(),
                    AppLike.getRoomId());
            tm.track("game_close", eventDetail);

            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    /**
     * Close payload with code 2, used by the hideGame path and updateResult; like quitGame, it
     * requires a PlayGameActivity host for the move and click counts.
     */
    protected String buildGameCloseData() {
        return TrackParams.buildGameClose(gameInfo.id(), fightId, 2,
                matchUser != null ? matchUser.uid() : 0,
                (System.currentTimeMillis() - startTime) / 1000,
                (int) ((PlayGameActivity) getActivity()).getMoveCount(), (int) ((PlayGameActivity) getActivity()).getClickCount(),
                AppLike.getRoomId());
    }

    /**
     * Parses the opponent sent by the page. Gson yields null for empty input, in which case no
     * profile fetch is made.
     */
    @JavascriptInterface
    public void matchSuccess(String userData) {
        Timber.d("match:" + userData);
        matchUser = gson.fromJson(userData, MatchUser.class);
        if (matchUser != null) {
            presenter.fetchMatchUserInfo(matchUser.uid());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A "success" result queries the server only if an order is pending. WeChat and QQ "not
        // installed" errors get their own warnings, and any other outcome is shown as canceled.
        if (resultCode == Activity.RESULT_OK && requestCode == PAY_REQUEST_CODE) {
            String result = data.getExtras().getString("pay_result");
            String errorMsg = data.getExtras().getString("error_msg");
            if (TextUtils.equals("success", result) && pendingPayOrder != null) {
                showProgress();
                presenter.queryPayResult(pendingPayOrder.id());
            } else if (TextUtils.equals(errorMsg, "wx_app_not_installed")) {
                ToastUtils.showWarning(R.string.login_wx_not_installed);
            } else if (TextUtils.equals(errorMsg, "qq_app_not_installed")) {
                ToastUtils.showWarning(R.string.login_qq_not_installed);
            } else {
                ToastUtils.showInfo(R.string.pay_canceled);
            }
        }
        // Cleared after every result, including ones with other request codes, so a new charge
        // must start again from chargeGame.
        pendingPayOrder = null;
        chargeGameId = null;
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Receives the value from the page's "hideGame" event.
     */
    protected abstract void onGameExit(String payload);

    @Override
    protected abstract int getLayoutId();

    protected abstract String getGameCategory();

    /**
     * May be called from a permission callback after initView has returned.
     */
    protected abstract void startGame();

    /**
     * No-op defaults for view callbacks that only some game types need; subclasses override the
     * ones they use.
     */
    @Override
    public void onAtUser(long uid, String name) {
        // do nothing
    }

    @Override
    public void onGiftUserUpdate(GiftInfo giftInfo, UserInfoModel userInfoModel) {
        //do nothing
    }

    @Override
    public void onGameStateChanged(boolean isInFight) {
        //do nothing
    }

    @Override
    public void onGameReady() {
        //do nothing
    }

    @Override
    public void onRoomInfo(GameRoomInfo gameRoomInfo) {
        // do nothing
    }

    @Override
    public void onRoomInfoUpdate(GameRoomInfo gameRoomInfo, String type) {
        // do nothing
    }


    /**
     * Reads "to_page": the home link returns to the home screen, and any other value goes to the
     * deep link router. A missing key is ignored, and malformed JSON is only logged.
     */
    @JavascriptInterface
    public void openAppToPage(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(jsonStr);
            if (!json.isNull("to_page")) {
                if (TextUtils.equals((String) json.get("to_page"), "dalvebex://home")) {
                    AppUtils.backToHome(getActivity());
                } else {
                    pageRouter.handleDeepLink(getContext(), (String) json.get("to_page"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void openUrlInBrowser(String url) {
        // Posted to the view's thread, since this method is called on the bridge thread.
        gameView.post(() -> {
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        });
    }

    @JavascriptInterface
    public void playAd() {
        // Shows a reward video with no callbacks.
        adManager.showRewardVideo(null, null);
    }

    @JavascriptInterface
    public void playPlatformAd(String platform, String slotId) {
        if ("LostPlanetMulti".equals(gameInfo.id())) {
            if("toutiao".equals(platform)) {
                adManager.showRewardVideo(null, null);
            } else {
                adManager.showRewardVideo(null, null);
            }
        } else {
            adManager.showRewardVideo(null, null);
        }

    }

    /**
     * Presenter callback when the game URL cannot be opened: shows an error and closes the
     * activity.
     */
    @Override
    public void onOpenGameUrlError() {
        ToastUtils.showError(R.string.open_game_url_error);
        getActivity().finish();
    }

    @JavascriptInterface
    public void sendGift(String gift) {
        if (gameView != null) {
            // Runs on the view's thread, where the gift dialog can be shown. uid, avatar and
            // username come from the JSON, and malformed input is dropped.
            gameView.post(() -> {
                try {
                    JSONObject jb = new JSONObject(gift);
                    long uid = jb.optLong("uid");
                    String avatar = jb.optString("avatar");
                    String username = jb.optString("username");
                    onSendGift(uid, avatar, username);
                } catch (JSONException ignored) {
                }
            });
        }
    }

    @JavascriptInterface
    public void setBackVisible(boolean visible) {
        if (mQuit != null) {
            mQuit.post(() -> {
                if (mQuit != null) {
                    // INVISIBLE keeps the button's layout space. The second null check covers
                    // views cleared before the posted task runs.
                    mQuit.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                }
            });
        }
    }

    /**
     * Passes the result to the page as a JS boolean, e.g. "javascript:TzGame.shareDone(true)",
     * then tracks a finish or cancel event for this game.
     */
    @Subscribe
    public void shareDone(ShareDoneEvent event) {
        if (gameView != null) {
            if (Build.VERSION.SDK_INT >= 19) {
                gameView.evaluateJavascript(String.format("javascript:TzGame.shareDone(%s)",
                        event.isSuccess()), null);
            } else {
                gameView.loadUrl(String.format("javascript:TzGame.shareDone(%s)", event.isSuccess()));
            }
            AppLike.getTrackManager().track(event.isSuccess() ? "game_ad_share_tasks_finish" :
                    "game_ad_share_tasks_cancel", TrackParams.buildGame(gameInfo.id()));
        }
    }

    @JavascriptInterface
    public void shareInner(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject jb = new JSONObject(data);
            long uid = jb.optLong("uid");
            // A share needs a recipient, so a missing or zero uid stops here; any parsing error is
            // ignored.
            if (uid == 0) {
                return;
            }
            String title = jb.optString("title");
            String icon = jb.optString("icon");
            String url = jb.optString("url");
            String name = jb.optString("name");
            String id = jb.optString("id");
            ShareInnerInfo info = ShareInnerInfo.createWeb(title, icon, url, name, id);
            presenter.shareInner(info, String.valueOf(uid));
        } catch (Exception ignored) {
        }
    }

    @JavascriptInterface
    public void shareScreenShot(final String shareMessage) {
        // If the QR file exists, storage permission is requested and the share goes ahead only
        // when granted. Otherwise the QR code is built with showShare true, and
        // onShareScreenShotReady continues the share. Progress is shown first in both cases.
        gameView.post(() -> {
            showProgress();
            if (shareImageFile != null && shareImageFile.exists()) {
                addSubscription(new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                presenter.shareScreenShot(mScreenShot2, shareMessage);
                            }
                        }, RxUtils.IgnoreErrorProcessor));
            } else {
                presenter.createShareQrCode(getContext(), shareUrl, true, shareMessage);
            }
        });
    }

    @JavascriptInterface
    public void showSoftInput() {
        gameView.post(() -> KeyboardUtils.showSoftInput(gameView));
    }

    /**
     * The permission is checked again because it may have been revoked after the recorder was
     * created.
     */
    @JavascriptInterface
    public void startRecordAudio(long time) {
        if (voiceRecorder != null && DialogUtils.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
            voiceRecorder.start(time);
        }
    }

    /**
     * Forwards a page event to tracking; an empty input or empty "eventKey" is dropped, and
     * malformed JSON is only logged.
     */
    @JavascriptInterface
    public void statistic(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String eventKey = jsonObject.optString("eventKey");
            String eventDetail = jsonObject.optString("eventDetail");
            if (TextUtils.isEmpty(eventKey)) {
                return;
            }
            AppLike.getTrackManager().track(eventKey, eventDetail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void stopRecordAudio() {
        if (voiceRecorder != null) {
            voiceRecorder.stop();
        }
    }

    @JavascriptInterface
    public void updateResult(String matchId) {
        // The id arrives as a decimal string; only positive ids are reported, along with the close
        // payload.
        Timber.d("updateResult:" + matchId);
        long id = Long.parseLong(matchId);
        if (id > 0) {
            presenter.fightResult(id, buildGameCloseData());
        }
    }

    /**
     * Ends progress as a failure and tells the page the share did not complete.
     */
    @Override
    public void onShareCancel() {
        stopProgress(false);
        shareDone(new ShareDoneEvent(false));
    }

    protected void shareAmongSchoolInvite() {
        try {
            JSONObject json = new JSONObject();
            json.put("title", "我邀请你玩狼人派对");
            json.put("icon", "https://game-static.new.appplay.example/icons_2.0/AmongSchoolMulti.png");
            json.put("name", "狼人派对");
            json.put("id", "AmongSchoolMulti");
            json.put("url", "dalvebex://games/AmongSchoolMulti/start");
            shareInner(json.toString());
        } catch (Exception ignored) {
        }
    }

    @JavascriptInterface
    public void playAd(String adType) {
        // The ad type is not used; the same reward video is shown.
        adManager.showRewardVideo(null, null);
    }

    @JavascriptInterface
    @Deprecated
    public void shareScreenShot() {
        // Older no-argument variant: it captures a screenshot with the game view instead of
        // sharing a message. Without the QR file, the null message makes onShareScreenShotReady
        // fall back to captureScreenShot.
        gameView.post(() -> {
            showProgress();
            if (shareImageFile != null && shareImageFile.exists()) {
                presenter.captureScreenShot(mScreenShot2, gameView);
            } else {
                presenter.createShareQrCode(getContext(), shareUrl, true, null);
            }
        });
    }

    /**
     * A result of 0 ends progress as a success. The numeric result is forwarded to the page, and
     * the chosen channel is remembered.
     */
    @Override
    public void onChargeResult(int result) {
        stopProgress(result == 0);
        runJavascript(String.format("javascript:TzGame.chargeGameResult(%s)", result));
        AppPrefs.putInt("PAY_CHANNEL", payChannel);
    }

    @Override
    public void onSendGift(long toUid, String toAvatar, String toUsername) {
        // The gift dialog reports the chosen gift through onGiftSelected.
        GameGiftDialog.newInstance(toUid, toAvatar, toUsername).show(getChildFragmentManager(), "ChatGiftDialog");
    }

    @Override
    public void onPayOrder(PayOrder order) {
        // Kept so onActivityResult can query this order's result. Pingpp's debug flag follows the
        // build, and the charge is serialized with Gson; passing this fragment routes the payment
        // result to onActivityResult.
        pendingPayOrder = order;
        stopProgress(true);

        Pingpp.DEBUG = AppConfigModule.IS_DEBUG;

        Pingpp.createPayment(this, gson.toJson(order.charge()));
    }

    @Override
    public void shareGamePicture(String path, String roomName) {
        // An empty path counts as a failed share and is reported to the page as false. Otherwise
        // the picture, icon and start link for this game open the share screen without a
        // transition animation.
        if (!TextUtils.isEmpty(path)) {
            stopProgress(true);
            String icon = "https://game-static.new.appgame.example/icons_2.0/" + gameInfo.id() + ".png";
            String url = "dalvebex://games/" + gameInfo.id() + "/start";//进入游戏app
            getContext().startActivity(ShareRankActivity.getInstanse(getContext(), ShareInnerInfo.createPicture(gameInfo.name(), icon, url, path, roomName), false));
            getActivity().overridePendingTransition(0, 0);
        } else {
            stopProgress(false);
            shareDone(new ShareDoneEvent(false));
        }
    }

    /**
     * The new file replaces the cached QR image and is shown at once. With showShare set, a
     * message leads to the permission-gated share, and a null message leads to a plain capture.
     */
    @Override
    public void onShareScreenShotReady(boolean showShare, File file, String shareMessage) {
        shareImageFile = file;
        mQrCode.setImageURI(Uri.fromFile(shareImageFile));

        if (showShare) {
            if (shareMessage != null) {
                addSubscription(new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                presenter.shareScreenShot(mScreenShot2, shareMessage);
                            }
                        }, RxUtils.IgnoreErrorProcessor));
            } else {
                presenter.captureScreenShot(mScreenShot2, gameView);
            }
        }
    }

    @Override
    public void onGiftSelected(long toUid, Gift gift, int count) {
        presenter.sendGift(toUid, gift, null, count, gameInfo.id());
        dispatchGiftMessage(new WsMessage<>("gift", 0L,
                GiftData.create(GiftInfo.from(gift, count)), AppLike.selfUid(), 0L,
                SenderInfo.create(AppLike.selfUid(), AppLike.selfName(), AppLike.selfInfo().avatar_url())));
    }

    @Override
    public void showReceivedGift(GiftInfo giftInfo) {
        // Received gifts are attributed to the opponent, so nothing is shown without a matchUser.
        // The message is built on the UI thread and includes the VIP flag when the gift carries
        // one.
        if (matchUser == null) {
            return;
        }
        Activity activity = getActivity();
        activity.runOnUiThread(() -> {
            SenderInfo senderInfo;
            if (giftInfo.is_vip() != null) {
                senderInfo = SenderInfo.create(matchUser.uid(), matchUser.username(), matchUser.avatar_url(), giftInfo.is_vip());
            } else {
                senderInfo = SenderInfo.create(matchUser.uid(), matchUser.username(), matchUser.avatar_url());
            }
            dispatchGiftMessage(new WsMessage<>("gift", 0L,
                    GiftData.create(giftInfo), matchUser.uid(), 0L, senderInfo));
        });
    }

    protected void dispatchGiftMessage(WsMessage<GiftData> giftMessage) {
        // The cache takes the message if it can; otherwise it goes straight to the animation
        // controller. A drain is then attempted.
        if (!messageCache.offer(giftMessage)) {
            messageQueue.enqueue(giftMessage);
        }
        drainGiftMessages();
    }
}
