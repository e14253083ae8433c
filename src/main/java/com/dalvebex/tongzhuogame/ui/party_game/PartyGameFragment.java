/*
 * Runs a party room in which an HTML game plays in a GameView web view, with voice seats, chat,
 * gift animations, red envelopes and an undercover game panel layered around it. Room and game
 * data come in as fragment arguments. initView connects the chat socket, starts keep-alive and
 * polling timers, and loads the game page either from an unpacked local bundle or from its remote
 * URL. Socket messages arrive through dispatchMessage and onRoomMessage, are routed by type to the
 * view holders, and are passed as JSON to the page's TzGame object through evaluateJs; the page
 * calls back through the methods exposed as TzNative. The user's own voice seat is kept in the
 * static currentSeat, which seat updates, kicks and exits rewrite and onViewDestroyed clears.
 */
package com.dalvebex.tongzhuogame.ui.party_game;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.KeyboardUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game_live.ChatInfo;
import com.dalvebex.model.game_live.DanmuStyleInfo;
import com.dalvebex.model.game_live.EmoticonsGame;
import com.dalvebex.model.game_live.FestivalData;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.LuckyGift;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.model.prop.PropInfo;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.helper.BadgeClearer;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.ViewAnimUtil;
import com.dalvebex.tongzhuogame.helper.LoginChecker;
import com.dalvebex.tongzhuogame.helper.ScreenshotHelper;
import com.dalvebex.tongzhuogame.helper.game.GameResourceManager;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.home.challenge.adapters.SimpleAnimatorListener;
import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMDialog;
import com.dalvebex.tongzhuogame.ui.live.LiveRoomHolder;
import com.dalvebex.tongzhuogame.ui.live.SpeakEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyDanmuDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerCallback;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.adapter.ChatAdapter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.LiveViewerEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.RecommendRoomEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.VoiceChatEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.LiveActionDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.PlayDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.RedEnvelopeRainResDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.ToolsDialog;
import com.dalvebex.tongzhuogame.ui.live.message_cache.GiftAnimViewHolder;
import com.dalvebex.tongzhuogame.ui.live.message_cache.ChatListController;
import com.dalvebex.tongzhuogame.ui.live.message_cache.MultiGiftAnimHolder;
import com.dalvebex.tongzhuogame.ui.live.message_cache.SpecialGiftAnimHolder;
import com.dalvebex.tongzhuogame.ui.live.message_cache.WholeGiftHolder;
import com.dalvebex.tongzhuogame.ui.live.message_cache.SingleGiftHolder;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LiveSendRedEnvelopesFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.SnatchRedEnvelopeEvent;
import com.dalvebex.tongzhuogame.ui.live.screen_live.RedEnvelopeDetailView;
import com.dalvebex.tongzhuogame.ui.party_game.mvp.PartyGamePresenter;
import com.dalvebex.tongzhuogame.ui.party_game.mvp.PartyGameView;
import com.dalvebex.tongzhuogame.ui.party_game.di.PartyGameComponent;
import com.dalvebex.tongzhuogame.ui.party_game.dialog.GameChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.party_game.viewholder.GameChatViewHolder;
import com.dalvebex.tongzhuogame.ui.party_game.viewholder.GameRedEnvelopViewHolder;
import com.dalvebex.tongzhuogame.ui.party_game.viewholder.GameUndercoverViewHolder;
import com.dalvebex.tongzhuogame.ui.party_game.viewholder.GameVoiceChatHeaderViewHolder;
import com.dalvebex.tongzhuogame.ui.party_game.viewholder.PartyGameWeatViewHolder;
import com.dalvebex.tongzhuogame.ui.share_inner.ShareBottomActivity;
import com.dalvebex.tongzhuogame.ui.share_inner.ShareRankActivity;
import com.dalvebex.tongzhuogame.ui.tencent_x5.GameView;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpActivity;
import com.dalvebex.tongzhuogame.utils.widget.CustomDialog;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.utils.widget.live.LiveStateEvent;
import com.dalvebex.tongzhuogame.utils.widget.rain.countdown.RedEnvelopeRainTimer;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.ShareInfo;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.events.StopWsServiceEvent;
import com.dalvebex.tongzhuogame.ws.events.WebSocketConnectSuccessEvent;
import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.OnlineData;
import com.dalvebex.tongzhuogame.ws.messages.RedEnvelopesData;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainInfo;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainResult;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainUser;
import com.dalvebex.tongzhuogame.ws.messages.SeatData;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;
import com.dalvebex.tongzhuogame.ws.utils.SocketUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.schedulers.Schedulers;

public class PartyGameFragment extends BaseFragment<PartyGameView, PartyGamePresenter> implements PartyGameView, ChatAdapter.ChatActionListener, GameChatGiftDialog.GameGiftDialogCallback, PlayDialog.Callback, GameVoiceChatHeaderViewHolder.HeaderListener, RedEnvelopeDetailView, LiveViewerCallback, VoiceUserInfoCarFragment.UserCardCallback, UserInfoCarFragment.UserCardListener, GameChatViewHolder.Listener {

    /**
     * Socket type attached to every SendMessageEvent and StopWsServiceEvent this fragment posts.
     * onScoketConnectSuccessEvent also uses it to ignore connect events from other sockets.
     */
    public static final int PARTY_SOCKET_TYPE = 10;

    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;

    @BindView(R.id.mGameViewContainer)
    FrameLayout mGameViewContainer;
    @BindView(R.id.mMaskView)
    ImageView mMaskView;
    @BindView(R.id.mSpecialGiftView)
    LottieAnimationView mSpecialGiftView;
    @BindView(R.id.mMultipleGiftView)
    SimpleDraweeView mMultipleGiftView;
    @BindView(R.id.mResultImage)
    SimpleDraweeView mResultImage;
    @BindView(R.id.mResultCount)
    TextView mResultCount;
    @BindView(com.dalvebex.tongzhuogame.R.id.mVoiceIv)
    ImageView mVoiceIv;

    @BindView(com.dalvebex.tongzhuogame.R.id.mPlayIv)
    ImageView mPlayIv;

    @BindView(com.dalvebex.tongzhuogame.R.id.mPlayBage)
    View mPlayBage;

    @BindView(com.dalvebex.tongzhuogame.R.id.mShareIv)
    ImageView mShareIv;

    @BindView(R.id.mTips)
    View mTips;

    @BindView(R.id.mToolsIv)
    ImageView mToolsIv;

    @Inject
    Gson gson;
    @Inject
    DeepLinkRouter paymentHelper;

    /**
     * These four values are read from the arguments in initView under the keys newInstance writes.
     * They stay null or false until initView runs, and most methods below dereference roomInfo
     * without a check.
     */
    private RoomInfo roomInfo;
    private String chatChannel;
    private GameInfo gameInfo;
    /**
     * When false, initChildViews puts the undercover panel straight into its waiting state.
     */
    private boolean gameStart;

    private GameView gameView;
    /**
     * Set in onAttach by casting the activity. Voice, mute, exit and safeAction calls all go
     * through it.
     */
    private LiveHost hostActivity;
    private GiftAnimViewHolder giftAnimHolder;
    private SingleGiftHolder singleGiftHolder;
    private WholeGiftHolder wholeGiftHolder;
    private SpecialGiftAnimHolder specialGiftHolder;
    private MultiGiftAnimHolder multipleGiftHolder;
    private GameVoiceChatHeaderViewHolder voiceChatHeader;
    private PartyGameWeatViewHolder weatViewHolder;
    private GameUndercoverViewHolder undercoverHolder;
    private GameRedEnvelopViewHolder redEnvelopeHolder;

    /**
     * Static accessors for the seat the current user holds. Other classes can read or replace it
     * without a fragment reference.
     */
    public static SeatInfo getCurrentSeat() {
        return currentSeat;
    }

    public static void setCurrentSeat(SeatInfo seatInfo) {
        currentSeat = seatInfo;
    }

    /**
     * Static, so it is shared by every instance of this class. onViewDestroyed clears it so the
     * next room does not start with a stale seat.
     */
    protected static SeatInfo currentSeat; // voice seat taken by the current user
    /**
     * Set each time takeVoiceSeat runs. quitVoice subtracts it from the current time to report
     * seconds spent on the seat.
     */
    private long voiceStartTime;

    private GameChatViewHolder chatHolder;
    private ChatListController chatListController;

    /**
     * Cleared after the first successful socket connect. chat_history is therefore requested once
     * per fragment, not on every reconnect.
     */
    private boolean chatHistoryPending = true;
    /**
     * Set by followUser and consumed by showFollowTips. The notification prompt only appears after
     * a follow this user started.
     */
    private boolean followTipsPending;

    /**
     * The user's own mute toggle. It is combined with the seat's voice_status before the host
     * activity is told to mute.
     */
    protected boolean voiceMuted = false;

    /**
     * Tracks onResume and onPause. Screenshot shares only open while the fragment is in the
     * foreground.
     */
    private boolean resumed;
    private rx.Subscription followerTimer;

    /**
     * Makes onSeatSelected load chat info only for the first seat the user picks.
     */
    private boolean firstSeatRequest = true;
    /**
     * Paging state for pushSeatPage. -1 means fetch on every call; 0 or more counts calls since
     * the last fetch of the first ten uids.
     */
    private int seatPollCount = -1;

