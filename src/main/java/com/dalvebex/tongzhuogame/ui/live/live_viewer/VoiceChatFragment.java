/*
 * Runs the voice chat live room screen for both the room's host and its visitors, with subclasses
 * filling in mute, seat and voice-control behaviour through abstract methods. initView reads the
 * room from the fragment arguments, builds the view holders (header, gift fight, web PK, dice,
 * lucky card, countdown, enter effect, online reward), asks the presenter for room data and starts
 * the chat socket. Socket traffic arrives in onWsMessage, which switches on the message type and
 * sends each message to the chat list, the gift animation queues, the red envelope state, the seat
 * state or a holder. Outgoing socket messages are posted on the event bus as SendMessageEvent
 * tagged with WS_SERVICE_ID. The static voiceSeat and managerUid hold the user's own seat and the
 * room manager, and they outlive any single fragment instance.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.daasuu.bl.BubbleLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.common.utils.hash.HashUtil;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.KeyboardUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.game_live.ChatInfo;
import com.dalvebex.model.game_live.FestivalData;
import com.dalvebex.model.game_live.PkRankData;
import com.dalvebex.model.game_live.RecommendTimes;
import com.dalvebex.model.game_live.RoomActivityInfo;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.RoomRewardInfo;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.model.game_live.WebPkInfo;
import com.dalvebex.model.game_live.WebPkPreData;
import com.dalvebex.model.game_live.WebPkStartData;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.LuckyGift;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.model.prop.PropInfo;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.model.user_info.types.GiftRankInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.AppConfigModule;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.helper.LoginChecker;
import com.dalvebex.tongzhuogame.ui.auth_verification.AuthDialogFragment;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.home.AuthCheckUtils;
import com.dalvebex.tongzhuogame.ui.home.LiveRoomManager2;
import com.dalvebex.tongzhuogame.ui.home.challenge.adapters.SimpleAnimatorListener;
import com.dalvebex.tongzhuogame.ui.home.event.GameType;
import com.dalvebex.tongzhuogame.ui.live.LiveRoomHolder;
import com.dalvebex.tongzhuogame.ui.live.RoomPasswordDialog;
import com.dalvebex.tongzhuogame.ui.live.SpeakEvent;
import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatView;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.CreatePkDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.EditDescriptionDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.LiveActionDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.LiveRewardDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.PlayDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.RecommendRoomConfirmDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.RedEnvelopeRainResDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.WebPkDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.LiveViewerEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.RecommendRoomEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.VoiceChatEvent;
import com.dalvebex.tongzhuogame.ui.live.message_cache.ChatListController;
import com.dalvebex.tongzhuogame.ui.live.message_cache.EnterEffectAnimViewHolder;
import com.dalvebex.tongzhuogame.ui.live.message_cache.MultiGiftAnimHolder;
import com.dalvebex.tongzhuogame.ui.live.message_cache.SpecialGiftAnimHolder;
import com.dalvebex.tongzhuogame.ui.live.screen_live.LiveEndTipsFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.live_end.LiveEndActivity;
import com.dalvebex.tongzhuogame.ui.live.screen_live.RedEnvelopeDetailView;
import com.dalvebex.tongzhuogame.ui.live.viewholder.CrazyCountDownViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.LiveRewardViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.LuckCardViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.RedEnvelopViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.RoomDiceViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.VoiceChatHeaderViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.VoiceChatPkViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.WebPkViewHolder;
import com.dalvebex.tongzhuogame.ui.view_big_image.ViewBigImageActivity;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.utils.widget.VoiceUserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomShareFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.ShareInfo;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.utils.widget.rain.countdown.RedEnvelopeRainTimer;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.events.StopWsServiceEvent;
import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.OnlineData;
import com.dalvebex.tongzhuogame.ws.messages.PkUpdateData;
import com.dalvebex.tongzhuogame.ws.messages.RedEnvelopesData;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainInfo;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainResult;
import com.dalvebex.tongzhuogame.ws.messages.RedenvelopeRainUser;
import com.dalvebex.tongzhuogame.ws.messages.RoomBasicInfo;
import com.dalvebex.tongzhuogame.ws.messages.RoomPasswordData;
import com.dalvebex.tongzhuogame.ws.messages.RoomRewardData;
import com.dalvebex.tongzhuogame.ws.messages.SeatData;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipInputStream;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

import rx.schedulers.Schedulers;

public abstract class VoiceChatFragment extends BasicViewerFragment<VoiceChatView, VoiceChatPresenter> implements VoiceChatView
        , PlayDialog.Callback, VoiceChatHeaderViewHolder.Listener, RedEnvelopeDetailView,
        ViewerRoomListener, WebPkDialog.Listener, VoiceUserInfoCarFragment.UserCardCallback,
        RedEnvelopViewHolder.Listener {

    /**
     * Id attached to every SendMessageEvent and StopWsServiceEvent this class posts, so they are
     * addressed to one socket service.
     */
    public static final int WS_SERVICE_ID = 10;

    /**
     * Static, so the user's own seat survives fragment recreation; null means the user holds no
     * seat. initView passes a surviving seat back into takeVoiceSeat, which then skips the
     * voice_on and invite-accept posts because this field is already set.
     */
    protected static SeatInfo voiceSeat = null;
    /**
     * Static uid of the current room manager, 0 when there is none. initView clears it,
     * onChatInfo, room_manager_update and setManagerUid set it, and setRoomManager reads it to
     * decide whether a replacement needs confirmation.
     */
    private static long managerUid = 0L;
    @BindView(R.id.mMultipleGiftView)
    SimpleDraweeView mMultipleGiftView;
    @BindView(R.id.mReceivedCountTv)
    TextView mReceivedCountTv;
    @BindView(R.id.mToolsIv)
    ImageView mToolsIv;
    @BindView(R.id.mVoiceIv)
    ImageView mVoiceIv;
    @BindView(R.id.mShareIv)
    ImageView mShareIv;
    @BindView(R.id.mSpecialGiftView)
    LottieAnimationView mSpecialGiftView;
    @BindView(R.id.mResultCount)
    TextView mResultCount;
    @BindView(R.id.mResultImage)
    SimpleDraweeView mResultImage;
    @BindView(R.id.mIvSendDanMu)
    ImageView mIvSendDanMu;
    @BindView(R.id.mPlayIv)
    ImageView mPlayIv;
    @BindView(R.id.mBackpackGiftGuide)
    ViewStub mBackpackGiftGuide;
    @BindView(R.id.mTvOpenDesc)
    TextView mTvOpenDesc;
    @BindView(R.id.mVsDesc)
    ViewStub mVsDesc;
    @BindView(R.id.mBagDanmuGuide)
    ViewStub mBagDanmuGuide;

    /**
     * Whether gift animations play; read from preference "pref_live_anim" (default true) and
     * written back by setAnimEnabled.
     */
    protected boolean liveAnimEnabled;
    protected boolean voiceMuted = false;   // 是否禁麦
    protected EnterEffectAnimViewHolder enterEffectHolder;  // 进场动效
    /**
     * Silence tracking for startMuteTimer: SpeakEvent sets this false, and each timer tick
     * consumes it and resets it to true, so a tick sees false only if someone spoke since the
     * previous tick.
     */
    private boolean silenceFlag = true;
    /**
     * Consecutive silent ticks while not in reduction; 0 posts the mute tip, 2 triggers
     * roomReduction.
     */
    private int muteWarningCount = 0;
    /**
     * Consecutive ticks with speech while in reduction; reaching 3 triggers roomRecovery.
     */
    private int recoveryTickCount = 0;
    private boolean inReduction;
    protected VoiceChatHeaderViewHolder headerViewHolder;  // 头像区
    /**
     * Gift fight score per uid. updatePkScores rebuilds it wholesale, and it is cleared when a
     * fight starts or ends; getFightScore reads it with 0 as default.
     */
    protected Map<Long, Integer> pkScores = new ConcurrentHashMap<>();
    private VoiceChatPkViewHolder pkViewHolder;  // PK区
    private LiveRewardViewHolder rewardViewHolder;  // 在线奖励
    private MultiGiftAnimHolder multiGiftHolder;
    /**
     * Batch cycle state for requestUserInfoBatch: -1 means no cycle, 0..3 counts calls since the
     * last request.
     */
    private int rankBatchIndex = -1;
    private PlayDialog playDialog;
    private SpecialGiftAnimHolder specialGiftHolder;
    private LiveActionDialog liveActionDialog;
    private Subscription muteTimerSub;
    private Subscription followerTimerSub;
    private WebPkViewHolder webPkViewHolder;
    private RedEnvelopeRainTimer rainCountdown;
    private RoomDiceViewHolder diceViewHolder;
    private LuckCardViewHolder luckCardViewHolder;
    private CrazyCountDownViewHolder countDownViewHolder;
    private ChatListController chatListController;

    // 房间描述
    private View descriptionView;
    private TextView descLabelView;
    private ImageView descCloseView;
    private TextView descContentView;
    private SimpleDraweeView descImageView;
    private String roomDescription;
    private String roomDescriptionUrl;
    private LottieAnimationView festivalAnimView;
    protected View danmuGuideView;
    ObjectAnimator danmuGuideAnimator;
    /**
     * Taps counted during the current red envelope rain; reset at each rain start and reported
     * when the countdown ends.
     */
    private int redEnvelopeClickCount;
    private RedEnvelopeRainResDialog redEnvelopeRainDialog;
    private WebPkDialog webPkDialog;
    /**
     * Millisecond timestamp of the latest takeVoiceSeat, used by quitVoice to compute seconds on
     * the seat.
     */
    private long voiceStartTime;
    /**
     * Set by onRoomPrepared and read only in initView, so it only takes effect when the room was
     * prepared before the view was built.
     */
    private boolean needChatHistory;

    public static void resetManagerUid() {
        managerUid = 0;
    }

    public static SeatInfo getVoiceSeat() {
        return voiceSeat;
    }

    public static void setVoiceSeat(SeatInfo seat) {
        voiceSeat = seat;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_voice_chat;
    }

    public static long getManagerUid() {
        return managerUid;
    }

    @Override
    protected void injectDependencies() {
        // The component injects the fields first, and the presenter is then taken from the same
        // component.
        ScreenLiveComponent liveComponent = getComponent(ScreenLiveComponent.class);
        liveComponent.inject(this);
        this.presenter = liveComponent.voiceChatPresenter();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Cleared on every view init because the static value may still hold the manager of a
        // previously viewed room.
        managerUid = 0L;
        // The arguments must carry a "roomInfo" parcelable; every later step dereferences roomInfo
        // without a null check.
        roomInfo = (RoomInfo) getArguments().getParcelable("roomInfo");
        roomKey = getArguments().getString("chatChannel");
        sessionId = getArguments().getLong("recommendUid");
        liveAnimEnabled = AppPrefs.getBoolean("pref_live_anim", true);
        LiveRoomHolder.setRoomInfo(roomInfo);
        roomDescription = roomInfo.room_description();
        roomDescriptionUrl = roomInfo.room_description_url();
        // An envelope already running in the room is shown at once, and its full detail is then
        // fetched by id.
        redEnvelopDetail = roomInfo.red_envelope();

        initRedEnvelopView(view);
        if (redEnvelopDetail != null) {
            redEnvelopHolder.refresh();
            presenter.loadRedEnvelope(redEnvelopDetail.id());
        }

        chatListController = new ChatListController(view, eventBus, false);
        setupRoomUi();
        // Holders are built before the presenter requests below, because results such as
        // onChatInfo and updateGiftRank dereference headerViewHolder and pkViewHolder.
        initHolders(view);
        presenter.loadRoomInfo(roomInfo.id());
        startChatServer();
        startKeepChatTimer();
        presenter.loadGiftPanelData();
        presenter.loadGiftRank(roomInfo.id());
        presenter.loadFestivalConfig(isParty());
        presenter.getWebPkInfo();
        presenter.loadRoomActivities();
        presenter.loadSelfInfo();

        // Often-onlook and follow checks only make sense for a logged-in visitor; the host neither
        // follows nor watches their own room.
        if (AppLike.isLogin() && !isOwnRoom()) {
            presenter.getIsOftenOnLook(roomInfo.id());
            presenter.checkFollowing(roomInfo.user().uid());
        }
        if (AppLike.isLogin()) {
            presenter.loadBackpackGuide(isParty());
        }

        // When the room has a description text or image, it is shown on entry and hidden 3 s
        // later; the isAdded check skips the hide if the fragment left in the meantime.
        if (!TextUtils.isEmpty(roomDescription) || !TextUtils.isEmpty(roomDescriptionUrl)) {
            toggleDescription();
            rx.Observable.just(Integer.valueOf(0))
                    .delay(3L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((ignored) -> {
                        if (descriptionView != null && isAdded()) descriptionView.setVisibility(View.GONE);
                    }, RxUtils.NetErrorProcessor);
        }
        // Visitors load chat info. If onRoomPrepared fired before this point, the socket is
        // treated as connected now, chat history is requested with the user's uid, and a seat kept
        // in the static field is restored.
        if (!isOwnRoom()) {
            presenter.loadChatInfo();
            if (needChatHistory) {
                onSocketConnected();
                eventBus.post(new SendMessageEvent(new WsMessage<Long>("chat_history",
                        roomInfo.id(), AppLike.selfUid()), WS_SERVICE_ID));
                if (voiceSeat != null)
                    takeVoiceSeat(voiceSeat);
            }
        }
        scheduleShareGuide();
        // Created last; handleRedEnvelopeRainStart relies on it being non-null.
        rainCountdown = new RedEnvelopeRainTimer(getActivity());
    }

    private void scheduleShareGuide() {
        // Only for visitors: 10 s after entry, a local "share_guide" item carrying the host's uid
        // and avatar is added to the chat list. It is never sent over the socket, and
        // addSubscription ties the timer to the fragment.
        if (!isOwnRoom()) {
            addSubscription(rx.Observable.timer(10L, TimeUnit.SECONDS)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe((f) -> {
                        WsMessage<Void> wsMessage = new WsMessage<>("share_guide", null,
                                null, null, null,
                                SenderInfo.create(roomInfo.uid(), "", roomInfo.user().avatar_url()));
                        chatHolder.addMessage(wsMessage);
                    }, RxUtils.IgnoreErrorProcessor));
        }
    }

    private void refreshOpenDescButton() {

        // Visitors get a white pill with no icon, and the host gets the translucent style with an
        // edit icon.
        if (!isOwnRoom()) {
            mTvOpenDesc.setTextColor(0xff282433);
            mTvOpenDesc.setBackgroundResource(R.drawable.bg_white_corner_12);
            mTvOpenDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            mTvOpenDesc.setTextColor(0xccffffff);
            mTvOpenDesc.setBackgroundResource(R.drawable.bg_voice_chat_online_count);
            mTvOpenDesc.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_voice_chat_edit, 0);
        }

        mTvOpenDesc.setOnClickListener(view -> {
            // Checked at click time, so a visitor who becomes manager later opens the editor
            // without the button being restyled.
            if (isOwnRoom() || AppLike.isMyself(managerUid)) {
                showEditDescriptionDialog();
            } else {
                toggleDescription();
            }
        });
    }

    // 定时检查房间内是否有人发言，长时间无人发言时提示并降级房间，有人发言后恢复
    private void startMuteTimer() {
        // Any previous timer is cancelled first so only one silence timer ticks.
        // interval(initialDelay, period, unit) gives 30 s / 30 s in debug builds and 3 min / 3 min
        // otherwise. Outside reduction, with no speech the ticks go: count 0 posts the mute tip,
        // count 1 only counts, count 2 calls roomReduction, so reduction starts on the third
        // silent tick (9 min in release). Any tick after speech resets the count. In reduction,
        // three consecutive ticks with speech call roomRecovery, and a silent tick restarts that
        // count.
        if (muteTimerSub != null && !muteTimerSub.isUnsubscribed()) {
            muteTimerSub.unsubscribe();
            muteTimerSub = null;
        }
        TimeUnit timeUnit = TimeUnit.MINUTES;
        long duration = 3;
        long interval = 30;
        if (AppConfigModule.IS_DEBUG) {
            timeUnit = TimeUnit.SECONDS;
            duration = 30;
        } else {
            interval = 3;
        }
        muteTimerSub = rx.Observable.interval(interval, duration, timeUnit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // silenceFlag is reset to true after it is read, so each tick judges only the
                    // interval since the previous tick.
                    if (inReduction) {
                        if (silenceFlag) recoveryTickCount = 0;
                        else {
                            recoveryTickCount += 1;
                            silenceFlag = true;
                        }
                        if (recoveryTickCount >= 3) {
                            presenter.roomRecovery(roomInfo.id());
                            inReduction = false;
                            muteWarningCount = 0;
                        }
                    } else {
                        if (silenceFlag) {
                            if (muteWarningCount == 0) {
                                chatHolder.addMessage(new WsMessage<>("announcement", null,
                                        Text.create(getContext().getString(R.string.live_mute_tips)), null));
                            } else if (muteWarningCount == 2) {
                                presenter.roomReduction(roomInfo.id());
                                inReduction = true;
                                recoveryTickCount = 0;
                            }
                            muteWarningCount += 1;
                        } else {
                            silenceFlag = true;
                            muteWarningCount = 0;
                        }
                    }
                }, RxUtils.IgnoreErrorProcessor);
        addSubscription(muteTimerSub);
    }

    private void setupRoomUi() {

        refreshOpenDescButton();

        mIvSendDanMu.setVisibility(View.VISIBLE);

        mIvSendDanMu.setOnClickListener(v -> showDanmuDialog());

        // Only the host of a non-star room gets the mic and play buttons and the silence timer;
        // any host gets the tools button and own-volume listening.
        if (isOwnRoom()) {

            if (!isStarRoom()) {
                mVoiceIv.setVisibility(View.VISIBLE);
                mPlayIv.setVisibility(View.VISIBLE);
                setVoiceControlsVisible(true);
            }

            mToolsIv.setVisibility(View.VISIBLE);

            hostActivity.listenMyVolume(true);

            if (!isStarRoom()) {
                startMuteTimer();
            }
        } else {
            // Visitors restore the mute state kept in LiveRoomManager2 so the icon matches after
            // re-entry.
            voiceMuted = LiveRoomManager2.getInstance().isVoiceMuted();
            int imageRes = voiceMuted ? R.drawable.ic_voice_chat_voice : R.drawable.ic_voice_chat_voice_on;
            mVoiceIv.setImageResource(imageRes);
        }

        // Every minute the share button shrinks to zero and back in 500 ms. At 250 ms, when its
        // scale is 0, its selected state and icon flip, so the swap is hidden. The selected state
        // picks the path taken in onShareIvClick.
        addSubscription(rx.Observable.interval(1L, TimeUnit.MINUTES)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aVoid) -> {
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(
                            ObjectAnimator.ofFloat(mShareIv, "scaleX", 1f, 0f, 1f),
                            ObjectAnimator.ofFloat(mShareIv, "scaleY", 1f, 0f, 1f)
                    );
                    animatorSet.setDuration(500);
                    animatorSet.start();
                    rx.Observable.timer(250L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aVoid1 -> {
                                mShareIv.setSelected(!mShareIv.isSelected());
                                mShareIv.setImageResource(mShareIv.isSelected() ? R.drawable.ic_voice_chat_share_moments : R.drawable.ic_voice_chat_share);
                            }, RxUtils.IgnoreErrorProcessor);
                }, RxUtils.IgnoreErrorProcessor));

        // The gift animation holders are created here, before initHolders, and setAnimEnabled
        // later relies on both being non-null.
        specialGiftHolder = new SpecialGiftAnimHolder(mSpecialGiftView);
        specialGiftHolder.setResultViews(mResultImage, mResultCount);
        multiGiftHolder = new MultiGiftAnimHolder(mMultipleGiftView);
        multiGiftHolder.setAnimEnabled(liveAnimEnabled);
        // Messages produced by the special gift holder go into the chat list once chatHolder
        // exists.
        specialGiftHolder.setMessageListener(msg -> {
            if (chatHolder != null) {
                chatHolder.addMessage(msg);
            }
        });
        specialGiftHolder.setAnimEnabled(liveAnimEnabled);
    }

    private void initHolders(View view) {
        // Each holder is registered with addViewHolder and then bound to the initial room activity
        // data carried in roomInfo.
        headerViewHolder = new VoiceChatHeaderViewHolder(this, view, this);
        headerViewHolder.bindRoom(roomInfo);
        addViewHolder(headerViewHolder);

        pkViewHolder = new VoiceChatPkViewHolder(this, view, gson);
        addViewHolder(pkViewHolder);

        initChatViews(view);

        redEnvelopHolder.setListener(this);

        webPkViewHolder = new WebPkViewHolder(this, view, gson, eventBus, roomInfo);
        addViewHolder(webPkViewHolder);

        diceViewHolder = new RoomDiceViewHolder(this, view, webRouter);
        addViewHolder(diceViewHolder);
        diceViewHolder.bind(roomInfo.room_dice());

        luckCardViewHolder = new LuckCardViewHolder(this, view, webRouter);
        addViewHolder(luckCardViewHolder);
        luckCardViewHolder.bind(roomInfo.room_lucky_card());

        countDownViewHolder = new CrazyCountDownViewHolder(this, view, webRouter);
        addViewHolder(countDownViewHolder);
        countDownViewHolder.bind(roomInfo.room_crazy_countdown());


        enterEffectHolder = new EnterEffectAnimViewHolder(view);
        addViewHolder(enterEffectHolder);

        rewardViewHolder = new LiveRewardViewHolder(this, view);
        addViewHolder(rewardViewHolder);
        rewardViewHolder.bind(roomInfo.online_rewards());
    }

    public void resetHolders() {
        // Folds the header and gift fight panels; called after sending a gift, mentioning a user
        // or opening a private chat.
        headerViewHolder.collapse();
        pkViewHolder.collapse();
    }

    public void showRecommendRoom() {
        // VIP users first get their remaining recommend count from the presenter, which leads to
        // showRecommendConfirm; others get a tip whose positive button opens the VIP page.
        if (AppLike.isVip()) {
            presenter.getCanRecommendTimes(roomInfo.id());
        } else {
            new TipsFragment.Builder(getContext())
                    .setContent(R.string.room_recommend_content)
                    .setNegativeText(R.string.text_cancel)
                    .setPositiveText(R.string.text_buy)
                    .setPositiveListener(v -> {
                        Intent intent = DynamicActActivity.newDecorationIntent(getContext(), WebUrls.vipPageUrl());
                        startActivity(intent);
                    }).show(getChildFragmentManager());
        }
    }

    /**
     * 获取 liveAnimEnabled 的值
     *
     * @return boolean
     */
    public boolean isAnimEnabled() {
        // Reflects the in-memory flag, which setAnimEnabled keeps equal to the stored preference.
        return liveAnimEnabled;
    }

    public boolean isOwnRoom() {
        // False while roomInfo is null.
        return roomInfo != null && AppLike.isMyself(roomInfo.uid());
    }

    public boolean isStarRoom() {
        return roomInfo != null && roomInfo.star_room();
    }

    protected abstract void setVoiceControlsVisible(boolean visible);

    @Override
    public void onRoomReconnect() {
        Timber.d("");
        // Rejoins the room only when the host activity reports role 2.
        if (hostActivity != null && hostActivity.getRole() == 2) {
            presenter.rejoinRoom(roomInfo.id());
        }
    }

    public void refreshVoiceState() {
        // Called after every change of voiceSeat. Losing the seat unmutes, resets the icon, hides
        // the controls and stores the unmuted state. The subclass then applies the resulting mute,
        // and visitors refresh their chat role since the seat can change it.
        if (voiceSeat != null) {
            mVoiceIv.setVisibility(View.VISIBLE);
            mPlayIv.setVisibility(View.VISIBLE);
            setVoiceControlsVisible(true);
        } else {
            voiceMuted = false;
            mVoiceIv.setImageResource(R.drawable.ic_voice_chat_voice_on);
            mVoiceIv.setVisibility(View.GONE);
            mPlayIv.setVisibility(View.GONE);
            setVoiceControlsVisible(false);
            LiveRoomManager2.getInstance().setVoiceMuted(voiceMuted);
        }
        toggleMute(voiceMuted);

        if (!isOwnRoom()) {
            chatHolder.refreshRole();
        }
    }

    public void showShareDialog() {
        // Party rooms share the host's meet avatar, and other rooms share the regular avatar.
        ShareInfo shareInfo = new ShareInfo(AppLike.getContext(), roomInfo.title(),
                roomInfo.id(), isOwnRoom(),
                isParty() ? roomInfo.user().meet_avatar_url() : roomInfo.user().avatar_url(),
                null, roomKey, false, isAlignRightLayout(), isParty(), roomInfo.user().username());
        new BottomShareFragment.Builder(getFragmentManager())
                .setShareInfo(shareInfo)
                .show();
    }

    protected abstract boolean isVoiceLocked();

    public void sendRoomCommand(String cmd) {
        presenter.sendCommand(roomInfo.id(), cmd);
    }

    // 显示弹幕引导
    @Override
    public void showDanmuGuide() {
        // The stub is inflated once, with a layout picked by whether the user is the host. The
        // guide then bobs 5 dp up and back every second without end. showDanmuDialog hides it and
        // ends the animator.
        if (danmuGuideView == null) {
            int guideUI = AppLike.isMyself(roomInfo.uid()) ? R.layout.ui_danmu_gift_guide : R.layout.ui_danmu_guide_game;
            mBagDanmuGuide.setLayoutResource(guideUI);
            danmuGuideView = mBagDanmuGuide.inflate();
        }
        BubbleLayout view = (BubbleLayout) danmuGuideView.findViewById(R.id.mBlGuide);
        danmuGuideView.setVisibility(View.VISIBLE);
        float originalY = danmuGuideView.getTranslationY();
        danmuGuideAnimator = ObjectAnimator.ofFloat(danmuGuideView, "translationY", originalY, -DensityUtils.dp2px(5), originalY);
        danmuGuideAnimator.setDuration(1000).setRepeatCount(Animation.INFINITE);
        danmuGuideAnimator.setInterpolator(new LinearInterpolator());
        danmuGuideAnimator.start();

        view.setOnClickListener(v -> showDanmuDialog());
    }

    @Override
    public void toggleVolume() {
        // A null host activity means the fragment is detached, so nothing is toggled.
        if (hostActivity == null) {
            return;
        }
        hostActivity.toggleVolum();
        boolean isVolumClosed = hostActivity.isVolumClosed();
        // When room sound is turned off and the mic is still live, the mic is also muted
        // (onSelfVoiceClick flips voiceMuted to true), but only for a seated user or the host of a
        // non-star room.
        if (isVolumClosed) {
            if (!voiceMuted) {
                if (voiceSeat != null) {
                    onSelfVoiceClick();
                } else if (!roomInfo.star_room() && isOwnRoom()) {
                    onSelfVoiceClick();
                }
            }
            ToastUtils.show(R.string.live_volume_closed);
        } else {
            ToastUtils.show("房间声音已打开");
        }
    }

    protected void showDanmuDialog() {
        if (danmuGuideView != null) {
            danmuGuideView.setVisibility(View.GONE);
        }
        if (danmuGuideAnimator != null) {
            danmuGuideAnimator.end();
        }
        PartyDanmuDialog.newInstance(roomInfo.id()).show(getChildFragmentManager(), "PartyDanmuDialog");
    }

    public void disableVoiceOp(String userId) {
        presenter.disableVoice(roomInfo.id(), userId);
    }

    public void requestWithRetry(String request) {
        // The request is sent only after RECORD_AUDIO is granted; a refusal does nothing beyond
        // the error toast in requestAudioPermission.
        requestAudioPermission(() -> presenter.sendRequest(roomInfo.id(), request), () -> {
        });
    }

    @Override
    public void onRoomPrepared() {
        // Only remembered here; initView acts on it.
        needChatHistory = true;
    }

    @OnClick(R.id.mPlayIv)
    public void onPlayClick() {
        // The play dialog is opened in "party" or "room" mode; its prop choice comes back through
        // onPropSelected.
        playDialog = PlayDialog.newInstance(isParty() ? "party" : "room");
        playDialog.setCallback(this);
        playDialog.show(getChildFragmentManager(), "PlayDialog");
    }

    @Subscribe
    public void onRefreshUnreadCount(GameType type) {
        // Event bus subscriber: only the default game type refreshes the unread count.
        if (GameType.isDefault(type)) {
            presenter.refreshUnread();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unread count and room state are refreshed each time the screen returns to the
        // foreground.
        presenter.refreshUnread();
        presenter.refreshRoomState(roomInfo.id());
    }

    public void showWebPkDialog() {
        webPkDialog = WebPkDialog.create(roomInfo);
        webPkDialog.setListener(this);
        webPkDialog.show(getChildFragmentManager(), "WebPkDialog");
    }

    public void performRoomAction(String action) {
        presenter.performAction(roomInfo.id(), action);
    }

    public void announceWebPkEnd() {
        // Local chat announcement only; nothing is sent over the socket.
        chatHolder.addMessage(new WsMessage<>("announcement",
                roomInfo.id(), Text.create(getContext().getResources().getString(R.string.web_pk_end)), AppLike.selfUid()));
    }

    public void enableVoiceOp(String userId) {
        presenter.enableVoice(roomInfo.id(), userId);
    }

    public void dismissWebPkDialog() {
        // dismissAllowingStateLoss lets this run after the state has been saved.
        if (webPkDialog != null && webPkDialog.isAdded()) {
            webPkDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onVoiceQuitRequested() {
        // Quit type 1 is a voluntary quit; voice_kick passes 2. The value is only forwarded to
        // tracking.
        quitVoice(1);
    }

    @Override
    public void showRedEnvelopeRainResult() {
        redEnvelopeRainDialog = RedEnvelopeRainResDialog.newInstance(null);
        redEnvelopeRainDialog.show(getChildFragmentManager(), "RedEnvelopeRainResDialog");
    }

    @Override
    public void exit() {
        // The host of a non-star room leaves through the end-of-live tips. Everyone else releases
        // their seat, if any, before the host activity exits.
        if (isOwnRoom() && !roomInfo.star_room()) {
            showLiveEndTips();
        } else {
            if (voiceSeat != null) {
                presenter.leaveSeat(roomInfo.id(), voiceSeat.seat_id());
            }
            hostActivity.exit();
        }
    }

    public int getFightScore(long uid) {
        // Uids without a score, including any uid before a fight starts, read as 0.
        Integer ret = pkScores.get(uid);
        if (ret != null) {
            return ret;
        } else {
            return 0;
        }
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
    }

    @OnClick(R.id.mReceivedWrapperLayout)
    public void onIMMessageClick() {
        // Zero transitions make the chat screen appear without animation.
        getContext().startActivity(new Intent(getContext(), ChatIMDialog.class));
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void showGiftPanel() {
        onGiftClick();
    }

    @Override
    public void showLiveEndTips() {
        // On confirm: open the live-end screen (getContext must be an Activity), stop the socket
        // service, then end the live in the host activity.
        LiveEndTipsFragment endTipsFragment = LiveEndTipsFragment.newInstance(headerViewHolder.getLiveSummary());
        endTipsFragment.setOnConfirmListener(() -> {
            if (roomInfo != null) {
                LiveEndActivity.voiceEnd((Activity) getContext(), roomInfo.id(), roomInfo.uid(), isParty());
            }
            eventBus.post(new StopWsServiceEvent(WS_SERVICE_ID));
            if (hostActivity != null) {
                hostActivity.liveEnd();
            }
        });
        endTipsFragment.show(getChildFragmentManager(), "LiveEndTipsFragment");
    }

    public void requestUserInfoBatch(List<Long> uids) {
        // Throttles user info requests to at most 10 uids. The first call with more than 10 uids
        // requests the first 10 and starts a cycle; after that only every fourth call requests
        // again. Example with 15 uids: call 1 requests 10 (index 0), calls 2-4 skip (index 1-3),
        // call 5 reaches 4, requests 10 and resets to 0. If the list shrinks to 10 or fewer on a
        // firing call, all are requested and the cycle ends (-1), after which every call requests.
        if (rankBatchIndex == -1) {
            if (uids.size() > 10) {
                rankBatchIndex = 0;
                presenter.requestUserInfo(uids.subList(0, 10));
            } else {
                presenter.requestUserInfo(uids);
            }
        } else {
            rankBatchIndex += 1;
            if (rankBatchIndex % 4 == 0) {
                rankBatchIndex = 0;
                if (uids.size() > 10) {
                    presenter.requestUserInfo(uids.subList(0, 10));
                } else {
                    presenter.requestUserInfo(uids);
                    rankBatchIndex = -1;
                }
            }
        }
    }

    protected abstract void applyVoiceSeat(long uid, long roomId, boolean showVoiceControl);

    @Override
    public void onMediaReady() {

    }

    @Override
    protected void onSocketConnected() {
        // Starts polling the user list. A host with a picture path stored under
        // "live_select_picture" uploads it once the socket is up.
        startUserListPolling();
        if (isOwnRoom()) {
            String imgPath = AppPrefs.getString("live_select_picture", "");
            if (!TextUtils.isEmpty(imgPath)) presenter.updateRoomPicture(roomInfo.id(), imgPath);
        }
    }

    @Override
    public void onPeerConfigured() {

    }

    @Override
    public void sendText(String text) {
        // The keyboard is hidden after each send.
        presenter.sendChatText(text);
        KeyboardUtils.hideSoftInput(chatHolder.getInputView());
    }

    @Override
    public void onRoomEnter() {

    }

    protected abstract void toggleMute(boolean mute);

    @Override
    public void sendRedEnvelopeRain(long gold) {
        presenter.sendRedEnvelopeRain(gold);
    }

    protected void updatePkScores(List<PkRankData> rankData) {
        // Cleared and rebuilt from the given list, so uids missing from the newest rank read as 0;
        // a uid listed twice keeps its last score.
        pkScores.clear();
        for (PkRankData rankDatum : rankData) {
            pkScores.put(rankDatum.user().uid(), rankDatum.score());
        }
    }

    public void setRoomManager(long uid) {
        // uid 0 (removing the manager), or no current manager, applies directly and is tracked.
        // Replacing an existing manager asks for confirmation first, and that path is not tracked.
        if (uid == 0 || managerUid == 0) {
            presenter.setManager(roomInfo.id(), uid);
            AppLike.getTrackManager().track("room_set_manager", TrackParams.setManagerParams(roomInfo.id(), roomInfo.uid(), null));
        } else {
            new TipsFragment.Builder(getContext())
                    .setContent(R.string.voice_user_setmanager_tips)
                    .setPositiveText(R.string.text_sure)
                    .setNegativeText(R.string.text_cancel)
                    .setPositiveListener(v -> {
                        presenter.setManager(roomInfo.id(), uid);
                    })
                    .show(getChildFragmentManager());
        }
    }

    public void setAnimEnabled(boolean enabled) {
        // Persisted so the choice carries over to the next room, then pushed to both gift
        // animation holders.
        liveAnimEnabled = enabled;
        AppPrefs.putBoolean("pref_live_anim", liveAnimEnabled);
        specialGiftHolder.setAnimEnabled(liveAnimEnabled);
        multiGiftHolder.setAnimEnabled(liveAnimEnabled);
    }

    @Override
    public void onSendGift(long receiverUid, String receiverName, String receiverAvatar) {
        // The base class sends the gift first, then the panels fold.
        super.onSendGift(receiverUid, receiverName, receiverAvatar);
        resetHolders();
    }

    @Override
    public void onAtUser(long receiverUid, String receiverName) {
        super.onAtUser(receiverUid, receiverName);
        resetHolders();
    }

    @Override
    public void onMessageClick(long uid, String name, String avatar) {
        // Opens the private chat with the given user without a transition, then folds the panels.
        startActivity(ChatIMDialog.getInstance(getContext(), uid, name, avatar));
        getActivity().overridePendingTransition(0, 0);
        resetHolders();
    }

    /**
     * 展示房间密码对话框
     */
    protected void showRoomPasswordDialog() {
        // On success roomInfo is replaced with the entered password and its lowercased hash; a
        // cancel leaves roomInfo unchanged.
        RoomPasswordDialog dialog = new RoomPasswordDialog();
        dialog.setup(roomInfo.id(), roomInfo.password(), roomInfo.encrypt_password(), new RoomPasswordDialog.Callback() {

            @Override
            public void onSuccess(String password) {
                roomInfo = RoomInfo.setPassword(roomInfo, password, HashUtil.hash(password).toLowerCase());
            }

            @Override
            public void onCancel() {

            }
        }, true);
        dialog.show(getChildFragmentManager(), "RoomPasswordDialog");
    }

    @OnClick(R.id.mVoiceIv)
    public void onSelfVoiceClick() {
        // Flips the user's own mute and stores it in LiveRoomManager2, where a later visit reads
        // it back in setupRoomUi.
        voiceMuted = !voiceMuted;

        LiveRoomManager2.getInstance().setVoiceMuted(voiceMuted);
        int res = voiceMuted ? R.drawable.ic_voice_chat_voice : R.drawable.ic_voice_chat_voice_on;
        mVoiceIv.setImageResource(res);
        // The effective mute is the user's own toggle OR a seat voice_status of 1, so a seat in
        // state 1 stays muted whatever the user toggles. Both the host activity and the subclass
        // get the same value.
        hostActivity.toggleMute(voiceMuted || (voiceSeat != null && voiceSeat.voice_status() == 1));
        toggleMute(voiceMuted || (voiceSeat != null && voiceSeat.voice_status() == 1));
    }

    public void showCreatePkDialog() {
        CreatePkDialog dialog = CreatePkDialog.newInstance(roomInfo.id());
        dialog.show(getChildFragmentManager(), "CreatePkDialog");
    }

    public void showEditDescriptionDialog() {
        EditDescriptionDialog dialog = EditDescriptionDialog.newInstance(String.valueOf(roomInfo.id()), roomDescription, roomDescriptionUrl);
        dialog.show(getChildFragmentManager(), "EditDescriptionDialog");
    }

    private void toggleDescription() {
        // The first call only inflates the stub and wires its views; later calls flip between
        // VISIBLE and GONE. Text and image are refreshed on every call, and a click is tracked
        // whenever the panel ends up visible.
        if (descriptionView == null) {
            descriptionView = mVsDesc.inflate();
            descLabelView = (TextView) descriptionView.findViewById(R.id.mTvDescLable);
            descCloseView = (ImageView) descriptionView.findViewById(R.id.mIvDescClose);
            descContentView = (TextView) descriptionView.findViewById(R.id.mTvDescContent);
            descImageView = (SimpleDraweeView) descriptionView.findViewById(R.id.mDescImage);

            descLabelView.setText(R.string.voice_chat_room_description);
            descCloseView.setOnClickListener(view -> descriptionView.setVisibility(View.GONE));
            descContentView.setMovementMethod(ScrollingMovementMethod.getInstance());

            // The tap reads roomDescriptionUrl when it happens, so it follows later updates from
            // handleRoomDescriptionUpdate.
            descImageView.setOnClickListener(v -> startActivity(ViewBigImageActivity.getInstanse(getContext(), Uri.parse(roomDescriptionUrl), null, false)));
        } else {
            descriptionView.setVisibility(descriptionView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }

        descContentView.setText(roomDescription);
        if (!TextUtils.isEmpty(roomDescriptionUrl)) {
            descImageView.setVisibility(View.VISIBLE);
            descImageView.setImageURI(ImageUrlUtils.thumbnail(roomDescriptionUrl, DensityUtils.dp2px(80)));
        } else {
            descImageView.setVisibility(View.GONE);
        }
        if (descriptionView.getVisibility() == View.VISIBLE) {
            AppLike.getTrackManager().track("room_introduction_click", TrackParams.forRoom(roomInfo.id()));
        }
    }

    @OnClick(R.id.mShareIv)
    public void onShareIvClick() {
        // The selected state is set by the one-minute flip in setupRoomUi. Unselected opens the
        // share sheet (tracked as 0); selected shares at once through shareRoom (tracked as 1).
        if (!mShareIv.isSelected()) {
            showShareDialog();
            AppLike.getTrackManager().track("party_bottom_share_click", TrackParams.shareParams(roomInfo.id(), 0, isParty(), isOwnRoom()));
        } else {
            shareRoom();
            AppLike.getTrackManager().track("party_bottom_share_click", TrackParams.shareParams(roomInfo.id(), 1, isParty(), isOwnRoom()));
        }
    }

    private void handleManagerChange(WsMessage<BasicUser> msg) {
        // Non-null data names the new manager, and a visitor sees the tools button only while they
        // are that manager. Null data removes the manager: if the user was the manager, the button
        // is hidden, and the uid is then cleared.
        if (msg.getData() != null) {
            managerUid = msg.getData().uid();
            if (!isOwnRoom()) {
                if (AppLike.isMyself(managerUid)) {
                    mToolsIv.setVisibility(View.VISIBLE);
                    chatHolder.refreshRole();
                } else {
                    mToolsIv.setVisibility(View.GONE);
                    chatHolder.refreshRole();
                }
            }
        } else {
            if (!isOwnRoom() && AppLike.isMyself(managerUid)) {
                mToolsIv.setVisibility(View.GONE);
                chatHolder.refreshRole();
            }
            managerUid = 0L;
        }
    }

    /**
     * Builds the same ShareInfo as showShareDialog but shows it directly with channel 4 instead of
     * opening the sheet.
     */
    private void shareRoom() {
        ShareInfo shareInfo = new ShareInfo(AppLike.getContext(),
                roomInfo.title(),
                roomInfo.id(),
                isOwnRoom(),
                isParty() ? roomInfo.user().meet_avatar_url() : roomInfo.user().avatar_url(),
                null,
                roomKey,
                false,
                isAlignRightLayout(),
                isParty(),
                roomInfo.user().username());
        shareInfo.show(4);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveViewerEvent(LiveViewerEvent event) {
        // After login the socket service is stopped and restarted so it connects under the new
        // identity, and the chat input shows the new avatar. A follow announces "new_follow" with
        // the user's uid.
        if ("TAG_LOGIN".equals(event.getType())) {
            eventBus.post(new StopWsServiceEvent(WS_SERVICE_ID));
            startChatServer();
            chatHolder.updateAvatar(AppLike.selfAvatar());
        } else if ("TAG_FOLLOW".equals(event.getType())) {
            eventBus.post(new SendMessageEvent(new WsMessage<Long>("new_follow", roomInfo.id(),
                    AppLike.selfUid()), WS_SERVICE_ID));
        }
    }

    @Override
    public void startFollowerTimer() {
        // 15 s after the call, a "follower" message with the user's uid and the host uid is
        // posted; each call starts its own timer.
        followerTimerSub = rx.Observable.timer(15L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> eventBus.post(new SendMessageEvent(new WsMessage<Long>("follower", roomInfo.id(),
                        AppLike.selfUid(), roomInfo.uid()), WS_SERVICE_ID)), RxUtils.IgnoreErrorProcessor);
        addSubscription(followerTimerSub);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pauseRoom();
    }

    @Override
    public void setUnreadCount(int count) {
        // Zero hides the badge but keeps its space; 100 and above show "99+", e.g. 250 shows "99+"
        // and 42 shows "42".
        if (count == 0) {
            mReceivedCountTv.setVisibility(View.INVISIBLE);
        } else if (count >= 100) {
            mReceivedCountTv.setVisibility(View.VISIBLE);
            mReceivedCountTv.setText("99+");
        } else {
            mReceivedCountTv.setVisibility(View.VISIBLE);
            mReceivedCountTv.setText(String.valueOf(count));
        }
    }

    @Override
    public void onBackPressed() {
        // A seated user must confirm leaving; confirming releases the seat and then runs exit.
        if (voiceSeat != null && getContext() != null) {
            new TipsFragment.Builder(getContext())
                    .setContent(R.string.quit_hint)
                    .setNegativeText(R.string.text_cancel)
                    .setPositiveText(R.string.text_sure)
                    .setPositiveListener(v -> {
                        if (voiceSeat != null) {
                            presenter.leaveSeat(roomInfo.id(), voiceSeat.seat_id());
                        }
                        exit();
                    })
                    .show(getChildFragmentManager());
        } else {
            exit();
        }
    }

    @Override
    public void minimized() {
        if (hostActivity != null) {
            hostActivity.minimized();
        }
    }

    @Override
    public boolean isAlignRightLayout() {
        return true;
    }

    private void endLive() {
        // Runs on room_end: stops the socket service and lets the host activity close the live.
        eventBus.post(new StopWsServiceEvent(WS_SERVICE_ID));
        if (hostActivity != null) {
            hostActivity.liveEnd();
        }
    }

    @Override
    public void onPkEnded() {

    }

    @Override
    public void onRedEnvelopeSnatched(RedEnvelopesDetailInfo info) {
    }

    private void showVoiceInviteDialog(WsMessage roomMsg) {
        // Only one invite dialog exists at a time; an open one is dismissed before the new one is
        // shown.
        if (liveActionDialog != null && liveActionDialog.isAdded()) {
            liveActionDialog.dismissSafely();
        }
        liveActionDialog = LiveActionDialog.newInstance(3);
        liveActionDialog.setOnActionListener(type -> {
            switch (type) {
                // Accept: a user who still needs verification gets the verification dialog and
                // nothing is sent. Otherwise the login check and the audio permission gate
                // presenter.onVoice, and a denied permission sends a refusal.
                case 1:
                    if (AuthCheckUtils.needAuth()) {
                        AuthDialogFragment.newInstance("live").show(getChildFragmentManager(), "AuthDialogFragment");
                        return;
                    }
                    checkPermissionThen(() -> {
                        presenter.onVoice(roomInfo.id());
                        AppLike.getTrackManager().track("room_voice_accept", TrackParams.roomUserParams(roomInfo.id(), AppLike.selfUid()));
                    }, () -> {
                        sendInviteRefuse();
                    });
                    break;
                // Explicit refusal notifies the host over the socket and is tracked.
                case 0:
                    sendInviteRefuse();
                    AppLike.getTrackManager().track("room_voice_refuse", TrackParams.roomUserParams(roomInfo.id(), AppLike.selfUid()));
                    break;
            }
        });
        liveActionDialog.show(getChildFragmentManager(), "LiveActionDialog");
    }

    private void sendInviteRefuse() {
        // Addressed from the user to the host uid.
        eventBus.post(new SendMessageEvent(new WsMessage<>("voice_invite_refuse",
                roomInfo.id(), AppLike.selfUid(), roomInfo.uid()), WS_SERVICE_ID));
    }

    @Override
    public void onLoadingFinished() {

    }

    private void checkPermissionThen(rx.functions.Action0 agree, rx.functions.Action0 refuse) {
        // Login is checked first; the audio permission is requested only once the user is logged
        // in.
        LoginChecker.check(getContext(), getChildFragmentManager(), AppLike.selfInfo(),
                () -> requestAudioPermission(agree, refuse));
    }

    protected void requestAudioPermission(rx.functions.Action0 agree, rx.functions.Action0 refuse) {
        // A request error counts as refusal, so the caller's refuse path always runs when
        // permission is not obtained.
        addSubscription(new RxPermissions(getActivity())
                .request(Manifest.permission.RECORD_AUDIO)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (!granted) {
                        ToastUtils.showError(R.string.send_audio_request_permission_fail);
                        refuse.call();
                    } else {
                        agree.call();
                    }
                }, e -> {
                    refuse.call();
                    RxUtils.IgnoreErrorProcessor.call(e);
                }));
    }

    @Override
    public void takeVoiceSeat(SeatInfo seat) {
        // The voice_on and invite-accept messages go out only when the user had no seat; an update
        // for an existing seat skips them.
        if (voiceSeat == null) {
            eventBus.post(new SendMessageEvent(new WsMessage<Long>("voice_on", roomInfo.id(), AppLike.selfUid()), WS_SERVICE_ID));
            eventBus.post(new SendMessageEvent(new WsMessage<>("voice_invite_accept", roomInfo.id(),
                    AppLike.selfUid(), roomInfo.uid()), WS_SERVICE_ID));
            mPlayIv.setVisibility(View.VISIBLE);
            setVoiceControlsVisible(true);
        }
        // These steps run on every call: the start time is reset, the seat stored, the page swipe
        // locked and own-volume listening turned on.
        voiceStartTime = System.currentTimeMillis();
        voiceSeat = seat;
        refreshVoiceState();
        hostActivity.setCanSlideViewPager(false);
        hostActivity.listenMyVolume(true);
        AppLike.getTrackManager().track("room_voice_request", TrackParams.voiceRequestParams(roomInfo.id(), AppLike.selfUid(), isParty()));
    }

    @Override
    public void quitVoice(int type) {
        // Reverses takeVoiceSeat: leaves voice, unlocks swiping, stops volume listening and clears
        // the seat before refreshing the UI.
        hostActivity.exitVoice();
        hostActivity.setCanSlideViewPager(true);
        hostActivity.listenMyVolume(false);
        voiceSeat = null;
        refreshVoiceState();
        mPlayIv.setVisibility(View.GONE);
        setVoiceControlsVisible(false);

        // Whole seconds on the seat, e.g. 125 400 ms gives 125 s; type is 1 for voluntary quit or
        // seat kick and 2 for voice_kick.
        long voiceTime = (System.currentTimeMillis() - voiceStartTime) / 1000;
        AppLike.getTrackManager().track("room_voice_quit",
                TrackParams.voiceQuitParams(roomInfo.id(), AppLike.selfUid(), voiceTime, type));
    }

    @Override
    public void onPropSelected(PropInfo propInfo) {
        // The dialog is closed and the click tracked before the lock check, so a locked voice
        // still closes the dialog.
        if (playDialog != null) playDialog.dismissSafely();
        AppLike.getTrackManager().track("room_microphone_face_click", TrackParams.propParams(roomInfo.id(), propInfo.id()));
        if (isVoiceLocked()) return;
        // Props of type "game" go through the presenter; any other prop is broadcast as
        // "room_emoticons" with the user's seat id, or null when the user has no seat.
        if (TextUtils.equals(propInfo.type(), "game")) {
            presenter.sendProp(roomInfo.id(), propInfo.id());
        } else {
            eventBus.post(new SendMessageEvent(new WsMessage<>("room_emoticons", roomInfo.id(),
                    PropInfo.create(propInfo, voiceSeat != null ? voiceSeat.seat_id() : null), AppLike.selfUid()), WS_SERVICE_ID));
        }
    }

    public void updateSeatMute(SeatInfo seatInfo) {
        // Same rule as onSelfVoiceClick, applied with the given seat's voice status.
        hostActivity.toggleMute(voiceMuted || seatInfo.voice_status() == 1);
    }

    @Override
    public void onUserStatusChanged(long uid) {
        presenter.checkFollowing(uid);
    }

    @Override
    public void onSeatAssigned(SeatInfo seat) {
        takeVoiceSeat(seat);
    }

    @Override
    public void onManagerChanged(long uid) {
        setRoomManager(uid);
    }

    @Override
    public void setManagerUid(long uid) {
        managerUid = uid;
    }

    @Override
    public void onSeatReleased(SeatInfo seat) {
    }

    @Override
    public void onExitRequested() {
        onBackPressed();
    }

    @Override
    public void onUserInfoLoaded(List<UserInfoModel> userList) {

    }

    @Override
    public void sendVoiceInvite(long toUid) {
        eventBus.post(new SendMessageEvent(new WsMessage<>("voice_invite", roomInfo.id(),
                AppLike.selfUid(), toUid), WS_SERVICE_ID));
        ToastUtils.show(R.string.live_voice_invite_has_send);
        AppLike.getTrackManager().track("room_voice_invite", TrackParams.roomUserParams(roomInfo.id(), toUid));
    }

    @Override
    public void onSeatVoiceToggle(long seatId, String userId, boolean enable) {
        if (enable) {
            enableVoiceOp(userId);
        } else {
            disableVoiceOp(userId);
        }
        AppLike.getTrackManager().track("room_oprate_voice", TrackParams.of(roomInfo.id(), isOwnRoom() ? "anchor" : "manager", enable ? 1 : 0, seatId));
    }

    @Override
    public void showUserInfoCard(long uid, long roomId, boolean showVoiceControl) {
        // The subclass decides how the card is shown via applyVoiceSeat.
        applyVoiceSeat(uid, roomId, showVoiceControl);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecommendRoomEvent(RecommendRoomEvent event) {
        // Event bus subscriber on the main thread; the header shows the recommend state.
        headerViewHolder.showRecommend();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsersSpeakEvent(SpeakEvent event) {
        // Consumed by the next silence timer tick in startMuteTimer.
        silenceFlag = false;
    }

    @Subscribe
    public void onVoiceChatEvent(VoiceChatEvent event) {
        // Type 0 folds the header and opens the gift panel, type 1 opens the user card with voice
        // controls, and type 2 routes to another room through the activity with source "danmu".
        if (event.getType() == 0) {
            headerViewHolder.collapse();
            onGiftClick();
        } else if (event.getType() == 1) {
            applyVoiceSeat(event.getUid(), roomInfo.id(), true);
        } else if (event.getType() == 2) {
            ((LiveViewerActivity) getActivity()).tzRouterRoom(event.getRoomId(), "danmu");
        }
    }

    /**
     * 房间动画开关事件处理
     */
    @Override
    public void onAnimToggleClick() {
        // Turning animations off asks for confirmation first; turning them on applies at once with
        // a toast.
        if (liveAnimEnabled) {
            new TipsFragment.Builder(getContext())
                    .setTitle("")
                    .setContent("屏蔽后，房间内送出动效礼物、幸运礼物将不再播放礼物动效")
                    .setNegativeText(R.string.text_cancel)
                    .setPositiveText(R.string.text_sure)
                    .setPositiveListener(v -> setAnimEnabled(false))
                    .show(getChildFragmentManager());
        } else {
            setAnimEnabled(true);
            ToastUtils.show(R.string.live_anim_enabled);
        }
    }

    /**
     * 房间描述事件处理
     */
    private void handleRoomDescriptionUpdate(WsMessage<RoomBasicInfo> msg) {
        // Fields are always updated; the views are touched only if the description panel was
        // inflated, and a later toggleDescription picks up the new values either way.
        roomDescription = msg.getData().room_description();
        if (descContentView != null) {
            descContentView.setText(roomDescription);
        }
        roomDescriptionUrl = msg.getData().room_description_url();

        if (descImageView == null) return;
        if (!TextUtils.isEmpty(roomDescriptionUrl)) {
            descImageView.setVisibility(View.VISIBLE);
            descImageView.setImageURI(ImageUrlUtils.thumbnail(roomDescriptionUrl, DensityUtils.dp2px(80)));
        } else {
            descImageView.setVisibility(View.GONE);
        }

    }

    private void handleRedEnvelopeRainStart(WsMessage<RedenvelopeRainInfo> message) {
        // Any running countdown is cancelled and the tap count reset before the new rain starts.
        chatHolder.addMessage(message);
        RedenvelopeRainInfo data = message.getData();
        redEnvelopeClickCount = 0;
        rainCountdown.cancel();
        // The timer is started with duration * 10, e.g. a 5 s rain starts it with 50. When it
        // ends, the tap count is reported only if at least one tap was counted.
        rainCountdown.start(data.duration() * 10, new RedEnvelopeRainTimer.Callback() {
            @Override
            public void onCountdownEnd() {
                if (redEnvelopeClickCount > 0) {
                    presenter.updateRedEnvelopeCount(roomInfo.id(), data.redenvelope_rain_id(), redEnvelopeClickCount);
                }
            }

            @Override
            public void onClick() {
                redEnvelopeClickCount++;
            }
        });

        // Independently cancels the countdown once duration seconds have passed.
        addSubscription(rx.Observable.timer(data.duration(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(f -> rainCountdown.cancel(), RxUtils.IgnoreErrorProcessor));
    }

    private void handleRedEnvelopeRainResult(WsMessage<RedenvelopeRainResult> message) {
        // The result is shown only while the result dialog opened by showRedEnvelopeRainResult is
        // still attached; otherwise it is dropped.
        if (redEnvelopeRainDialog != null && redEnvelopeRainDialog.isAdded()) {
            redEnvelopeRainDialog.showResult(message.getData());
        }
    }

    private void handleRedEnvelopeRainUsers(WsMessage<List<RedenvelopeRainUser>> msg) {
        // Each winner becomes its own announcement line in the chat.
        for (RedenvelopeRainUser rainUser : msg.getData()) {
            chatHolder.addMessage(new WsMessage<>("redenvelope_rain_announcement", null, rainUser, null));
        }
    }

    private void handleRoomPasswordUpdate(WsMessage<RoomPasswordData> msg) {
        // Null data or an empty password clears both password and hash; otherwise the new password
        // is stored with a null hash.
        if (msg.getData() == null || TextUtils.isEmpty(msg.getData().password())) {
            roomInfo = RoomInfo.setPassword(roomInfo, null, null);
        } else {
            roomInfo = RoomInfo.setPassword(roomInfo, msg.getData().password(), null);
        }
        // The chat always gets the password-updated notice, whether the password was set or
        // cleared.
        chatHolder.addMessage(new WsMessage<>("announcement", null, Text.create(getString(R.string.live_password_updated)), null));
    }

    private void handleVoiceOn(WsMessage msg) {
        chatHolder.addMessage(msg);
    }

    public void handleSeatUpdate(WsMessage<SeatData> seatMessage) {
        // An update for the user's own seat keeps the seat only while its status is 1 and drops it
        // otherwise. An update that puts the user on another seat adopts that seat, and updates
        // about other users' seats are ignored.
        if (voiceSeat != null && voiceSeat.seat_id().equals(seatMessage.getData().seat_id())) {
            if (seatMessage.getData().voice_seat().status() != 1) {
                voiceSeat = null;
            } else if (seatMessage.getData().voice_seat().status() == 1) {
                voiceSeat = seatMessage.getData().voice_seat();
            }
            refreshVoiceState();
        } else if (seatMessage.getData().voice_seat().uid() != null && AppLike.isMyself(seatMessage.getData().voice_seat().uid())) {
            voiceSeat = seatMessage.getData().voice_seat();
            refreshVoiceState();
        }
    }

    @Override
    public void onChatInfo(ChatInfo chatInfo) {
        // The gift fight panel is bound even when the fight is null; a running fight marks the
        // start and loads its scores.
        pkViewHolder.bindGiftFight(chatInfo.gift_fight());
        if (chatInfo.gift_fight() != null) {
            onPkStarted();
            updatePkScores(chatInfo.gift_fight().rank_list());
        }
        // Unlike handleManagerChange, this only shows the tools button and never hides it.
        if (chatInfo.manager() != null) {
            managerUid = chatInfo.manager();
            if (AppLike.isMyself(managerUid)) {
                mToolsIv.setVisibility(View.VISIBLE);
                chatHolder.refreshRole();
            }
        }
    }

    @Override
    public void updateGiftRank(GiftRankInfo info) {
        headerViewHolder.updateGiftRank(info);

    }

    /**
     * Hook for subclasses, called when chat info reports a running gift fight.
     */
    protected void onPkStarted() {
    }

    @Override
    public void onWsMessage(WsMessage msg) {
        // Routes on the message type string; the casts assume each type carries the payload its
        // handler expects, and any other type is ignored.
        switch (msg.getType()) {
            case "online":
                showOnlineMessage(msg);
                break;
            // These types need no state change and are only shown in the chat list.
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
            case "send_multi_lucky_gift":
                chatHolder.addMessage(msg);
                break;
            // A new envelope replaces the local detail (mapped as not yet snatching) and is shown
            // in the chat.
            case "red_envelope_new":
                redEnvelopDetail = ((RedEnvelopesData) msg.getData())
                        .mapInfo(false, roomInfo.id());
                redEnvelopHolder.refresh();
                chatHolder.addMessage(msg);
                break;
            // End and overtime both drop the envelope; only the end message also appears in the
            // chat.
            case "red_envelope_end":
                redEnvelopDetail = null;
                redEnvelopHolder.refresh();
                chatHolder.addMessage(msg);
                break;
            // Ignored when no envelope is known, since there is no detail to move into the snatch
            // state.
            case "red_envelope_start":
                if (redEnvelopDetail == null) {
                    return;
                }
                redEnvelopDetail = redEnvelopDetail.snatchStart();
                redEnvelopHolder.refresh();
                redEnvelopHolder.showSnatch();
                break;
            case "red_envelope_overtime":
                redEnvelopDetail = null;
                redEnvelopHolder.refresh();
                break;
            // History goes through addHistory rather than addMessage.
            case "chat_history":
                chatHolder.addHistory(msg);
                break;
            // Plain, directional and all-seat gifts share one animation path.
            case "gift":
            case "directional_gift":
            case "all_seat_gift":
                handleGiftMessage(msg);
                break;
            case "lucky_gift":
                handleLuckyGift(msg);
                break;
            case "all_seat_lucky_gift":
                handleAllSeatLuckyGift(msg);
                break;
            case "multi_lucky_gift":
                handleMultiLuckyGift(msg);
                break;
            case "room_online_rewards":
                handleRoomRewards(msg);
                break;
            // These broadcasts go to the banner notifyHolder, and the next group goes to
            // giftMessageHolder.
            case "gift_whole":
            case "all_seat_gift_whole":
            case "lucky_gift_whole":
                notifyHolder.show(msg);
                break;
            case "meet_to_room_gift_whole":
            case "party_room_sing_whole":
            case "activity_gift_whole":
            case "room_common_whole":
                giftMessageHolder.show(msg);
                break;
            case "holiday_whole":
                handleFestival(msg);
                break;
            case "room_end":
                endLive();
                break;
            case "user_list":
                headerViewHolder.updateUserList(msg);
                break;
            case "room_gift_rank_change":
                presenter.loadGiftRank(roomInfo.id());
                break;
            // The chat shows the update only when the room still has a description text or image.
            case "room_description_update":
                handleRoomDescriptionUpdate(msg);
                if (TextUtils.isEmpty(roomDescription) && TextUtils.isEmpty(roomDescriptionUrl))
                    return;
                chatHolder.addMessage(msg);
                break;
            // A new fight clears the scores; update rebuilds them from the payload, and end posts
            // the holder's summary to the chat before resetting.
            case "room_gift_fight_new":
                chatHolder.addMessage(msg);
                pkViewHolder.startPk(msg);
                pkScores.clear();
                break;
            case "room_gift_fight_update":
                pkViewHolder.updatePk(msg);
                updatePkScores(((PkUpdateData) msg.getData()).room_gift_fight());
                break;
            case "room_gift_fight_end":
                chatHolder.addMessage(pkViewHolder.endPk(msg));
                pkViewHolder.reset();
                pkScores.clear();
                break;
            case "room_voice_seat_update":
                handleSeatUpdate(msg);
                break;
            case "voice_invite":
                showVoiceInviteDialog(msg);
                break;
            case "voice_kick":
                quitVoice(2);
                break;
            case "voice_on":
                handleVoiceOn(msg);
                break;
            case "room_manager_update":
                handleManagerChange(msg);
                if (msg.getData() != null) {
                    chatHolder.addMessage(msg);
                }
                break;
            // A kick only releases the user's seat, if any.
            case "kick":
                if (voiceSeat != null) {
                    presenter.leaveSeat(roomInfo.id(), voiceSeat.seat_id());
                }
                break;
            // Web PK notices drive the PK holder and also add a local announcement; the notice
            // text includes the start time string.
            case "pk_rank_notice_whole":
                webPkViewHolder.showNotice((WebPkPreData) msg.getData());
                chatHolder.addMessage(new WsMessage<>("announcement", roomInfo.id(),
                        Text.create(getContext().getResources().getString(R.string.web_pk_notice,
                                ((WebPkPreData) msg.getData()).start_at_txt())), AppLike.selfUid()));
                break;
            case "pk_rank_start_whole":
                webPkViewHolder.start((WebPkStartData) msg.getData());
                chatHolder.addMessage(new WsMessage<>("announcement", roomInfo.id(),
                        Text.create(getContext().getResources().getString(R.string.web_pk_start)), AppLike.selfUid()));
                break;
            case "pk_rank_change_whole":
                webPkViewHolder.update(msg);
                break;
            // Room and broadcast danmu are both handed to the presenter.
            case "party_room_danmu":
            case "party_room_danmu_whole":
                presenter.handleDanmu(msg);
                break;
            case "redenvelope_rain_start":
                handleRedEnvelopeRainStart(msg);
                break;
            case "redenvelope_rain_res":
                handleRedEnvelopeRainResult(msg);
                break;
            case "redenvelope_rain_announcement":
                handleRedEnvelopeRainUsers(msg);
                break;
            case "room_password_update":
                handleRoomPasswordUpdate(msg);
                break;
            // Each room activity holder is bound on start, cleared on end, and the countdown also
            // takes updates.
            case "room_dice_start":
                diceViewHolder.bind((RoomActivityInfo) msg.getData());
                break;
            case "room_dice_end":
                diceViewHolder.end();
                break;
            case "room_lucky_card_start":
                luckCardViewHolder.bind((RoomActivityInfo) msg.getData());
                break;
            case "room_lucky_card_end":
                luckCardViewHolder.end();
                break;
            case "room_crazy_countdown_start":
                countDownViewHolder.bind((RoomActivityInfo) msg.getData());
                break;
            case "room_crazy_countdown_end":
                countDownViewHolder.end();
                break;
            case "room_crazy_countdown_update":
                countDownViewHolder.update((RoomActivityInfo) msg.getData());
                break;
            default:
                break;
        }
    }

    @Override
    public void onRoomMessage(WsMessage message) {
        // Danmu always reaches the chat; other messages reach it only when their room id matches
        // this room, so they must carry a room id. chatListController receives every message
        // regardless.
        if ("party_room_danmu".equals(message.getType()) || message.getRoom_id().longValue() == roomInfo.id()) {
            chatHolder.addMessage(message);
        }
        chatListController.add(message);
    }

    @Override
    public void onWebPkInfo(WebPkInfo webPkInfo) {
        // Null or invalid info leaves the web PK holder as it was.
        if (webPkInfo != null && webPkInfo.isValid())
            webPkViewHolder.bind(webPkInfo);
    }

    private void handleRoomRewards(WsMessage<RoomRewardData> msg) {
        // The reward is always shown in the chat; it gets an animation only when it has a zip url,
        // wrapped by GiftData.fakeReward with sender 0.
        chatHolder.addMessage(msg);
        RoomRewardData data = msg.getData();
        if (!TextUtils.isEmpty(data.zip_url())) {
            specialGiftHolder.enqueueMessage(new WsMessage<GiftData>("room_online_rewards",
                    GiftData.fakeReward(data), 0L));
        }
    }

    private void handleGiftMessage(WsMessage<GiftData> msg) {
        // For each GiftData that dispatch hands back, gifts without a webp url go to the multi
        // gift queue and gifts with one go to the special animation queue.
        SpecialGiftAnimHolder.dispatch(msg, giftData -> {
            if (TextUtils.isEmpty(giftData.webp_url())) {
                multiGiftHolder.enqueueGift(giftData);
            } else {
                specialGiftHolder.enqueueGift(giftData);
            }
        });
    }

    private void handleMultiLuckyGift(WsMessage<GiftData> msg) {
        GiftData giftData = msg.getData();
        // The message is queued first; then every entry in multi_lucky_gift that has a webp url is
        // queued as its own animation, and entries without one appear only through the message.
        specialGiftHolder.enqueueMessage(msg);
        if (giftData.multi_lucky_gift() != null && !giftData.multi_lucky_gift().isEmpty()) {
            for (int i = 0; i < giftData.multi_lucky_gift().size(); i++) {
                LuckyGift luckyGift = giftData.multi_lucky_gift().get(i);
                if (!TextUtils.isEmpty(luckyGift.webp_url())) {
                    specialGiftHolder.enqueueGift(GiftData.fakeFromLuckyGift(luckyGift));
                }
            }
        }
    }

    private void handleLuckyGift(WsMessage<GiftData> msg) {
        GiftData giftData = msg.getData();
        // The message is queued first; the single lucky result is animated only when it has a webp
        // url.
        specialGiftHolder.enqueueMessage(msg);
        if (giftData.lucky_gift() != null && !TextUtils.isEmpty(giftData.lucky_gift().webp_url())) {
            specialGiftHolder.enqueueGift(GiftData.fakeFromLuckyGift(giftData.lucky_gift()));
        }
    }

    private void handleAllSeatLuckyGift(WsMessage<GiftData> msg) {
        GiftData giftData = msg.getData();
        // Same pattern as handleMultiLuckyGift, over the all_seat_lucky_gift list.
        specialGiftHolder.enqueueMessage(msg);
        if (giftData.all_seat_lucky_gift() != null && !giftData.all_seat_lucky_gift().isEmpty()) {
            for (int i = 0; i < giftData.all_seat_lucky_gift().size(); i++) {
                LuckyGift luckyGift = giftData.all_seat_lucky_gift().get(i);
                if (!TextUtils.isEmpty(luckyGift.webp_url())) {
                    specialGiftHolder.enqueueGift(GiftData.fakeFromLuckyGift(luckyGift));
                }
            }
        }
    }

    @Override
    public void showOnlineMessage(WsMessage<OnlineData> msg) {
        super.showOnlineMessage(msg);
        // Every entrant except the host plays an enter effect after the base handling.
        if (msg.getData().uid() != roomInfo.uid()) {
            enterEffectHolder.play(msg);
        }
    }

    @Override
    public void onSocketDisconnect() {
    }

    @Override
    public void dispatchGift(long giftId, Gift gift, long price, int count, Integer isFavorite, long[] uids) {
        // Always passes the host uid along with the chosen receiver uids.
        presenter.sendGift(giftId, gift, price, count, isFavorite, roomInfo.uid(), isParty(), uids);
    }

    @Override
    public void dispatchMultiSendGift(long giftId, Gift gift, long price, MultiSend send, Integer fromBackpack, long[] uids) {
        // Gift ids -2 and 0 are sent to the given receiver uids; any other id uses the multi-send
        // path, which also takes the backpack flag.
        if (giftId == -2 || giftId == 0) {
            presenter.sendMultiGiftToUsers(giftId, gift, price, roomInfo.uid(), send, isParty(), uids);
        } else {
            presenter.sendMultiGift(giftId, gift, price, send, fromBackpack, roomInfo.uid(), isParty());
        }
    }

    @Override
    public void sendTextToRoom(long giftId, String giftName, long price) {
        presenter.sendGiftText(giftId, giftName, price);
    }


    private void handleFestival(WsMessage<FestivalData> msg) {
        // Broadcast festivals go to the presenter, which comes back through playFestivalAnim.
        presenter.playFestival(msg.getData(), true);
    }

    @Override
    public void onBackpackGiftCount(Integer count) {
        // The guide inflates into mBackpackGiftGuide through the base class helper.
        showBackpackGiftGuide(mBackpackGiftGuide, count);
    }

    @Override
    public void showRecommendConfirm(RecommendTimes times) {
        // Shows the remaining recommend count; confirming asks the presenter to recommend the
        // room.
        RecommendRoomConfirmDialog dialog = RecommendRoomConfirmDialog.newInstance(times.remaining_times());
        dialog.setConfirmListener(() -> presenter.recommendMyRoom(roomInfo.id()));
        dialog.show(getChildFragmentManager(), "RecommendRoomConfirmDialog");
    }

    @Override
    public void playFestivalAnim(Pair pair) {
        // pair.first is a zip file holding the Lottie animation and pair.second an optional audio
        // file. The view is inflated once and added to the fragment root; on end it is removed and
        // nulled, so the next festival creates a fresh one.
        if (festivalAnimView == null) {
            festivalAnimView = (LottieAnimationView) View.inflate(getContext(), R.layout.ui_festival_anim, null);
            ((ViewGroup) getView()).addView(festivalAnimView);
        }
        festivalAnimView.useHardwareAcceleration(true);
        festivalAnimView.addAnimatorListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ((ViewGroup) getView()).removeView(festivalAnimView);
                festivalAnimView = null;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Audio starts together with the animation, and only when a file was supplied.
                File secondFile = (File) pair.second;
                if (secondFile != null) {
                    presenter.playFestivalAudio(secondFile);
                }
            }
        });
        try {
            File file = (File) pair.first;
            FileInputStream inputStream = new FileInputStream(file);
            // The composition loads asynchronously; the null check skips playback if the view was
            // already removed. A missing zip file only prints the stack trace.
            com.airbnb.lottie.LottieCompositionFactory.fromZipStream(new ZipInputStream(inputStream), null)
                    .addListener(composition -> {
                        if (festivalAnimView == null) {
                            return;
                        }
                        festivalAnimView.setComposition(composition);
                        festivalAnimView.playAnimation();
                    });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void showLiveReward(long money, RoomRewardInfo info) {
        // money 0 means the reward is free to pick, but a reward that needs an upgrade card the
        // user has not bought still needs the dialog. Example: money 0, card needed and not
        // bought, goes to the dialog.
        boolean canGetReward = money == 0;
        boolean headWearLocked = info.pick_need_upgrade_card() && !info.is_buy_upgrade_card();
        if (canGetReward && headWearLocked) {
            canGetReward = false;
        }

        if (canGetReward) {
            presenter.pickReward(roomInfo.id(), info);
        } else {
            LiveRewardDialog rewardDialog = LiveRewardDialog.newInstance(roomInfo.id(), info, money);
            // The dialog reports a picked reward back through onRewardReceived, which rebinds the
            // reward holder.
            rewardDialog.setOnRewardListener(this::onRewardReceived);
            rewardDialog.show(getChildFragmentManager(), "LiveRewardDialog");
        }
    }

    @Override
    public void onRewardReceived(RoomRewardInfo info) {
        rewardViewHolder.bind(info);
    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public void onSeatKicked() {
        quitVoice(1);
    }

    /** The user card's isLiver: the host's card (kick, seats, the manager); a manager's card tells itself apart by managerUid. */
    protected boolean isRoomManager() {
        return isOwnRoom();
    }

    @Override
    public void showRedEnvelopeRain(long roomId) {
        presenter.sendRedEnvelopeRain(roomId);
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
        // Stops the progress with false, then refreshes the holder so it reflects the current
        // envelope detail.
        stopProgress(false);
        redEnvelopHolder.refresh();
    }
}