    /**
     * Three-minute silence check started only in liver mode. startRoomRecoveryTimer unsubscribes
     * any earlier instance before creating a new one.
     */
    private rx.Subscription roomRecoveryTimer;
    /**
     * Consecutive silent ticks while the room is not reduced. 0 posts the mute tip, 2 triggers
     * roomReduction.
     */
    private int muteTickCount = 0;
    /**
     * Consecutive ticks with speech while the room is reduced. Reaching 3 triggers roomRecovery.
     */
    private int recoveryCount = 0;
    /**
     * True between presenter.roomReduction and presenter.roomRecovery. It selects which branch of
     * the recovery timer runs.
     */
    private boolean roomReduced;
    /**
     * onUsersSpeakEvent sets this to false. Each recovery tick reads it and sets it back to true,
     * so true at a tick means no speak event arrived since the previous tick.
     */
    private boolean recentlySpoke = true;
    private RedEnvelopesDetailInfo redEnvelope;

    /**
     * Taps counted during the current red envelope rain and reported when its countdown ends.
     */
    private int redEnvelopeClickCount;
    private RedEnvelopeRainResDialog redEnvelopeRainDialog;
    private LottieAnimationView festivalAnimView;

    private GameChatGiftDialog giftDialog;
    private LiveActionDialog voiceInviteDialog;
    private PlayDialog playDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_party_game;
    }

    @Override
    protected void injectDependencies() {
        // The Dagger component injects the @Inject fields, and the presenter is taken from the
        // same component so both share one graph.
        PartyGameComponent partyGameComponent = getComponent(PartyGameComponent.class);
        partyGameComponent.inject(this);
        presenter = partyGameComponent.getPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement LiveHost; any other activity fails here with a
        // ClassCastException.
        hostActivity = (LiveHost) activity;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Keys must match those written in newInstance. A missing roomInfo or gameInfo leads to
        // null dereferences further down this method.
        roomInfo = getArguments().getParcelable("roomInfo");
        chatChannel = getArguments().getString("chatChannel");
        gameInfo = getArguments().getParcelable("gameInfo");
        gameStart = getArguments().getBoolean("gameStart");
        // Publishes the room to LiveRoomHolder's static holder so other screens can read it.
        LiveRoomHolder.setRoomInfo(roomInfo);

        initVoiceViews();
        initChildViews(view);

        // Opens the chat socket first; the keep-alive timer only re-sends to the server after its
        // first 30-second delay.
        connectChatServer();
        startChatKeepAlive();

        presenter.initialize();
        // isRoomOwnerMode returns true in this class, so red envelopes are enabled unless a
        // subclass overrides it.
        presenter.setRedEnvelopeEnabled(isRoomOwnerMode());

        // Viewer-only lookups for onlooker status and whether the user follows the host; skipped
        // for guests because they need a login.
        if (AppLike.isLogin() && !isLiverMode()) {
            presenter.getIsOftenOnLook(roomInfo.id());
            presenter.loadFollowState(roomInfo.user().uid());
        }

        if (!isLiverMode()) {
            presenter.fetchViewerInfo();
        }

        // The mask covers the full screen height until the page calls loadedFinish, which fades it
        // out.
        mMaskView.getLayoutParams().height = DensityUtils.getScreenHeight();

        // gameView has to exist before mapLocalResource below and before any page load reaches
        // loadPage.
        initGameView();

        // A non-empty zip_url whose resource is ready loads from disk. Without a zip, or when the
        // resource is not ready, the remote html_url loads instead.
        if (!TextUtils.isEmpty(gameInfo.zip_url())) {
            if (GameResourceManager.getInstance().isResourceReady(gameInfo, gameInfo.id(), false)) {

                Uri uri = Uri.parse(gameInfo.html_url());
                // For example, a zip_url ending in "/abc.zip" gives zipName "abc.zip" and fileName
                // "abc", cut at the first dot, so the page loads from the game dir plus
                // "/abc/index.html".
                String zipName = gameInfo.zip_url().substring(gameInfo.zip_url().lastIndexOf('/') + 1);
                String fileName = zipName.substring(0, zipName.indexOf('.'));
                String filePath = GameResourceManager.getInstance().getGameDir(gameInfo.id()) + File.separator + fileName;
                String path = uri.getPath().substring(0, uri.getPath().lastIndexOf('/'));

                gameView.mapLocalResource(uri.getAuthority(), filePath, path);
                presenter.loadGamePage("file://" + filePath + "/index.html", roomInfo.id());

            } else {
                // Resource not yet unpacked, so the remote page is used for this session.
                presenter.loadGamePage(gameInfo.html_url(), roomInfo.id());
            }

        } else {
            presenter.loadGamePage(gameInfo.html_url(), roomInfo.id());
        }

        // Subscribes to screenshot events for the life of the fragment; the share screen opens
        // only while resumed.
        shareRoomScreenshot();

        // Created after the view holders. onRoomMessage feeds every room message to it.
        chatListController = new ChatListController(view, eventBus, false);

        // The tools tip shows for livers until onToolsClick clears the PARTY_TOOLS preference.
        if (AppLike.isLiver() && PreferenceUtils.getBoolean("PARTY_TOOLS", true)) {
            mTips.setVisibility(View.VISIBLE);
        }

        // red envelope already active in the room
        redEnvelope = roomInfo.red_envelope();
        // A red envelope already running in the room is shown at once, and its full detail is then
        // fetched; setRedEnvelopesDetail later replaces the field.
        if (redEnvelope != null) {
            redEnvelopeHolder.refresh();
            presenter.loadRedEnvelopeDetail(redEnvelope.id());
        }

        // Created last but needed by startRedEnvelopeRain, which calls cancel on it. A rain
        // message arriving before initView finishes would find it null.
        redEnvelopeRainCountdown = new RedEnvelopeRainTimer(getActivity());
    }

    private void initChildViews(View view) {
        // Each holder is registered with addViewHolder so the base fragment manages it. The chat
        // holder is built before the gift holders whose listeners write into it.
        voiceChatHeader = new GameVoiceChatHeaderViewHolder(this, view, this);
        addViewHolder(voiceChatHeader);

        chatHolder = new GameChatViewHolder(this, view, gson);
        addViewHolder(chatHolder);
        chatHolder.setListener(this);

        giftAnimHolder = new GiftAnimViewHolder(view);
        giftAnimHolder.setParty(isRoomOwnerMode());
        addViewHolder(giftAnimHolder);

        singleGiftHolder = new SingleGiftHolder(view);
        addViewHolder(singleGiftHolder);

        wholeGiftHolder = new WholeGiftHolder(view, eventBus);
        addViewHolder(wholeGiftHolder);

        weatViewHolder = new PartyGameWeatViewHolder(this, view);
        weatViewHolder.setRoomInfo(roomInfo);

        addViewHolder(weatViewHolder);

        undercoverHolder = new GameUndercoverViewHolder(this, view);
        addViewHolder(undercoverHolder);
        // A room that has not started its game shows the undercover waiting state until an
        // undercover_* message arrives.
        if (!gameStart) {
            undercoverHolder.showWaiting();
        }

        redEnvelopeHolder = new GameRedEnvelopViewHolder(this, view);
        addViewHolder(redEnvelopeHolder);
    }

    private void initGameView() {
        // Built from the application context rather than the activity, and added to the container
        // in code rather than inflated.
        gameView = new GameView(getContext().getApplicationContext());
        gameView.setBackgroundColor(Color.TRANSPARENT);

        int screenW = DensityUtils.getScreenWidth();
        int screenH = DensityUtils.getScreenHeight();
        // Sized to the full screen in pixels, independent of the container's own measured size.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenW, screenH);
        mGameViewContainer.addView(gameView, layoutParams);

        // The view is resumed right after creation so it is active before the first page load.
        gameView.onResume();

        long start = System.currentTimeMillis();

        // Logs elapsed milliseconds from creation to status 1, logged as start, and to status 2,
        // logged as finish.
        gameView.setLoadAction(status -> {
            if (status == 1) {
                timber.log.Timber.d("web start:" + (System.currentTimeMillis() - start), new Object[]{});
            }
            if (status == 2) {
                timber.log.Timber.d("web finish:" + (System.currentTimeMillis() - start), new Object[]{});
            }

        });

        // Exposes every @JavascriptInterface method of this fragment to the page as TzNative.
        // onViewDestroyed removes it before the view is destroyed.
        gameView.addJavascriptInterface(this, "TzNative");


    }

    public GameRedEnvelopViewHolder getRedEnvelopeHolder() {
        return redEnvelopeHolder;
    }

    /**
     * Liver mode shows the voice, play and tools buttons and starts volume listening and the
     * silence timer. isLiverMode returns false here, so this branch runs only when a subclass
     * overrides it.
     */
    private void initVoiceViews() {
        if (isLiverMode()) {
            mVoiceIv.setVisibility(View.VISIBLE);
            mPlayIv.setVisibility(View.VISIBLE);
            setPlayBadgeVisible(true);
            mToolsIv.setVisibility(View.VISIBLE);

            hostActivity.listenMyVolume(true);

            startRoomRecoveryTimer();
        }

        // Every minute the share icon shrinks to zero and grows back over 500 ms, and at the
        // midpoint it swaps between the two share icons and flips its selected state.
        addSubscription(rx.Observable.interval(1, TimeUnit.MINUTES)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(aVoid -> {
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(
                    ObjectAnimator.ofFloat(mShareIv, "scaleX", 1f, 0f, 1f),
                    ObjectAnimator.ofFloat(mShareIv, "scaleY", 1f, 0f, 1f)
                );
                animatorSet.setDuration(500);
                animatorSet.start();
                // 250 ms is half of the 500 ms animation, so the icon changes while it is scaled
                // to zero and invisible. onShareIvClick reads the same selected flag.
                rx.Observable.timer(250, TimeUnit.MILLISECONDS)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(aVoid1 -> {
                        mShareIv.setSelected(!mShareIv.isSelected());
                        mShareIv.setImageResource(mShareIv.isSelected() ? R.drawable.ic_voice_chat_share_moments : R.drawable.ic_voice_chat_share);
                    }, RxUtils.IgnoreErrorProcessor);
            }, RxUtils.IgnoreErrorProcessor));

        // Special gift animations report result messages back into the chat list, guarded in case
        // the chat holder is missing.
        specialGiftHolder = new SpecialGiftAnimHolder(mSpecialGiftView);
        specialGiftHolder.setResultViews(mResultImage, mResultCount);
        specialGiftHolder.setMessageListener(message -> {
            if (chatHolder != null) {
                chatHolder.addMessage(message);
            }
        });
        multipleGiftHolder = new MultiGiftAnimHolder(mMultipleGiftView);
    }

    @Override
    protected void onViewDestroyed() {
        // The JavaScript interface is removed and the view detached before destroy. Clearing
        // gameView afterwards turns later evaluateJs and loadPage calls into no-ops.
        if (gameView != null && mGameViewContainer != null) {
            gameView.removeJavascriptInterface("TzNative");
            mGameViewContainer.removeView(gameView);
            gameView.removeAllViews();
            gameView.destroy();
        }
        gameView = null;
        PartyDanmuDialog.clearInstance();
        super.onViewDestroyed();
        // Cleared after super so a later fragment in the same process starts with no seat.
        currentSeat = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read by the screenshot subscription to decide whether to open the share screen.
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    private void shareRoomScreenshot() {
        // The screenshot stream runs on the io scheduler; tracking and the share activity happen
        // only if the fragment is resumed when a file arrives.
        addSubscription(ScreenshotHelper.observe(getActivity()).subscribeOn(Schedulers.io()).subscribe(file -> {
            if (resumed) {
                AppLike.getTrackManager().track("party_screen", TrackParams.forRoom(roomInfo.id()));
                startActivity(ShareRankActivity.getInstanse(getContext(), ShareInnerInfo.createPicture("", "", "", file, ""), true));
                getActivity().overridePendingTransition(0, 0);
            }
        }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void onNetworkReconnected() {
        timber.log.Timber.d("netSuc", new Object[]{});
        // Voice is resumed only when the host reports role 2; other roles do nothing on reconnect.
        if (hostActivity != null && hostActivity.getRole() == 2) {
            presenter.resumeVoice(roomInfo.id());
        }
    }

    @Override
    public void followUser() {
        // Requires login first. followTipsPending is set before the follow request so its success
        // can prompt for notification settings.
        safeAction(() -> LoginChecker.check(getContext(), getChildFragmentManager(), AppLike.selfInfo(), () -> {
            followTipsPending = true;
            sendTextToRoom(roomInfo.user().uid(), roomInfo.user().username(), roomInfo.id());
        }));
    }


    @Override
    public void setOnlineUsers(List<UserInfoModel> userInfoModels) {
        voiceChatHeader.setUsers(userInfoModels);
    }

    @Override
    public void shareLive() {
        safeAction(() -> {
            getContext().startActivity(ShareBottomActivity
                .getInstanse(getContext(), ShareInnerInfo
                    .createPartyGame(roomInfo.id(), roomInfo.title(), gameInfo.icon_url(), roomInfo.uid(), AppLike.selfName(), "party_game", gameInfo.id()),
                    canSendRedEnvelope(), isRoomOwnerMode()));
            getActivity().overridePendingTransition(0, 0);
        });
    }

    @Override
    public void sendChatMessage(String text) {
        // Tracks the comment text, then sends it over the party socket with the sender's seat id,
        // or null when the user holds no seat.
        AppLike.getTrackManager().track("comment", TrackParams.of(roomInfo.id(), text));

        String seatId = null;
        if(currentSeat != null){
            seatId = currentSeat.seat_id();
        }

        eventBus.post(new SendMessageEvent(
            new WsMessage("chat", roomInfo.id(), Text.create(text,seatId), AppLike.selfUid()), PARTY_SOCKET_TYPE));
    }

    @Override
    public void onSendSuccess() {
        // no-op
    }

    @Override
    public void onSendFail() {
        // no-op
    }

    @Override
    public void onPropSelected(final PropInfo propInfo) {
        // The play dialog is closed first. Props of type game go through the presenter; all others
        // are sent as a room_emoticons socket message carrying the user's seat id.
        if (playDialog != null) {
            playDialog.dismissSafely();
        }
        AppLike.getTrackManager().track("room_microphone_face_click", TrackParams.propParams(roomInfo.id(), propInfo.id()));

        if (TextUtils.equals(propInfo.type(), "game")) {
            presenter.sendProp(roomInfo.id(), propInfo.id());

        } else {

            SeatInfo seatInfo = currentSeat;
            String seatId = (seatInfo!=null) ? seatInfo.seat_id() : null;
            eventBus.post(new SendMessageEvent(new WsMessage<PropInfo>("room_emoticons",
                    roomInfo.id(),
                PropInfo.create(propInfo,seatId),
                    AppLike.selfUid()), PARTY_SOCKET_TYPE));
        }
    }

    @Override
    public void onGiftSent(long receiverUserId, Gift gift, int from) {
        // Red envelope gifts open the send screen, rain gifts ask the presenter to start a rain
        // and close the gift dialog, and all other gifts are sent as normal gifts.
        if (gift.isRedEnvelopes()) {
            showSendRedEnvelope();

        } else if (gift.isRedEnvelopeRain()) {
            presenter.sendRedEnvelopeRain(roomInfo.id());
            if (giftDialog != null && giftDialog.isAdded()) {
                giftDialog.dismissDialog();
            }

        } else {
            // The last argument is 0 when the receiver is the room owner (roomInfo.uid()) and 1
            // for anyone else.
            dispatchGift(receiverUserId, gift, roomInfo.id(), from, roomInfo.uid() == receiverUserId ? 0 : 1);
        }
    }

    @Override
    public void onMultiGiftSent(long receiverUserId, Gift gift, MultiSend multiSend) {
        // Same owner test as onGiftSent: level 0 for the owner, 1 for others.
        dispatchMultiSendGift(receiverUserId, gift, roomInfo.id(), multiSend, roomInfo.uid() == receiverUserId ? 0 : 1);
    }

    @Override
    public void onFollowClick() {
        followUser();
    }

    @Override
    public void onShareClick() {
        shareLive();
        AppLike.getTrackManager().track("party_chat_share_click", TrackParams.of(roomInfo.id(), isRoomOwnerMode()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsersSpeakEvent(SpeakEvent speakEvent) {
        // Marks that speech happened since the last recovery tick, then tells the page which uid
        // is speaking.
        recentlySpoke = false;
        // The uid is formatted as a bare JavaScript argument.
        evaluateJs(String.format("javascript:TzGame.onUserSpeak(%s)", speakEvent.getUid()));
    }

    @Override
    public void onRequestStart() {
        // no-op
    }

    @Override
    public void onRequestFinish() {
        // no-op
    }

    @Override
    public void onFetchError() {
        // no-op
    }

    public void sendText(String text) {
        presenter.sendText(text);
        // Sends through the presenter and then hides the keyboard of the chat holder's input view.
        KeyboardUtils.hideSoftInput(chatHolder.getInputView());
    }

    @Override
    public void onRoomMessage(WsMessage wsMessage) {
        String messageType = wsMessage.getType();

        // Danmu messages are shown whatever their room id; other messages are shown only when
        // their room id matches this room.
        if ("party_room_danmu".equals(messageType)
            || wsMessage.getRoom_id().longValue() == roomInfo.id()) {
            chatHolder.addMessage(wsMessage);
        }

        // The controller and the game page receive the message even when the chat holder skipped
        // it.
        chatListController.add(wsMessage);
        sendDanmuToGame(wsMessage);
    }

    private void sendDanmuToGame(WsMessage<DanmuStyleInfo> wsMessage) {
        // Re-wraps the danmu text as a plain chat message with the original sender, receiver and
        // sender info, so the page gets it in the chat format.
        WsMessage message = new WsMessage<>("chat", roomInfo.id(), Text.create(wsMessage.getData().danmu_txt()),
            wsMessage.getSender_uid(), wsMessage.getReceiver_uid(), wsMessage.getSender_info());

        evaluateJs(String.format("javascript:TzGame.onReceivedMessage(%s)", gson.toJson(message)));
    }

    @Override
    public void sendAchievementMessage(String text, AchievementInfo achievementInfo) {
        String seatId = null;
        if(currentSeat != null){
            seatId = currentSeat.seat_id();
        }

        // Added only to the local chat list, not sent over the socket, with the sender built from
        // the achievement info and the current seat id.
        chatHolder.addMessage(new WsMessage<Text>("chat", roomInfo.id(),
            Text.create(text,seatId), AppLike.selfUid(), null, SenderInfo.createSelf(achievementInfo)));
    }

    private void showMessage(WsMessage wsMessage) {
        chatHolder.addMessage(wsMessage);
    }

    protected void showUserInfoCard(long uid, long roomId, boolean showPlay) {
        // Opens the game-style user card for uid with this fragment as callback and the room
        // owner's uid; the login check runs inside safeAction.
        safeAction(() -> VoiceUserInfoCarFragment.showGameCard(getChildFragmentManager(), uid, roomId, true, isLiverMode(), true, true, this, roomInfo.uid(), false));
    }

    public void onGiftButtonClick() {
        onGiftClick();
    }

    @Override
    public void onVoiceSeatChanged(SeatInfo voiceSeat) {
        // no-op
    }

    @Override
    public void onSeatSelected(SeatInfo voiceSeat) {
        takeVoiceSeat(voiceSeat);
        // Chat info is loaded once, after the first seat is taken; later seat picks only take the
        // seat.
        if (firstSeatRequest) {
            presenter.loadChatInfo(roomInfo.id());
            firstSeatRequest = false;
        }
    }

    public void sendUserListRequest() {
        // Asks the party socket for the user list; the reply arrives as a user_list message in
        // dispatchMessage.
        eventBus.post(
            new SendMessageEvent(new WsMessage<>("user_list",
                roomInfo.id(),
                AppLike.selfUid()), PARTY_SOCKET_TYPE));
    }

    public void requestSpeakerSeat(long toUid) {
        presenter.loadFollowState(toUid);
    }

    public void pushSeatPage(List<Long> uids) {
        // At most the first ten uids are fetched. With 15 uids the first call fetches 10 and sets
        // the count to 0; the next calls count 1, 2, 3, and the fourth reaches 4, which refetches
        // and resets the count.
        if (seatPollCount == -1) {
            if (uids.size() > 10) {
                seatPollCount = 0;
                presenter.loadOnlineUsers(uids.subList(0, 10));
            } else {
                presenter.loadOnlineUsers(uids);
            }
        } else {
            seatPollCount++;
            // Once a refetch sees ten or fewer uids, the count returns to -1 so each later call
            // fetches at once.
            if (seatPollCount % 4 == 0) {
                seatPollCount = 0;
                if (uids.size() > 10) {
                    presenter.loadOnlineUsers(uids.subList(0, 10));
                } else {
                    presenter.loadOnlineUsers(uids);
                    seatPollCount = -1;
                }
            }
        }
    }

    public void onBackPressed() {
        // user is in voice seat.
        if (currentSeat != null && getContext() != null) {
            new TipsFragment.Builder(getContext())
                .setContent(R.string.quit_hint)
                .setNegativeText(R.string.text_cancel)
                .setPositiveText(R.string.text_sure)
                .setPositiveListener(v -> exit())
                .show(getChildFragmentManager());
        } else {
            exit();
        }
    }

    @Override
    public void exit() {
        // Leaves the seat on the server before the host activity exits, so the seat is released
        // for others.
        if (currentSeat != null) {
            presenter.leaveSeat(roomInfo.id(), currentSeat.seat_id());
        }
        hostActivity.exit();
    }

    @Override
    public void openChatDialog(long uid, String avatar, String name) {
        startActivity(ChatIMDialog.getInstance(getContext(), uid, name, avatar));
        getActivity().overridePendingTransition(0, 0);
        // The chat header is collapsed after the chat activity opens.
        clearChatHeader();
    }

    @Override
    public void onMessageClick(long toUid, String toUsername, String toAvatar) {
        openChatDialog(toUid, toAvatar, toUsername);
    }

    @Override
    public void onSeatVoiceToggle(long toUid, String toSeatId, boolean shouldTurnOn) {
        // Turns voice on or off for another seat through the presenter, by seat id.
        if (shouldTurnOn) {
            presenter.enableSeatVoice(roomInfo.id(), toSeatId);
        } else {
            presenter.disableSeatVoice(roomInfo.id(), toSeatId);
        }
    }

    @Override
    public void onManagerChanged(long toUid) {
        presenter.loadChatInfo(roomInfo.id());
    }

    @Override
    public void onSeatKicked() {
        quitVoice(1);
    }

    @Override
    public void onAtUser(long uid, String name) {
        // Replaces the input with "@name " followed by a trailing space ready for the message.
        chatHolder.setInputText("@" + name + " ");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFollowingState(final String text) {
        // Builds the two expected follow-state strings from the host uid and compares the posted
        // text against them; any other string is ignored.
        String follow = getString(R.string.someone_isFollowing_true, roomInfo.user().uid());
        String unFollow = getString(R.string.someone_isFollowing_false, roomInfo.user().uid());
        if (TextUtils.equals(follow, text)) {
            showFollowTips(true);
        } else if (TextUtils.equals(unFollow, text)) {
            showFollowTips(false);
        }
    }

    @Override
    public void startFollowerTimer() {
        // Fires once after 15 seconds and sends a follower message from this user to the room
        // owner; the subscription is also registered so teardown cancels it.
        followerTimer = rx.Observable.timer(15, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(aLong -> eventBus.post(new SendMessageEvent(
                new WsMessage("follower",
                    roomInfo.id(),
                    AppLike.selfUid(),
                    roomInfo.uid()), PARTY_SOCKET_TYPE)),
                RxUtils.IgnoreErrorProcessor);
        addSubscription(followerTimer);
    }

    @JavascriptInterface
    public void followSomeone(final long uid, final String text) {
        // Called by the page. It follows uid through the presenter, passing text where
        // sendTextToRoom takes a username.
        sendTextToRoom(uid, text, roomInfo.id());
    }

    public void safeAction(rx.functions.Action0 action) {
        // Delegates to the host activity, whose safeAction decides whether and when the action
        // runs.
        hostActivity.safeAction(action);
    }

    public void evaluateJs(String js) {
        if (gameView != null) {
            // KitKat and later run the script directly; older versions load it as a javascript:
            // URL. Nothing runs once gameView is cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                gameView.evaluateJavascript(js, null);
            } else {
                gameView.loadUrl(js);
            }
        }
    }

    @JavascriptInterface
    public boolean debugMode() {
        // Lets the page ask whether the app runs a debug configuration.
        return AppConfigModule.IS_DEBUG;
    }

    @Override
    public void showServiceHint() {
        if (AppConfigModule.IS_DEBUG) {
            // The toast appears only in debug builds; release builds show nothing.
            ToastUtils.show("请联系客服！！！");
        }
    }

    @JavascriptInterface
    public void onSeatClick(final String index) {
        // Seat taps from the page are posted to the activity's UI thread before touching the seat
        // holder, and dropped if the activity is gone or finishing.
        runOnUiThread(() -> weatViewHolder.onSeatClick(index));
    }

    @JavascriptInterface
    public void onUserClick(long uid) {
        // Called by the page to show the tapped user's card in this room.
        showUserInfoCard(uid, roomInfo.id(), true);
    }

    @OnClick(R.id.send)
    public void onGiftClick() {
        safeAction(() -> {
            // Builds the receiver list from the seat uids, skipping the current user, and opens
            // the gift dialog with it.
            ArrayList<Long> uids = voiceChatHeader.getSeatUids();
            ArrayList<Long> uids1 = new ArrayList<>(uids.size());
            for (int i = 0; i < uids.size(); i++) {
                if (!AppLike.isMyself(uids.get(i))) {
                    uids1.add(uids.get(i));
                }
            }
            giftDialog = GameChatGiftDialog.newInstance(uids1, 0, roomInfo.mode(), 0, isRoomOwnerMode());
            giftDialog.show(getChildFragmentManager(), "GameChatGiftDialog");
        });
    }

    public void passSpeaking() {
        presenter.passSpeaking(roomInfo.id());
    }

    public void dispatchGift(long receiverUserId, Gift gift, long roomId, int from, Integer level) {
        presenter.sendGift(receiverUserId, gift, roomId, from, level, roomInfo.uid(), isRoomOwnerMode());
    }

    public void dispatchMultiSendGift(long receiverUserId, Gift gift, long roomId, MultiSend multiSend, Integer level) {
        // -2 is the receiver id used for sending to all seats; any other id is a single receiver.
        if (receiverUserId == -2L) {
            presenter.sendAllSeatGift(roomInfo.uid(), gift, roomId, multiSend, isRoomOwnerMode());
        } else {
            presenter.sendMultiGift(receiverUserId, gift, roomId, multiSend, level, roomInfo.uid(), isRoomOwnerMode());
        }
    }

    public void sendTextToRoom(long uid, String username, long roomId) {
        presenter.follow(uid, username, roomId);
    }

    @Override
    public void showBeanNotEnoughTips() {
        // Posts a LiveStateEvent, then offers a top-up screen with tracking when the user lacks
        // beans.
        eventBus.post(new LiveStateEvent(1));
        new TipsFragment.Builder(getContext())
            .setContent(R.string.im_tips_bean_not_enough)
            .setNegativeText(R.string.text_cancel)
            .setPositiveText(R.string.im_tips_goto_top_up)
            .setPositiveListener(v1 -> {
                AppLike.getTrackManager().track("recharge_page_view", TrackParams.of(2));
                startActivity(TopUpActivity.newIntent(getContext()));
            })
            .show(getChildFragmentManager());
    }

    @Override
    public void showGoldNotEnoughTips() {
        eventBus.post(new LiveStateEvent(1));
        new TipsFragment.Builder(getContext())
            .setContent(R.string.im_tips_gold_not_enough)
            .setNegativeText(R.string.text_cancel)
            .setPositiveText(R.string.text_charge_gold)
            .setPositiveListener(v -> paymentHelper.handleUrl(getContext(), WebUrls.chargeUrl()))
            .show(getChildFragmentManager());
    }

    @Override
    public void showSensitiveHint(String message) {
        ToastUtils.showWarning(R.string.im_message_sensitive_hint);
        chatHolder.setInputText(message);
    }

    public void updateVoiceSeat(WsMessage<SeatData> message) {
        // When the update is for the seat this user holds, a status other than 1 drops the seat
        // and status 1 replaces it. An update for another seat whose uid is the current user
        // adopts that seat.
        if (currentSeat != null && currentSeat.seat_id().equals(message.getData().seat_id())) {
            if (message.getData().voice_seat().status() != 1) {
                currentSeat = null;
            } else if (message.getData().voice_seat().status() == 1) {
                currentSeat = message.getData().voice_seat();
            }
            refreshVoiceState();
        } else if (message.getData().voice_seat().uid() != null && AppLike.isMyself(message.getData().voice_seat().uid())) {
            currentSeat = message.getData().voice_seat();
            refreshVoiceState();
        }
        // The seat view is updated for every seat update, whether or not it concerns this user.
        weatViewHolder.updateSeat(message.getData().voice_seat());
    }

    @JavascriptInterface
    public void loadedFinish() {
        timber.log.Timber.d("loadedFinish", new Object[]{});
        // Called by the page when it has loaded; the mask waits 500 ms, then fades out over 200
        // ms.
        gameView.postDelayed(() -> ViewAnimUtil.fadeOut(mMaskView, 200), 500);
    }

    @Override
    public void resetUndercover() {
        undercoverHolder.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveViewerEvent(LiveViewerEvent event) {
        // After a login the party socket is stopped and reconnected so the session carries the new
        // login, and the chat input's avatar is updated.
        if (TextUtils.equals(event.getType(), "TAG_LOGIN")) {
            eventBus.post(new StopWsServiceEvent(PARTY_SOCKET_TYPE));
            connectChatServer();
            chatHolder.setSelfAvatar(AppLike.selfAvatar());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoketConnectSuccessEvent(WebSocketConnectSuccessEvent event) {
        // Each connect of this socket type requests voice and restores the picture, while chat
        // history is requested only on the first connect.
        if (event.getSocket_type() == PARTY_SOCKET_TYPE) {
            requestVoice();
            restoreSelectedPicture();
            if (chatHistoryPending) {
                eventBus.post(new SendMessageEvent(new WsMessage("chat_history",
                        roomInfo.id(),
                        AppLike.selfUid()), PARTY_SOCKET_TYPE));
                chatHistoryPending = false;
            }
        }
    }

    private void requestVoice() {
        // Asks for RECORD_AUDIO and, when granted, tells the presenter the user is on voice in
        // this room; a denial does nothing more than the toast.
        requestAudioPermission(() -> presenter.onVoice(roomInfo.id()), () -> {
            // no-op
        });
    }

    public void scheduleUserListRefresh() {
        // Sends one request now, then one every 15 seconds; each call adds a new interval
        // subscription.
        sendUserListRequest();
        addSubscription(rx.Observable.interval(15, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> sendUserListRequest(), RxUtils.IgnoreErrorProcessor));
    }

    protected void startChatKeepAlive() {
        // First keep-alive after 30 seconds, then every 30 seconds, with the same server, room and
        // channel that connectChatServer used.
        addSubscription(rx.Observable.interval(30, 30, TimeUnit.SECONDS)
            .subscribe(aLong -> SocketUtils.keepChatServer(getContext(), roomInfo.chat_server(), roomInfo.id(), false, chatChannel, 0), RxUtils.NetErrorProcessor));
    }

    public void connectChatServer() {
        SocketUtils.startChatServer(getContext(), roomInfo.chat_server(), roomInfo.id(), false, chatChannel, 0);
        // Tells the chat message bus which room is current.
        RxChatMessageBus.getDefault().setCurrentRoomId(roomInfo.id());
    }

    public RedEnvelopesDetailInfo getRedEnvelope() {
        return redEnvelope;
    }

    @Override
    public void setRedEnvelopesDetail(RedEnvelopesDetailInfo redEnvelopesDetailInfo) {
        redEnvelope = redEnvelopesDetailInfo;
        redEnvelopeHolder.refresh();
    }

    /**
     * Always true here; passed to the share screen and the red envelope sender.
     */
    public boolean canSendRedEnvelope() {
        return true;
    }

    @Override
    public void showRedEnvelopeDetail(RedEnvelopesDetailInfo info) {
        setRedEnvelopesDetail(info);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        stopProgress(true);
    }

    @Override
    public void onRedEnvelopeLoadFailed() {
        // no-op
    }

    @Override
    public void onRedEnvelopeDetailLoaded(RedEnvelopesDetailInfo redEnvelope) {
        // no-op
    }

    @Subscribe
    public void snatchRedenvelop(SnatchRedEnvelopeEvent redEnvelopeSnatchEvent) {
        // Only a snatch of the red envelope currently shown is applied; events for other ids are
        // ignored.
        if (redEnvelope != null && redEnvelope.id() == redEnvelopeSnatchEvent.getInfo().id()) {
            redEnvelope = redEnvelopeSnatchEvent.getInfo();
            redEnvelopeHolder.onSnatched();
        }
    }

    private void showRedEnvelopeRainUsers(WsMessage<List<RedenvelopeRainUser>> message) {
        for (RedenvelopeRainUser redenvelopeRainUser : message.getData()) {
            // Each rain winner becomes its own announcement line in chat.
            chatHolder.addMessage(new WsMessage<RedenvelopeRainUser>("redenvelope_rain_announcement", null, redenvelopeRainUser, null));
        }
    }

    @Override
    public void showRedEnvelopeRainResult() {
        // The result dialog is kept so onRedEnvelopeRainResult can fill it when the result message
        // arrives.
        redEnvelopeRainDialog = RedEnvelopeRainResDialog.newInstance(null);
        redEnvelopeRainDialog.show(getChildFragmentManager(), "RedEnvelopeRainResDialog");
    }

    private RedEnvelopeRainTimer redEnvelopeRainCountdown;
    /**
     * Created in initView; startRedEnvelopeRain cancels and restarts it for each new rain.
     */
    private void startRedEnvelopeRain(WsMessage<RedenvelopeRainInfo> message) {
        chatHolder.addMessage(message);
        RedenvelopeRainInfo info = message.getData();
        // The click count resets and any running countdown stops, so a new rain starts from zero
        // taps.
        redEnvelopeClickCount = 0;
        redEnvelopeRainCountdown.cancel();

        // The countdown receives ten times info.duration(). Taps count up, and at the end a count
        // above zero is reported, so three taps send 3 and zero taps send nothing.
        redEnvelopeRainCountdown.start(info.duration() * 10, new RedEnvelopeRainTimer.Callback() {
            @Override
            public void onClick() {
                redEnvelopeClickCount++;
            }

            @Override
            public void onCountdownEnd() {
                if (redEnvelopeClickCount > 0) {
                    presenter.updateRedEnvelopeCount(roomInfo.id(), info.redenvelope_rain_id(), redEnvelopeClickCount);
                }
            }
        });

        // Independently of the countdown's own length, an Rx timer cancels the countdown after
        // info.duration() seconds.
        addSubscription(rx.Observable.timer(info.duration(), TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(aLong -> redEnvelopeRainCountdown.cancel(),
                                    RxUtils.IgnoreErrorProcessor));
    }

    private void onRedEnvelopeRainResult(WsMessage<RedenvelopeRainResult> message) {
        // The result is shown only if the result dialog was opened and is still attached;
        // otherwise it is dropped.
        if (redEnvelopeRainDialog != null && redEnvelopeRainDialog.isAdded()) {
            redEnvelopeRainDialog.showResult(message.getData());
        }
    }

    @Override
    public void dispatchMessage(WsMessage wsMessage) {
        // Routes each socket message by type. After the switch the same message goes to the page
        // as JSON; types with no case are forwarded untouched.
        switch (wsMessage.getType()) {
            case "game_online":
                onOnlineMessage(wsMessage);
                break;
            case "chat_history":
                chatHolder.addHistory(wsMessage);
                break;

            case "user_list":
                voiceChatHeader.onUserList(wsMessage);
                weatViewHolder.onUserList(wsMessage);
                break;

            // These types are only appended to the chat list.
            case "chat":
            case "new_follow":
            case "new_giver":
            case "first_giver":
            case "red_envelope_snatch":
            case "directional_gift_text":
            case "announcement":
            case "directional_all_seat_gift_text":
            case "follower":
            case "room_warning":
                chatHolder.addMessage(wsMessage);
                break;

            // Single, directional and all-seat gifts share the layered gift path in
            // showDirectionalGift.
            case "gift":
            case "directional_gift":
            case "all_seat_gift":
                showDirectionalGift(wsMessage);
                break;
            case "lucky_gift":
                showLuckyGift(wsMessage);
                break;
            case "all_seat_lucky_gift":
                showAllSeatLuckyGift(wsMessage);
                break;
            case "multi_lucky_gift":
                showMultiLuckyGift(wsMessage);
                break;
            // Whole-room gift banners go to the single gift holder; the room-wide types below go
            // to the whole gift holder.
            case "gift_whole":
            case "all_seat_gift_whole":
            case "lucky_gift_whole":
                singleGiftHolder.show(wsMessage);
                break;

            case "room_end":
                onRoomEnd();
                break;
            case "meet_to_room_gift_whole":
            case "party_room_sing_whole":
            case "activity_gift_whole":
            case "room_common_whole":
                wholeGiftHolder.show(wsMessage);
                break;
            case "holiday_whole":
                showHolidayAnim(wsMessage);
                break;
            case "room_voice_seat_update":
                updateVoiceSeat(wsMessage);
                break;

            case "voice_invite":
                showVoiceInvite(wsMessage);
                break;

            case "voice_kick":
                quitVoice(2);
                break;

            case "voice_on":
                showMessage(wsMessage);
                break;

            // When the user is kicked, a held seat is released on the server; leaving the room is
            // not triggered here.
            case "kick":
                if (currentSeat != null) {
                    presenter.leaveSeat(roomInfo.id(), currentSeat.seat_id());
                }
                break;

            // Danmu types are handed to the presenter rather than shown directly.
            case "party_room_danmu":
            case "party_room_danmu_whole":
                presenter.handleDanmu(wsMessage);
                break;
            case "room_voice_seat_up_down":
                // Raw list of seats from the message data, passed whole to the seat holder.
                List seats = (List) wsMessage.getData();
                weatViewHolder.updateSeats(seats);
                break;

            // Emoticon game results are shown as ordinary chat lines using the game's chat_message
            // text.
            case "room_emoticons_game":
                WsMessage message = new WsMessage<>("chat",
                        roomInfo.id(),
                        Text.create(((EmoticonsGame) wsMessage.getData()).chat_message()),
                        wsMessage.getSender_uid(),
                        wsMessage.getReceiver_uid(),
                        wsMessage.getSender_info());
                chatHolder.addMessage(message);
                break;

            case "undercover_wait":
                undercoverHolder.showWaiting();
                break;

            case "undercover_ready":
                undercoverHolder.onReady(wsMessage);
                break;

            case "undercover_speaking":
                undercoverHolder.onSpeaking(wsMessage);
                break;

            case "undercover_vote_start":
                undercoverHolder.onVoteStart(wsMessage);
                break;

            case "undercover_voting":
                undercoverHolder.onVoting(wsMessage);
                break;

            case "undercover_result":
                undercoverHolder.onResult(wsMessage);
                break;

            // There is no break here, so an end message runs onEnd and then stop from the next
            // case.
            case "undercover_end":
                undercoverHolder.onEnd(wsMessage);
            case "undercover_break":
                undercoverHolder.stop();
                break;

            case "redenvelope_rain_start":
                startRedEnvelopeRain(wsMessage);
                break;

            case "redenvelope_rain_res":
                onRedEnvelopeRainResult(wsMessage);
                break;

            case "redenvelope_rain_announcement":
                showRedEnvelopeRainUsers(wsMessage);
                break;

            // A new envelope replaces the current one, is mapped with the room id, and is also
            // shown as a chat line.
            case "red_envelope_new":
                redEnvelope = ((RedEnvelopesData) wsMessage.getData()).mapInfo(false, roomInfo.id());
                redEnvelopeHolder.refresh();
                chatHolder.addMessage(wsMessage);
                break;

            case "red_envelope_end":
                redEnvelope = null;
                redEnvelopeHolder.refresh();
                chatHolder.addMessage(wsMessage);
                break;

            case "red_envelope_start":
                // Without a current envelope the method returns at once, so this message is not
                // forwarded to the page.
                if (redEnvelope == null) return;
                redEnvelope = redEnvelope.snatchStart();
                redEnvelopeHolder.refresh();
                redEnvelopeHolder.startSnatch();
                break;

            case "red_envelope_overtime":
                redEnvelope = null;
                redEnvelopeHolder.refresh();
                break;
        }
        // Forwards the message to the page after the native handling above.
        evaluateJs(String.format("javascript:TzGame.onReceivedMessage(%s)", gson.toJson(wsMessage)));
    }

    private void showVoiceInvite(WsMessage wsMessage) {
        // An older invite dialog that is still attached is dismissed first, so only one invite is
        // shown.
        if (voiceInviteDialog != null && voiceInviteDialog.isAdded()) {
            voiceInviteDialog.dismissDialog();
        }
        voiceInviteDialog = LiveActionDialog.newInstance(3);
        voiceInviteDialog.setOnActionListener(type -> {
            switch (type) {
                case 0:
                    sendVoiceInviteRefuse();
                    AppLike.getTrackManager().track("room_voice_refuse", TrackParams.roomUserParams(roomInfo.id(), AppLike.selfUid()));
                    break;

                case 1:
                    // Accepting needs login and the audio permission; if the permission is refused
                    // or fails, a refusal is sent to the owner instead.
                    checkPermissionThen(() -> {
                        presenter.onVoice(roomInfo.id());
                        AppLike.getTrackManager().track("room_voice_accept", TrackParams.roomUserParams(roomInfo.id(), AppLike.selfUid()));
                    }, this::sendVoiceInviteRefuse);
                    break;
            }
        });
        voiceInviteDialog.show(getChildFragmentManager(), "LiveActionDialog");
    }

    private void sendVoiceInviteRefuse() {
        eventBus.post(new SendMessageEvent(new WsMessage("voice_invite_refuse",
                roomInfo.id(),
                AppLike.selfUid(),
                roomInfo.uid()), PARTY_SOCKET_TYPE));
    }

    private void showLuckyGift(WsMessage<GiftData> message) {
        GiftData data = message.getData();
        specialGiftHolder.play(data);
        // The gift's own animation plays first, then the lucky reward animation if it has a webp
        // URL.
        if (data.lucky_gift() != null && !TextUtils.isEmpty(data.lucky_gift().webp_url())) {
            specialGiftHolder.play(GiftData.fakeFromLuckyGift(data.lucky_gift()));
        }
    }

    private void showAllSeatLuckyGift(WsMessage<GiftData> message) {
        GiftData data = message.getData();
        specialGiftHolder.play(data);
        // After the main gift, each lucky reward with a webp URL plays in list order; entries
        // without one are skipped.
        if (data.all_seat_lucky_gift() != null && !data.all_seat_lucky_gift().isEmpty()) {
            for (int i = 0; i < data.all_seat_lucky_gift().size(); i++) {
                LuckyGift gift = data.all_seat_lucky_gift().get(i);
                if (!TextUtils.isEmpty(gift.webp_url())) {
                    specialGiftHolder.play(GiftData.fakeFromLuckyGift(gift));
                }
            }
        }
    }

    private void showMultiLuckyGift(WsMessage<GiftData> message) {
        GiftData data = message.getData();
        specialGiftHolder.play(data);
        if (data.multi_lucky_gift() != null && !data.multi_lucky_gift().isEmpty()) {
            for (int i = 0; i < data.multi_lucky_gift().size(); i++) {
                LuckyGift gift = data.multi_lucky_gift().get(i);
                if (!TextUtils.isEmpty(gift.webp_url())) {
                    specialGiftHolder.play(GiftData.fakeFromLuckyGift(gift));
                }
            }
        }
    }

    public void onOnlineMessage(WsMessage<OnlineData> wsMessage) {
        // The room owner's own online notices are left out of chat.
        if (wsMessage.getData().uid() != roomInfo.uid()) {
            chatHolder.addMessage(wsMessage);
        }
    }

    @Override
    public void onSendGift(long receiverUserId, String roomId, String avatar) {
        safeAction(() -> {
            // The gift dialog opens aimed at one receiver with no seat list, and the chat header
            // is collapsed.
            giftDialog = GameChatGiftDialog.newInstance(null, receiverUserId, roomInfo.mode(), 0, isRoomOwnerMode());
            giftDialog.show(getChildFragmentManager(), "GameChatGiftDialog");
        });
        clearChatHeader();
    }

    private void showDirectionalGift(WsMessage<GiftData> message) {
        // The gift animation holder runs first. Its completion callback splits the gift: entries
        // without a webp URL queue on the multi-gift view, and those with one play as special
        // animations.
        giftAnimHolder.showGift(message, () -> SpecialGiftAnimHolder.dispatch(message, data -> {
            if (TextUtils.isEmpty(data.webp_url())) {
                multipleGiftHolder.enqueueGift(data);
            } else {
                specialGiftHolder.play(data);
            }
        }));
    }

    private void setPlayBadgeVisible(boolean visible) {
        // Showing needs the PLAY_BAGE preference to be true, and onPlayClick sets it false; hiding
        // only acts on a badge that is currently visible.
        if (visible && PreferenceUtils.getBoolean("PLAY_BAGE", true)) {
            mPlayBage.setVisibility(View.VISIBLE);
        }

        if (!visible && mPlayBage.getVisibility() == View.VISIBLE) {
            mPlayBage.setVisibility(View.GONE);
        }
    }

    public void clearChatHeader() {
        voiceChatHeader.collapse();
    }

    protected void restoreSelectedPicture() {
        // Starts the user list refresh, then, in liver mode, re-selects the picture saved in
        // preferences when one exists.
        scheduleUserListRefresh();

        if (isLiverMode()) {
            // An empty stored id means no picture was chosen, so nothing is sent.
            String picId = AppPrefs.getString("live_select_picture", "");
            if (!TextUtils.isEmpty(picId)) {
                presenter.selectPicture(roomInfo.id(), picId);
            }
        }
    }

    public void refreshVoiceState() {
        // With a seat the voice and play buttons show. Without one the mute flag resets, the icon
        // returns to voice on, and both buttons and the badge hide.
        if (currentSeat != null) {
            mVoiceIv.setVisibility(View.VISIBLE);
            mPlayIv.setVisibility(View.VISIBLE);
            setPlayBadgeVisible(true);
        } else {
            voiceMuted = false;
            mVoiceIv.setImageResource(R.drawable.ic_voice_chat_voice_on);
            mVoiceIv.setVisibility(View.GONE);
            mPlayIv.setVisibility(View.GONE);
            setPlayBadgeVisible(false);
        }

    }

    @Override
    public void onCloseRequested() {
        onBackPressed();
    }

    @OnClick(R.id.mPlayIv)
    public void onPlayClick() {
        // Dialog mode is "party" while isRoomOwnerMode is true, otherwise "room".
        playDialog = PlayDialog.newInstance(isRoomOwnerMode() ? "party": "room");
        playDialog.setCallback(this);
        playDialog.show(getChildFragmentManager(), "PlayDialog");

        // The first open dismisses the badge for good by storing PLAY_BAGE as false.
        if (mPlayBage.getVisibility() == View.VISIBLE) {
            mPlayBage.setVisibility(View.INVISIBLE);
            PreferenceUtils.putBoolean("PLAY_BAGE", false);
        }
    }

    @OnClick(R.id.mVoiceIv)
    public void onSelfVoiceClick() {
        // Flips the user's mute flag and its icon.
        voiceMuted = !voiceMuted;
        mVoiceIv.setImageResource(!voiceMuted ? R.drawable.ic_voice_chat_voice_on : R.drawable.ic_voice_chat_voice);
        // The host mutes when the user muted or when the held seat's voice_status is 1; either
        // condition alone is enough.
        hostActivity.toggleMute(voiceMuted || (currentSeat != null && currentSeat.voice_status() == 1));
    }

    @OnClick(R.id.mShareIv)
    public void onShareIvClick() {
        // The icon's selected state, which the minute animation flips, chooses between the share
        // screen and the share menu, and is tracked as 0 or 1.
        if (!mShareIv.isSelected()) {
            shareLive();
            AppLike.getTrackManager().track("party_bottom_share_click", TrackParams.shareParams(roomInfo.id(), 0, isRoomOwnerMode(), isLiverMode()));
        } else {
            showShareMenu();
            AppLike.getTrackManager().track("party_bottom_share_click", TrackParams.shareParams(roomInfo.id(), 1, isRoomOwnerMode(), isLiverMode()));
        }
    }

    private void showShareMenu() {
        // Builds a ShareInfo from the application context with the room id, game icon and user
        // name, then shows it with argument 4.
        new ShareInfo(AppLike.getContext(), roomInfo.id(), gameInfo.icon_url(),
                null, eventBus, AppLike.selfName()).show(4);
    }

    protected void requestAudioPermission(rx.functions.Action0 hasPermissionCallBack, rx.functions.Action0 noPermissionCallBack) {
        // A denial shows a toast and runs the no-permission callback; a grant runs the other
        // callback on the main thread.
        addSubscription(new RxPermissions(getActivity())
                .request("android.permission.RECORD_AUDIO")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                            if (!aBoolean) {
                                ToastUtils.show(R.string.send_audio_request_permission_fail);
                                noPermissionCallBack.call();
                            } else {
                                hasPermissionCallBack.call();
                            }
                        },
                    e -> {
                        // Errors from the permission stream also run the no-permission callback
                        // before the error is passed to the ignore processor.
                        noPermissionCallBack.call();
                        RxUtils.IgnoreErrorProcessor.call(e);
                    }));
    }

    private void checkPermissionThen(rx.functions.Action0 hasPermissionCallBack, rx.functions.Action0 noPermissionCallBack) {
        // Login is checked first; the permission request runs only once login passes.
        LoginChecker.check(getContext(), getChildFragmentManager(), AppLike.selfInfo(),
                () -> requestAudioPermission(hasPermissionCallBack, noPermissionCallBack));
    }

    @OnClick(R.id.mToolsIv)
    public void onToolsClick() {
        // Opening tools hides the tip and stores PARTY_TOOLS as false so it does not return.
        if (mTips.getVisibility() == View.VISIBLE) {
            mTips.setVisibility(View.INVISIBLE);
            PreferenceUtils.putBoolean("PARTY_TOOLS", false);
        }
        ToolsDialog dialog = ToolsDialog.newInstance(isRoomOwnerMode());
        dialog.setOnToolClickListener(type -> {
            // Tool 3 opens the red envelope sender and tool 5 shares the room; other tool types
            // are ignored here.
            switch (type) {
                case 3:
                    showSendRedEnvelope();
                    break;

                case 5:
                    shareLive();
                    break;
            }
        });
        dialog.show(getChildFragmentManager(), "ToolsDialog");
    }

    public void showSendRedEnvelope() {
        // Opens the sender, then closes an attached gift dialog so the two do not stack.
        LiveSendRedEnvelopesFragment.newInstance(roomInfo.id(), canSendRedEnvelope()).show(getChildFragmentManager(), "LiveSendRedEnvelopesFragment");
        if (giftDialog != null && giftDialog.isAdded()) {
            giftDialog.dismissDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendRoomEvent(RecommendRoomEvent event) {
        voiceChatHeader.refreshRecommend();
    }

    @Subscribe
    public void onVoiceChatEvent(VoiceChatEvent event) {
        // Type 0 collapses the header and opens gift sending; type 1 shows a user card; other
        // types are ignored.
        if (event.getType() == 0) {
            voiceChatHeader.collapse();
            onGiftClick();

        } else if (event.getType() == 1) {
            showUserInfoCard(event.getUid(), roomInfo.id(), true);
        }
    }

    @Override
    public void quitVoice(int reason) {
        // Voice is left and volume listening stops before the seat is cleared and the buttons are
        // hidden.
        hostActivity.exitVoice();
        hostActivity.listenMyVolume(false);
        currentSeat = null;
        refreshVoiceState();
        mPlayIv.setVisibility(View.GONE);
        setPlayBadgeVisible(false);

        // Whole seconds since takeVoiceSeat; for example, 95,400 ms on the seat is reported as 95.
        long duration = (System.currentTimeMillis() - voiceStartTime) / 1000;
        AppLike.getTrackManager().track("room_voice_quit", TrackParams.voiceQuitParams(roomInfo.id(), AppLike.selfUid(), duration, reason));
    }

    @Override
    public void onVoiceQuitByUser() {
        quitVoice(1);
    }

    /**
     * Forces voice back on and casts the activity to LiveViewerActivity to unmute it.
     */
    public void resetVoiceMute() {
        voiceMuted = false;
        mVoiceIv.setImageResource(R.drawable.ic_voice_chat_voice_on);
        ((LiveViewerActivity) getActivity()).toggleMute(voiceMuted);
    }

    @Override
    public void enterRoom(long roomId) {
        // no-op
    }

    @Override
    public void showVipDecorationTips() {
        eventBus.post(new LiveStateEvent(1));
        new TipsFragment.Builder(getContext())
            .setContent(R.string.dalvebex_vip_gift_tips_title)
            .setNegativeText(R.string.text_next_time)
            .setPositiveText(R.string.dalvebex_vip_gift_tips_sure)
            .setPositiveListener(v -> {
                AppLike.getTrackManager().track("vip_page_view", TrackParams.of(3));
                startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.vipPageUrl()));
            })
            .show(getChildFragmentManager());
    }

    private void showHolidayAnim(WsMessage<FestivalData> message) {
        presenter.prepareFestivalAnim(message.getData(), true);
    }

    /**
     * Stops this fragment's socket and lets the host activity handle the end of the room.
     */
    private void onRoomEnd() {
        eventBus.post(new StopWsServiceEvent(PARTY_SOCKET_TYPE));
        if (hostActivity != null) {
            hostActivity.liveEnd();
        }
    }

    @Override
    public void showFollowTips(boolean followSuc) {
        // A stored 0 means the prompt was never shown.
        long noticeTime = AppPrefs.getLong("live_follow_notify_tips", 0l);
        // 1000 * 60 * 60 * 24 is 86,400,000 ms, so the prompt shows at most once per day.
        boolean needOpen = noticeTime == 0 || (System.currentTimeMillis() - noticeTime > 1000 * 60 * 60 * 24);

        // The prompt needs a successful follow this user started, notifications turned off, and
        // the daily limit passed; the timestamp is saved before the dialog opens.
        if (followSuc && followTipsPending && !BadgeClearer.isNotificationEnabled(getContext()) && needOpen) {
            AppPrefs.putLong("live_follow_notify_tips", System.currentTimeMillis());
            new CustomDialog.Builder(getContext())
                    .setTitle(R.string.follow_success)
                    .setContent(R.string.follow_notify_tips)
                    .setPositiveText(R.string.text_open_now)
                    .setPositiveListener(v -> BadgeClearer.openNotificationSettings(getContext()))
                    .setNegativeText(R.string.text_next_time)
                    .build()
            .show(getChildFragmentManager(), "CustomDialog");
            followTipsPending = false;
        }
    }

    public void updateSeatMute(SeatInfo seat) {
        // Same mute rule as onSelfVoiceClick, applied to the given seat instead of currentSeat.
        hostActivity.toggleMute(voiceMuted || seat.voice_status() == 1);
    }

    /**
     * Constant true here; the mode checks above read it through this method, so a subclass can
     * change them by overriding it.
     */
    public boolean isRoomOwnerMode() {
        return true;
    }

    /**
     * Constant false here; it gates the liver-only paths in initVoiceViews, restoreSelectedPicture
     * and initView.
     */
    public boolean isLiverMode() {
        return false;
    }

    @Override
    public void onInviteUser(long uid) {
        // Sends the voice invite to uid over the party socket, then confirms with a toast and
        // tracks it.
        eventBus.post(new SendMessageEvent(new WsMessage("voice_invite",
                roomInfo.id(),
                AppLike.selfUid(),
                uid), PARTY_SOCKET_TYPE));
        ToastUtils.showSuccess(R.string.live_voice_invite_has_send);
        AppLike.getTrackManager().track("room_voice_invite", TrackParams.roomUserParams(roomInfo.id(), uid));
    }

    /**
     * Only one timer may run at a time, so an earlier subscription is dropped before a new one
     * starts.
     */
    private void startRoomRecoveryTimer() {
        if (roomRecoveryTimer != null && !roomRecoveryTimer.isUnsubscribed()) {
            roomRecoveryTimer.unsubscribe();
            roomRecoveryTimer = null;
        }

        // First tick after three minutes, then every three minutes. With no speech, tick one posts
        // the mute tip, tick two does nothing, and tick three, about nine minutes in, reduces the
        // room.
        roomRecoveryTimer = rx.Observable.interval(3, 3, TimeUnit.MINUTES)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // While reduced, a silent tick resets the streak and a tick with speech adds
                    // to it; three speaking ticks in a row restore the room and restart the
                    // silence count.
                    if (roomReduced) {
                        if (recentlySpoke) {
                            recoveryCount = 0;
                        } else {
                            recoveryCount++;
                            recentlySpoke = true;
                        }

                        if (recoveryCount >= 3) {
                            presenter.roomRecovery(roomInfo.id());
                            roomReduced = false;
                            muteTickCount = 0;
                        }

                    } else {
                        // While not reduced, any speech since the last tick resets the silence
                        // count to 0.
                        if (recentlySpoke) {
                            if (muteTickCount == 0) {
                                chatHolder.addMessage(new WsMessage<Text>("announcement",
                                        null,
                                        Text.create(getContext().getString(R.string.live_mute_tips)),
                                        null));
                            } else if (muteTickCount == 2) {
                                presenter.roomReduction(roomInfo.id());
                                roomReduced = true;
                                recoveryCount = 0;
                            }
                            muteTickCount ++;

                        } else {
                            recentlySpoke = true;
                            muteTickCount = 0;
                        }
                    }
                }, RxUtils.IgnoreErrorProcessor);

        addSubscription(roomRecoveryTimer);
    }

    @Override
    public void operateSeatVoice(long operatorUid, String seatId, boolean enable) {
        if (enable) {
            enableVoiceOp(seatId);
        } else {
            disableVoiceOp(seatId);
        }
        AppLike.getTrackManager().track("room_oprate_voice",
                TrackParams.of(roomInfo.id(), isLiverMode() ? "anchor" : "manager", enable?1:0, operatorUid));
    }

    public void startSeatVoice(String seatId) {
        // Joins seat voice only after RECORD_AUDIO is granted; a denial does nothing more than the
        // toast.
        requestAudioPermission(() -> presenter.joinSeatVoice(roomInfo.id(), seatId), () -> {
            // no-op
        });
    }

    public void disableVoiceOp(String seatId) {
        presenter.disableSeatVoice(roomInfo.id(), seatId);
    }

    public void enableVoiceOp(String seatId) {
        presenter.enableSeatVoice(roomInfo.id(), seatId);
    }

    @Override
    public void loadPage(String url) {
        // Loads the URL into the game view; it does nothing once the view has been destroyed.
        if (gameView != null) {
            gameView.loadUrl(url);
        }
    }

    /**
     * Writes the four argument keys that initView reads back.
     */
    public static PartyGameFragment newInstance(RoomInfo roomInfo, String chatChannnel, GameInfo gameInfo, boolean gameStart) {
        PartyGameFragment fragment = new PartyGameFragment();
        Bundle args = new Bundle();
        args.putParcelable("roomInfo", roomInfo);
        args.putString("chatChannel", chatChannnel);
        args.putParcelable("gameInfo", gameInfo);
        args.putBoolean("gameStart", gameStart);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showRoomNotice(long roomId, String notice) {
        // Shows the notice in the chat holder and collapses the chat header.
        chatHolder.showNotice(roomId, notice);
        clearChatHeader();
    }

    @Override
    public void takeVoiceSeat(SeatInfo seatInfo) {
        // Livers never take a seat through this path.
        if (AppLike.isLiver()) {
            return;
        }
        // A user not already seated announces voice_on and accepts the owner's invite, then shows
        // the play button.
        if (currentSeat == null) {
            eventBus.post(new SendMessageEvent(new WsMessage("voice_on", roomInfo.id(), AppLike.selfUid()),
                    PARTY_SOCKET_TYPE));
            eventBus.post(new SendMessageEvent(new WsMessage("voice_invite_accept", roomInfo.id(),
                    AppLike.selfUid(), roomInfo.uid()), PARTY_SOCKET_TYPE));
            mPlayIv.setVisibility(View.VISIBLE);
            setPlayBadgeVisible(true);
        }
        // The start time and seat are updated even when already seated, so a seat change restarts
        // the duration quitVoice reports.
        voiceStartTime = System.currentTimeMillis();
        currentSeat = seatInfo;
        refreshVoiceState();
        hostActivity.listenMyVolume(true);
        AppLike.getTrackManager().track("room_voice_request", TrackParams.voiceRequestParams(roomInfo.id(), AppLike.selfUid(), isRoomOwnerMode()));
    }

    public void showUserCard(long uid, long roomId, boolean showPlay) {
        showUserInfoCard(uid, roomId, showPlay);
    }

    @Override
    public void playFestivalAnim(final Pair pair) {
        // The animation view is inflated once and added to the root. It is removed and cleared
        // when an animation ends, so the next call builds a new one.
        if (festivalAnimView == null) {
            festivalAnimView = (LottieAnimationView) View.inflate(getContext(), R.layout.ui_festival_anim, null);
            ((ViewGroup) getRootView()).addView(festivalAnimView);
        }
        festivalAnimView.useHardwareAcceleration(true);
        // The pair's second item is an optional sound file played when the animation starts; the
        // view is removed when it ends.
        festivalAnimView.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ViewGroup) getRootView()).removeView(festivalAnimView);
                festivalAnimView = null;
            }


            @Override
            public void onAnimationStart(Animator animation) {
                final File file = (File) pair.second;
                if (file != null) {
                    presenter.playFestivalSound(file);
                }
            }
        });
        // The pair's first item is a zip of the Lottie animation read from disk; a missing file
        // only logs a stack trace.
        try {
            File anim = (File) pair.first;
            LottieCompositionFactory.fromZipStream(new ZipInputStream(new FileInputStream(anim)), null)
                    .addListener(lottieComposition -> {
                        // The composition loads asynchronously, so the view may already have been
                        // removed; in that case the result is dropped.
                        if (festivalAnimView == null) return;
                        festivalAnimView.setComposition(lottieComposition);
                        festivalAnimView.playAnimation();
                    });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateChatSeats(ChatInfo chatInfo) {
        // Replaces the seat views with the seat list from the loaded chat info.
        weatViewHolder.updateSeats(chatInfo.seat_list());
    }

    private void runOnUiThread(Runnable runnable) {
        // Drops the runnable when the activity is gone or finishing rather than posting to it.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnable);
        }
    }
}
