/*
 * Runs the viewer side of a live room. It reads the room from its arguments, asks the presenter
 * for game, gift, viewer and rank data, and shows the results the presenter passes back through
 * the ViewerView callbacks. Websocket messages arrive in dispatchMessage and are routed by type to
 * chat, gift, red-envelope, voice, challenge and room-state handlers; outgoing messages are posted
 * on eventBus as SendMessageEvent. The avatar row in mViewersContainer keeps the publisher or PK
 * view at child 0, then a divider, with every avatar view tagged with its user's uid. The static
 * inChallenge and inVoice flags carry the viewer's challenge and voice state and decide which
 * controls are shown and how leaving works.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.common.views.refresh_header.RefreshLoadView;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game_live.GameAmongSchool;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.helper.GiftModeUtils;
import com.dalvebex.tongzhuogame.helper.BadgeManager;
import com.dalvebex.tongzhuogame.helper.LoginChecker;
import com.dalvebex.tongzhuogame.ui.auth_verification.AuthDialogFragment;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActFullScreenActivity;
import com.dalvebex.tongzhuogame.ui.game_challenge_single.GameChallengeSingleActivity;
import com.dalvebex.tongzhuogame.ui.game_chanllenge.GameChallengeActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.anim.AlphaPulseInterpolator;
import com.dalvebex.tongzhuogame.ui.home.AuthCheckUtils;
import com.dalvebex.tongzhuogame.ui.live.LiveRoomHolder;
import com.dalvebex.tongzhuogame.ui.live.SpeakEvent;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.LiveActionDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.SendGiftConfirmDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.LiveViewerPresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.ViewerView;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.LiveViewerEvent;
import com.dalvebex.tongzhuogame.ui.live.viewholder.LiveViewerHeadViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.LiveViewerOpponentHeadViewHolder;
import com.dalvebex.tongzhuogame.ui.play_game.util.GameLauncher;
import com.dalvebex.tongzhuogame.utils.widget.PendantView;
import com.dalvebex.tongzhuogame.utils.widget.PulsatorLayout;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.utils.widget.like.PeriscopeLayout;
import com.dalvebex.tongzhuogame.utils.widget.live.BatterMenuView;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.events.StopWsServiceEvent;
import com.dalvebex.tongzhuogame.ws.messages.CollaborationData;
import com.dalvebex.tongzhuogame.ws.messages.FightData;
import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.MessageBody;
import com.dalvebex.tongzhuogame.ws.messages.ReceiveOpponentData;
import com.dalvebex.tongzhuogame.ws.messages.RedEnvelopesData;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.StarData;
import com.dalvebex.tongzhuogame.ws.messages.SyncData;
import com.dalvebex.tongzhuogame.ws.messages.UserListData;
import com.dalvebex.tongzhuogame.ws.messages.VoiceListData;
import com.dalvebex.tongzhuogame.ws.messages.WsGameData;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxWsMessageBus;
import com.dalvebex.tongzhuogame.ws.utils.SocketUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

/**
 * Fields such as roomInfo, roomKey, eventBus, presenter, hostActivity, chatHolder, giftAnimHolder
 * and the red-envelope holders are not declared here, so they come from BasicViewerFragment. The
 * interfaces make this fragment the callback target for the head and opponent-head holders, the
 * gift confirm dialog and the user card.
 */
public class LiveViewerFragment extends BasicViewerFragment<ViewerView, LiveViewerPresenter> implements ViewerView,
        LiveViewerOpponentHeadViewHolder.OpponentHeadCallback, SendGiftConfirmDialog.GiftConfirmCallback, UserInfoCarFragment.UserCardListener,
        LiveViewerHeadViewHolder.HeadCallback, LiveViewerActions {

    /**
     * The next two ids are compared with gift.id() in onGiftListLoaded to find the gifts bound to
     * the pick-me and flower buttons, and they are also passed to BadgeManager and
     * SendGiftConfirmDialog.
     */
    public static final String PICK_GIFT_ID = "l_pick";
    public static final String FLOWER_GIFT_ID = "l_flower";
    /**
     * Both flags are static, so every instance and the static isInChallengeOrVoice() read the same
     * values. onDestroyView clears both, and exitChallenge and onChallengeKicked set inVoice to
     * true when a challenge ends.
     */
    private static boolean inChallenge, inVoice;

    @Inject
    StatisticRepo statisticRepo;

    @Inject
    Resources resources;

    @Inject
    UserRepo userRepo;

    @BindView(R.id.mGameThumb)
    SimpleDraweeView mGameThumb;
    @BindView(R.id.mViewerCount)
    TextView mViewerCount;
    @BindView(R.id.mViewersContainer)
    LinearLayout mViewersContainer;
    @BindView(R.id.mLoadingTxt)
    TextView mLoadingTxt;
    @BindView(R.id.mLoadingView)
    View mLoadingView;
    @BindView(R.id.mRefreshView)
    RefreshLoadView mRefreshLoadView;
    @BindView(R.id.mViewerLl)
    LinearLayout mViewerLl;
    @BindView(R.id.mFlowerView)
    BatterMenuView mFlowerView;
    @BindView(R.id.mPickMeView)
    BatterMenuView mPickMeView;
    @BindView(R.id.mLiveHeader)
    View mLiveHeader;
    @BindView(R.id.mLiveViewerChat)
    View mLiveViewerChat;
    @BindView(R.id.mGotoGameFl)
    FrameLayout mGotoGameFl;
    @BindView(R.id.mLikeView)
    PeriscopeLayout mLikeView;
    @BindView(R.id.mVoiceBg)
    TextView mVoiceBg;
    @BindView(R.id.mAudioIv)
    ImageView mAudioIv;
    @BindView(R.id.mApplyForVoiceIv)
    ImageView mApplyForVoiceIv;
    @BindView(R.id.mBackpackGiftGuide)
    ViewStub mBackpackGiftGuide;
    @BindView(R.id.mChangeLiveGuideVs)
    ViewStub mChangeLiveGuideVs;
    @BindView(R.id.mOpsContainerCopy)
    View mOpsContainerCopy;

    /**
     * Created in initHeadViewHolder during initView. updateChallengeUi, updateFollowState,
     * updateHeadTags and updateGiftRank assume it already exists.
     */
    private LiveViewerHeadViewHolder headViewHolder;
    /**
     * Created lazily the first time updateChallengeUi runs with inChallenge true, then reused.
     * onPause and onResume check it for null because it may never be created.
     */
    private LiveViewerOpponentHeadViewHolder opponentViewHolder;
    /**
     * Set by showGame. It is read by onGotoGameClick and passed to GameLauncher, so it must hold
     * the current game before a collaboration or fight message arrives.
     */
    private GameInfo gameInfo;
    private LiveActionDialog challengeDialog;
    private LiveActionDialog voiceInviteDialog;
    /**
     * Holds the RxWsMessageBus subscription opened by subscribeMessages. onCollaboration and
     * onFight cancel it as soon as one match message arrives.
     */
    private Subscription messageSubscription;
    private Subscription timeoutSubscription;
    /**
     * Running total of stars the viewer knows about. It is seeded by the first sync, raised by
     * each sync, and raised by the viewer's own taps in onStarClick.
     */
    private int starClickCount;
    private Subscription syncSubscription;
    /**
     * Zero means the room has no opponent. Speak events, clearViewerAnimations and the user-list
     * filters branch on this value.
     */
    private long opponentUid;
    private Subscription followerSubscription;
    /**
     * Throttle for voice requests. requestVoice clears it, and a 10-second timer sets it back.
     */
    private boolean canRequestVoice = true;
    /**
     * Start of the current voice or challenge session, in milliseconds. sendVoiceOff uses it to
     * report the duration in seconds.
     */
    private long voiceStartTime;
    private View changeLiveGuideView;
    /**
     * The next two lists mirror the avatar row. audienceList holds the viewers shown between child
     * 0 and the divider; seatUsers holds the users appended after the divider by showSeatUsers.
     */
    private List<UserInfoModel> audienceList = new ArrayList<>();
    private List<UserInfoModel> seatUsers = new ArrayList<>();
    /**
     * Starts at 1 and is overwritten with roomInfo.mode() in initView. The game_mode_start and
     * game_mode_end messages then set it to 1 and 0. In onApplyForVoiceClick, 1 selects dialog
     * type 0 and any other value selects type 1.
     */
    private int gameMode = 1;

    /**
     * Only the negative button has a listener. It tells the host activity to leave voice, then
     * runs exitVoice(false), which also sends voice_off and reports the duration.
     */
    private void showExitVoiceDialog() {
        new TipsFragment.Builder(getContext())
                .setContent(R.string.live_sure_exit_voice)
                .setPositiveText(R.string.voice_prompt_reject)
                .setNegativeText(R.string.live_viewers_kick_voice)
                .setNegativeListener(v -> {
                    hostActivity.exitVoice();
                    exitVoice(false);
                })
                .show(getChildFragmentManager());
    }

    /**
     * Cancels any earlier subscription first, so at most one listener is open. It then posts
     * StopWsServiceEvent(3) and listens on the main thread for collaboration or fight bodies;
     * every other body type is ignored and errors are dropped.
     */
    private void subscribeMessages() {
        cancelMessageSubscription();
        eventBus.post(new StopWsServiceEvent(3));
        messageSubscription = RxWsMessageBus.getDefault()
                .toObservable(MessageBody.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    switch (body.getType()) {
                        case "collaboration":
                            onCollaboration(body.getData());
                            break;
                        case "fight":
                            onFight(body.getData());
                            break;
                    }
                }, RxUtils.IgnoreErrorProcessor);
    }

    /**
     * Sends voice_request and blocks further requests for 10 seconds. For example, a tap at t=0
     * sends a request, and taps at t=4 s do nothing because onApplyForVoiceClick checks
     * canRequestVoice; at t=10 s the timer reopens the gate.
     */
    private void requestVoice() {
        eventBus.post(new SendMessageEvent(new WsMessage("voice_request", roomInfo.id(), AppLike.selfUid()), 10));
        canRequestVoice = false;
        addSubscription(rx.Observable.timer(10L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> canRequestVoice = true, RxUtils.IgnoreErrorProcessor));
        AppLike.getTrackManager().track("room_voice_request", TrackParams.roomUserParams(roomInfo.id(), AppLike.selfUid()));
    }

    /**
     * Marks the viewer as in a challenge, then stops the host from sliding the ViewPager so the
     * room cannot be swiped away. It switches the UI to PK mode and cancels the pending follower
     * message, since the viewer is now an opponent.
     */
    private void acceptChallenge() {
        eventBus.post(new SendMessageEvent(new WsMessage(
                "challenge_accept",
                roomInfo.id(),
                AppLike.selfUid(),
                roomInfo.uid()), 10));
        inChallenge = true;
        hostActivity.setCanSlideViewPager(!inChallenge);
        updateChallengeUi();
        removeSubscription(followerSubscription);  // cancel follower subscription
    }

    private void refuseChallenge() {
        eventBus.post(new SendMessageEvent(new WsMessage(
                "challenge_refuse",
                roomInfo.id(),
                AppLike.selfUid(),
                roomInfo.uid()), 10));
    }

    /**
     * Records the start time before going on voice so that sendVoiceOff can report how long the
     * session lasted. It sends the accept and a voice_on message, locks the ViewPager, starts
     * volume listening on the host and cancels the follower timer.
     */
    private void acceptVoiceInvite() {
        voiceStartTime = System.currentTimeMillis();
        eventBus.post(new SendMessageEvent(new WsMessage("voice_invite_accept", roomInfo.id(), AppLike.selfUid(), roomInfo.uid()), 10));
        eventBus.post(new SendMessageEvent(new WsMessage("voice_on", roomInfo.id(), AppLike.selfUid()), 10));
        inVoice = true;
        mApplyForVoiceIv.setSelected(inVoice);
        hostActivity.setCanSlideViewPager(!inVoice);
        hostActivity.listenMyVolume(inVoice);
        ToastUtils.show(getString(R.string.live_has_in_voice, ""));
        removeSubscription(followerSubscription);
    }

    private void refuseVoiceInvite() {
        eventBus.post(new SendMessageEvent(new WsMessage("voice_invite_refuse", roomInfo.id(), AppLike.selfUid(), roomInfo.uid()), 10));
    }

    /**
     * The order matters: sendChallengeQuit only sends while inChallenge is still true, so clearing
     * the flag first would skip the challenge_quit message. After leaving the challenge the viewer
     * stays on voice, so inVoice is set to true and the voice button shows selected.
     */
    private void exitChallenge() {
        sendChallengeQuit();
        inChallenge = false;
        inVoice = true;
        mApplyForVoiceIv.setSelected(inVoice);
        updateChallengeUi();
        ToastUtils.show(getString(R.string.live_me_quit));
    }

    /**
     * The duration is whole seconds, truncated by integer division. For example, a start 90,500 ms
     * ago gives 90.
     */
    public void sendVoiceOff() {
        eventBus.post(new SendMessageEvent(new WsMessage("voice_off", roomInfo.id(), AppLike.selfUid()), 10));
        long duration = (System.currentTimeMillis() - voiceStartTime) / 1000;
        AppLike.getTrackManager().track("room_voice_quit", TrackParams.voiceQuitParams(roomInfo.id(), AppLike.selfUid(), duration, 1));
    }

    /**
     * When isPkEnd is true, no voice_off message is sent; only the local state and UI are reset.
     * closeVoiceByOwner takes that path because the voice_off message for this user has already
     * arrived.
     */
    private void exitVoice(boolean isPkEnd) {
        if (!isPkEnd) {
            sendVoiceOff();
        }
        mApplyForVoiceIv.setSelected(false);
        inVoice = false;
        hostActivity.setCanSlideViewPager(!inVoice);
        hostActivity.listenMyVolume(inVoice);
        ToastUtils.show(R.string.live_exit_voice);
    }

    private void closeVoiceByOwner() {
        exitVoice(true);
    }

    /**
     * Sends only while inChallenge is true. Callers must run it before clearing the flag.
     */
    private void sendChallengeQuit() {
        if (inChallenge) {
            eventBus.post(new SendMessageEvent(new WsMessage(
                    "challenge_quit",
                    roomInfo.id(),
                    AppLike.selfUid(),
                    roomInfo.uid()), 10));
        }
    }

    /**
     * Same state change as exitChallenge but without sending challenge_quit, because the owner
     * ended the challenge.
     */
    private void onChallengeKicked() {
        inChallenge = false;
        inVoice = true;
        mApplyForVoiceIv.setSelected(inVoice);
        updateChallengeUi();
        ToastUtils.show(getString(R.string.live_me_quit));
    }

    /**
     * Unlike closeVoiceByOwner, this passes false, so voice_off is still sent and the duration is
     * tracked.
     */
    private void onVoiceKicked() {
        hostActivity.exitVoice();
        exitVoice(false);
    }

    /**
     * The isAdded check prevents dismissing a dialog that was never shown or is already gone.
     */
    private void onChallengeCancel(WsMessage message) {
        if (challengeDialog != null && challengeDialog.isAdded()) {
            challengeDialog.dismissDialog();
        }
        ToastUtils.show(R.string.live_owner_cancel);
    }

    /**
     * dismissAllowingStateLoss is used because room_end can arrive after the fragment's state has
     * been saved. hostActivity may be null after clearHost.
     */
    private void onRoomEnd() {
        // The gift dialog is closed first so it does not stay over a room that has ended.
        if (giftDialog != null && giftDialog.isAdded()) {
            giftDialog.dismissAllowingStateLoss();
        }
        if (inChallenge) {
            ToastUtils.show(getString(R.string.live_me_quit));
        }
        if (inVoice) {
            ToastUtils.show(R.string.live_exit_voice);
        }

        // Stops the websocket service, clears the loading overlay and hands off to the host.
        eventBus.post(new StopWsServiceEvent(10));
        mRefreshLoadView.stopAnimation();
        mLoadingView.setVisibility(View.INVISIBLE);
        if (hostActivity != null) {
            hostActivity.liveEnd();
        }
    }

    private void cancelMessageSubscription() {
        if (messageSubscription != null && !messageSubscription.isUnsubscribed()) {
            messageSubscription.unsubscribe();
        }
    }

    /**
     * Switches the whole layout between PK mode and normal viewing. In PK mode it restarts
     * voiceStartTime, shows the opponent header, hides gift animations, chat, the voice button and
     * the viewer row, and shows the copied ops container with an animated audio icon. The else
     * branch assumes opponentViewHolder was created by an earlier PK-mode call. The instanceof
     * check is there because the icon may still be the static ic_chat_audio_3 drawable.
     */
    private void updateChallengeUi() {
        if (inChallenge) {
            voiceStartTime = System.currentTimeMillis();
            headViewHolder.onPkStart();
            if (opponentViewHolder == null) {
                opponentViewHolder = new LiveViewerOpponentHeadViewHolder(getView(), this, false, eventBus, null, userRepo);
                addViewHolder(opponentViewHolder);
            }
            opponentViewHolder.show();
            opponentViewHolder.startAnimation();
            giftAnimHolder.setVisibility(View.GONE);
            chatHolder.setVisibility(View.GONE);
            mOpsContainerCopy.setVisibility(View.VISIBLE);
            mAudioIv.setImageResource(R.drawable.chat_audio_anim);
            ((AnimationDrawable) mAudioIv.getDrawable()).start();
            mApplyForVoiceIv.setVisibility(View.GONE);
            mViewerLl.setVisibility(View.GONE);
        } else {
            headViewHolder.onPkEnd();
            opponentViewHolder.hide();
            opponentViewHolder.stopAnimation();
            giftAnimHolder.setVisibility(View.VISIBLE);
            chatHolder.setVisibility(View.VISIBLE);
            mOpsContainerCopy.setVisibility(View.GONE);
            if (mAudioIv.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) mAudioIv.getDrawable()).stop();
            }
            mAudioIv.setImageResource(R.drawable.ic_chat_audio_3);
            mApplyForVoiceIv.setVisibility(View.VISIBLE);
            mViewerLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A user joining voice is loaded with the opponent flag false, and the event is also echoed in
     * chat.
     */
    private void onVoiceOn(WsMessage message) {
        presenter.loadVoiceUser(message.getSender_info().uid(), false);
        chatHolder.addMessage(message);
    }

    /**
     * If no match message has cancelled this timer within 3 seconds, posts StopWsServiceEvent(3).
     * onCollaboration and onFight remove the subscription first, so the check inside the callback
     * skips the post once a match has started.
     */
    private void startTimeoutTimer() {
        timeoutSubscription = rx.Observable.timer(3L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .subscribe(aLong -> {
                    if (timeoutSubscription != null && !timeoutSubscription.isUnsubscribed()) {
                        eventBus.post(new StopWsServiceEvent(3));
                    }
                }, RxUtils.NetErrorProcessor);
        addSubscription(timeoutSubscription);
    }

    /**
     * The keys "roomInfo" and "chatChannel" must match the ones read in initView.
     */
    public static LiveViewerFragment newInstance(RoomInfo roomInfo, String roomKey) {
        LiveViewerFragment fragment = new LiveViewerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("roomInfo", roomInfo);
        bundle.putString("chatChannel", roomKey);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads the static flags, so it reports the state left by whichever instance last changed
     * them.
     */
    public static boolean isInChallengeOrVoice() {
        return inChallenge || inVoice;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_viewer;
    }

    /**
     * Action 0 refuses. Action 1 first dismisses any open voice-invite dialog so the two prompts
     * do not stack, then runs the login check and microphone permission check. The challenge is
     * accepted only if permission is granted; a denial or error sends challenge_refuse.
     */
    private void showChallengeDialog(WsMessage wsMessage) {
        challengeDialog = LiveActionDialog.newInstance(2);
        challengeDialog.setOnActionListener(integer -> {
            switch (integer) {
                case 0:
                    refuseChallenge();
                    break;
                case 1:
                    if (voiceInviteDialog != null && voiceInviteDialog.isAdded()) {
                        voiceInviteDialog.dismissDialog();
                    }
                    checkLoginThenRequest(() -> acceptChallenge(), () -> refuseChallenge());
                    break;
            }
        });
        challengeDialog.show(getChildFragmentManager(), "LiveActionDialog");
    }

    /**
     * An earlier invite dialog is dismissed before a new one replaces the field. When
     * authentication is needed, action 1 only opens the auth dialog and sends neither an accept
     * nor a refuse.
     */
    private void showVoiceInviteDialog(WsMessage wsMessage) {
        if (voiceInviteDialog != null && voiceInviteDialog.isAdded()) {
            voiceInviteDialog.dismissDialog();
        }
        voiceInviteDialog = LiveActionDialog.newInstance(3);
        voiceInviteDialog.setOnActionListener(integer -> {
            switch (integer) {
                case 0:
                    refuseVoiceInvite();
                    break;
                case 1:
                    if (AuthCheckUtils.needAuth()) {
                        AuthDialogFragment.newInstance("live").show(getChildFragmentManager(), "AuthDialogFragment");
                    } else {
                        checkLoginThenRequest(() -> acceptVoiceInvite(), () -> refuseVoiceInvite());
                    }
                    break;
            }
        });
        voiceInviteDialog.show(getChildFragmentManager(), "LiveActionDialog");
    }

    /**
     * Builds child 0 of the avatar row: a PK view with both heads when the room has an opponent,
     * otherwise the publisher's own avatar, and then appends the divider. Other code relies on
     * child 0 being this view: it reads or replaces getChildAt(0).
     */
    private void initOpponentViews() {
        if (roomInfo.opponent_user() != null) {
            addPkView(roomInfo.user(), roomInfo.opponent_user());
            opponentUid = roomInfo.opponent_user().uid();
        } else {
            addViewerView(roomInfo.user(), 0, true);
        }
        addDividerView();
    }

    /**
     * The divider is 1.5 dp by 8 dp with 7.5 dp of margin on each side. It gets no tag, and
     * addViewer finds the insertion point by looking for the first untagged child.
     */
    private void addDividerView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtils.dp2px(1.5f), DensityUtils.dp2px(8));
        View divider = new View(getContext());
        divider.setBackgroundResource(R.drawable.bg_game_result_divider);
        params.leftMargin = DensityUtils.dp2px(7.5f);
        params.rightMargin = DensityUtils.dp2px(7.5f);
        mViewersContainer.addView(divider, params);
    }

    /**
     * Inflates the two-head PK layout and inserts it at index 0, tagged with the publisher's uid.
     * The publisher head opens the user card with true and the opponent head with false. This
     * overload takes the opponent as a BasicUser from roomInfo.
     */
    private void addPkView(BasicUser pubUser, BasicUser opponentUser) {
        View pkHolder = LayoutInflater.from(getContext()).inflate(R.layout.item_viewer_pk, null);

        PendantView mPublisherHead = (PendantView) pkHolder.findViewById(R.id.mPublisherHead);
        ImageView mPublisherState = (ImageView) pkHolder.findViewById(R.id.mStateIv);
        PulsatorLayout mPublisherPl = (PulsatorLayout) pkHolder.findViewById(R.id.mPulsatorLayout);

        mPublisherHead.setImageURI(ImageUrlUtils.thumbnail(pubUser.avatar_url(), DensityUtils.dp2px(40)));
        mPublisherHead.setPendantURI(pubUser.pendant_static_decoration_url());
        GiftModeUtils.setGenderState(mPublisherState, pubUser.gender(), false);
        GiftModeUtils.setPulseColor(mPublisherPl, pubUser.gender());

        mPublisherHead.setOnClickListener(v -> showUserInfoCard(pubUser.uid(), roomInfo.id(), true));

        PendantView mOpponentHead = (PendantView) pkHolder.findViewById(R.id.mOpponentHead);
        ImageView mOpponentState = (ImageView) pkHolder.findViewById(R.id.mOpponentState);
        PulsatorLayout mOpponentPl = (PulsatorLayout) pkHolder.findViewById(R.id.mOpponentPl);

        mOpponentHead.setImageURI(ImageUrlUtils.thumbnail(opponentUser.avatar_url(), DensityUtils.dp2px(40)));
        mOpponentHead.setPendantURI(opponentUser.pendant_static_decoration_url());
        GiftModeUtils.setGenderState(mOpponentState, opponentUser.gender(), false);
        GiftModeUtils.setPulseColor(mOpponentPl, opponentUser.gender());

        mOpponentHead.setOnClickListener(v -> showUserInfoCard(opponentUser.uid(), roomInfo.id(), false));

        pkHolder.setTag(pubUser.uid());
        mViewersContainer.addView(pkHolder, 0);
    }

    /**
     * Same layout and rules as the BasicUser overload. It is used by removeViewer when a loaded
     * UserInfoModel becomes the opponent.
     */
    private void addPkView(BasicUser pubUser, UserInfoModel opponentUser) {
        View pkHolder = LayoutInflater.from(getContext()).inflate(R.layout.item_viewer_pk, null);

        PendantView mPublisherHead = (PendantView) pkHolder.findViewById(R.id.mPublisherHead);
        ImageView mPublisherState = (ImageView) pkHolder.findViewById(R.id.mStateIv);
        PulsatorLayout mPublisherPl = (PulsatorLayout) pkHolder.findViewById(R.id.mPulsatorLayout);

        mPublisherHead.setImageURI(ImageUrlUtils.thumbnail(pubUser.avatar_url(), DensityUtils.dp2px(40)));
        mPublisherHead.setPendantURI(pubUser.pendant_static_decoration_url());
        GiftModeUtils.setGenderState(mPublisherState, pubUser.gender(), false);
        GiftModeUtils.setPulseColor(mPublisherPl, pubUser.gender());

        mPublisherHead.setOnClickListener(v -> showUserInfoCard(pubUser.uid(), roomInfo.id(), true));

        PendantView mOpponentHead = (PendantView) pkHolder.findViewById(R.id.mOpponentHead);
        ImageView mOpponentState = (ImageView) pkHolder.findViewById(R.id.mOpponentState);
        PulsatorLayout mOpponentPl = (PulsatorLayout) pkHolder.findViewById(R.id.mOpponentPl);

        mOpponentHead.setImageURI(ImageUrlUtils.thumbnail(opponentUser.avatar_url(), DensityUtils.dp2px(40)));
        mOpponentHead.setPendantURI(opponentUser.pendant_static_decoration_url());
        GiftModeUtils.setGenderState(mOpponentState, opponentUser.gender(), false);
        GiftModeUtils.setPulseColor(mOpponentPl, opponentUser.gender());

        mOpponentHead.setOnClickListener(v -> showUserInfoCard(opponentUser.uid(), roomInfo.id(), false));

        pkHolder.setTag(pubUser.uid());
        mViewersContainer.addView(pkHolder, 0);
    }

    /**
     * With an opponent, only the opponent state icon inside the PK view at child 0 is cleared.
     * Otherwise, every child's mStateIv animation is cleared, and children without that id, such
     * as the divider, return null and are skipped.
     */
    private void clearViewerAnimations() {
        if (opponentUid != 0) {
            View pkHolder = mViewersContainer.getChildAt(0);
            if (pkHolder != null) {
                ImageView opponentState = (ImageView) pkHolder.findViewById(R.id.mOpponentState);
                if (opponentState != null) {
                    opponentState.clearAnimation();
                }
            }
        } else {
            int count = mViewersContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                ImageView state = (ImageView) mViewersContainer.getChildAt(i).findViewById(R.id.mStateIv);
                if (state != null) {
                    state.clearAnimation();
                }
            }
        }
    }

    /**
     * The next two overloads insert at the given index with the uid taken from the user. The PK
     * and viewer code paths use different model types.
     */
    private void addViewerView(BasicUser user, int position, boolean showGender) {
        mViewersContainer.addView(createViewerView(user.uid(), user, user.gender(), showGender), position);
    }

    private void addViewerView(UserInfoModel user, int position, boolean showGender) {
        mViewersContainer.addView(createViewerView(user.uid(), user, user.gender(), showGender), position);
    }

    /**
     * Every viewer view is tagged with the uid as a boxed Long. Later code reads the tag back with
     * (long) child.getTag(), so the tag must stay a Long or those casts throw. When showGender is
     * false the state icon is hidden, which is how seat users appear. The click passes whether the
     * uid differs from the room owner's.
     */
    private View createViewerView(long uid, UserInfoModel user, int gender, boolean showGender) {

        View viewerHolder = LayoutInflater.from(getContext()).inflate(R.layout.item_viewer, null);
        SimpleDraweeView mAvatar = (SimpleDraweeView) viewerHolder.findViewById(R.id.mAvatar);
        PendantView mPendantView = (PendantView) viewerHolder.findViewById(R.id.mPendantView);
        ImageView mState = (ImageView) viewerHolder.findViewById(R.id.mStateIv);
        PulsatorLayout mPulsatorLayout = (PulsatorLayout) viewerHolder.findViewById(R.id.mPulsatorLayout);
        GiftModeUtils.setPulseColor(mPulsatorLayout, gender);

        mAvatar.setImageURI(ImageUrlUtils.thumbnail(user.avatar_url(), DensityUtils.dp2px(40)));
        mPendantView.setPendantURI(user.pendant_static_decoration_url());

        if (showGender) {
            GiftModeUtils.setGenderState(mState, gender, false);
        } else {
            mState.setVisibility(View.GONE);
        }

        viewerHolder.setTag(uid);
        viewerHolder.setOnClickListener(v -> showUserInfoCard(uid, roomInfo.id(), uid != roomInfo.uid()));
        return viewerHolder;
    }

    /**
     * Fades the view from full opacity to 0.6 and back over 3 seconds, shaped by
     * AlphaPulseInterpolator. Each speak event starts a new animator.
     */
    private void playAlphaAnimation(ImageView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.6f, 1f);
        animator.setDuration(3000);
        animator.setInterpolator(new AlphaPulseInterpolator());
        animator.start();
    }

    /**
     * A new opponent has its uid recorded and is loaded with the opponent flag true. When the
     * opponent leaves, the old uid is reported before opponentUid is reset to 0, because the reset
     * would otherwise lose it. Child 0 is then swapped from the PK view back to the publisher-only
     * view.
     */
    private void onOpponentChange(WsMessage<ReceiveOpponentData> wsMessage) {
        SenderInfo user = wsMessage.getData().opponent_user_info();
        if (user != null) {
            opponentUid = user.uid();
            presenter.loadVoiceUser(opponentUid, true);
            chatHolder.addMessage(wsMessage);
        } else {
            presenter.loadVoiceUser(opponentUid, false);
            opponentUid = 0;
            mViewersContainer.removeViewAt(0);
            addViewerView(roomInfo.user(), 0, true);
        }
    }

    /**
     * The head holder is registered with addViewHolder and must exist before setupLiveViews and
     * the presenter callbacks that update follow state, tags and rank.
     */
    private void initHeadViewHolder(View view) {
        headViewHolder = new LiveViewerHeadViewHolder(view, this, getChildFragmentManager());
        headViewHolder.setPublisher(roomInfo.user());
        addViewHolder(headViewHolder);

        initChatViews(view);
    }

    /**
     * Dependencies are injected before the presenter is taken from the same component.
     */
    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = getComponent(ScreenLiveComponent.class);
        component.inject(this);
        presenter = component.liveViewerPresenter();
    }

    /**
     * roomInfo must be read first, since every later step uses it. The red envelope from the room
     * is shown and refreshed, and the game is either loaded by id or built straight from the
     * room's latest-game fields. The head holder is created before setupLiveViews and the chat
     * server starts. Follow and backpack checks run only for a logged-in user.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        roomInfo = getArguments().getParcelable("roomInfo");
        roomKey = getArguments().getString("chatChannel");

        LiveRoomHolder.setRoomInfo(roomInfo);
        redEnvelopDetail = roomInfo.red_envelope();

        initRedEnvelopView(view);

        if (redEnvelopDetail != null) {
            redEnvelopHolder.refresh();
            presenter.loadRedEnvelope(redEnvelopDetail.id());
        }

        // A non-empty game room id switches the entry button to the AmongSchoolMulti game.
        GameAmongSchool gameAmongSchool = roomInfo.game_among_school();
        if (gameAmongSchool != null && !TextUtils.isEmpty(roomInfo.game_among_school().game_room_id())) {
            presenter.loadGame("AmongSchoolMulti", false);
        }

        if (roomInfo.latest_game_name() == null) {
            presenter.loadGame(roomInfo.latest_game_id(), false);
        } else {
            GameInfo gameInfo = GameInfo.createGameInfo(roomInfo.latest_game_name(),
                    roomInfo.latest_game_icon_url(), roomInfo.latest_game_to_url_android());
            mGameThumb.setImageURI(ImageUrlUtils.thumbnail(gameInfo.icon_url(), DensityUtils.dp2px(30)));
            // gameMode is only assigned further down, so the room mode is read directly from
            // roomInfo.mode() here.
            if (roomInfo.mode() != 0 && !inChallenge) {
                mGotoGameFl.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(roomInfo.latest_game_button_text())) {
                    TextView mGotoTv = (TextView) mGotoGameFl.findViewById(R.id.mGotoTv);
                    mGotoTv.setText(roomInfo.latest_game_button_text());
                }
            }
            showGame(gameInfo, false);
        }

        // Only after the game setup above come the room info, head holder, viewer row, chat server
        // and gift rank.
        presenter.loadRoomInfo();

        initHeadViewHolder(view);

        setupLiveViews();

        startChatServer();

        presenter.loadGiftRank(roomInfo.id());

        // Mode 0 shows the voice background; any other mode hides it.
        gameMode = roomInfo.mode();
        mVoiceBg.setVisibility(gameMode == 0 ? View.VISIBLE : View.GONE);

        if (AppLike.isLogin()) {
            presenter.getIsOftenOnLook(roomInfo.id());
            presenter.checkBackpackGifts();
        }
    }

    /**
     * Without login, the flower and pick-me buttons only trigger the host's safeAction(null). With
     * login, the gift list is requested, and onGiftListLoaded later replaces those listeners with
     * the real gift bindings.
     */
    private void setupLiveViews() {
        initOpponentViews();
        presenter.refreshUser(roomInfo.user().uid());
        if (AppLike.isLogin()) {
            presenter.loadGifts(getContext());
        } else {
            mFlowerView.setOnClickListener(v -> hostActivity.safeAction(null));
            mPickMeView.setOnClickListener(v -> hostActivity.safeAction(null));
        }
        mFlowerView.setPlaceHolderImage(R.drawable.ic_gift_flower);
        mPickMeView.setPlaceHolderImage(R.drawable.ic_gift_pick_me);
    }

    @Override
    public void showBackpackGuide(Integer expireCount) {
        showBackpackGiftGuide(mBackpackGiftGuide, expireCount);
    }

    @Override
    public void sendDefaultGift(Gift gift) {
        dispatchGift(roomInfo.uid(), gift, roomInfo.id(), 1, 0, null);
    }

    @Override
    public void showGame(GameInfo gameInfo, boolean fromPush) {
        this.gameInfo = gameInfo;
        if ("AmongSchoolMulti".equals(gameInfo.id())) {
            mGameThumb.setImageURI(ImageUrlUtils.thumbnail(gameInfo.icon_url(), DensityUtils.dp2px(30)));
            mGotoGameFl.setVisibility(View.VISIBLE);
        }
        if (fromPush) {
            subscribeMessages();
            SocketUtils.startAgainGame(getContext(), gameInfo.id(), roomInfo.uid());
            startTimeoutTimer();
        }
    }

    @Override
    public void addViewer(UserInfoModel user) {
        removeAudienceUser(user);
        audienceList.add(user);
        int position = 0;
        int childCount = mViewersContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View viewHolder = mViewersContainer.getChildAt(i);
            if (viewHolder.getTag() == null) {
                position = i;
                break;
            }
        }
        addViewerView(user, position, true);
    }

    /**
     * Drops the departing user from audienceList and from the avatar row.
     */
    private void onVoiceOff(WsMessage message) {
        Iterator<UserInfoModel> iterator = audienceList.iterator(); // 移除离开/挂断通话的观众
        while (iterator.hasNext()) {
            UserInfoModel user = iterator.next();
            if (user.uid() == message.getSender_info().uid()) {
                iterator.remove();
            }
        }
        // Matching children are collected first and removed afterwards, so removing does not shift
        // the indices of the loop that is scanning them.
        List<View> needRemove = new ArrayList<>();
        int count = mViewersContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mViewersContainer.getChildAt(i);
            if (child.getTag() != null && message.getSender_info().uid() == (long) child.getTag()) {
                needRemove.add(child);
            }
        }
        for (int j = 0; j < needRemove.size(); j++) {
            mViewersContainer.removeView(needRemove.get(j));
        }
        chatHolder.addMessage(message);
    }

    @Override
    public void showSeatUsers(List<UserInfoModel> datas) {
        seatUsers = datas;
        for (int i = 0; i < datas.size(); i++) {
            int count = mViewersContainer.getChildCount();
            addViewerView(datas.get(i), count, false);
        }
    }

    @Override
    public void showViewers(List<UserInfoModel> users) {

        audienceList = users;

        for (int index = 0; index < users.size(); index++) {
            addViewerView(users.get(index), index + 1, true);
        }

        startUserListPolling();
    }

    @Override
    public void removeViewer(UserInfoModel user) {
        removeAudience(user);
        mViewersContainer.removeViewAt(0);
        addPkView(roomInfo.user(), user);
    }

    @Override
    public void updateFollowState(boolean followed) {
        super.updateFollowState(followed);
        headViewHolder.setFollowed(followed);
    }

    @Override
    public void updateHeadTags(List<String> tags) {
        headViewHolder.setTags(tags);
    }

    @Override
    public void updateGiftRank(com.dalvebex.model.user_info.types.GiftRankInfo info) {
        headViewHolder.setGiftRank(info);
    }

    @Override
    public void showRedEnvelopeRain(long redEnvelopId) {
    }

    @Override
    public void onGiftListLoaded(List<Gift> gifts) {

        mFlowerView.setOnClickListener(null);
        mPickMeView.setOnClickListener(null);

        for (Gift gift : gifts) {
            if (TextUtils.equals(gift.id(), FLOWER_GIFT_ID)) {
                mFlowerView.bind(eventBus, integer -> {
                    if (AuthCheckUtils.isTeenagerMode()) {
                        ToastUtils.show(R.string.teenager_forbbiden_gift);
                        AppLike.getTrackManager().track("teenager_mode_intercept", TrackParams.bannerShowParams("gift"));
                        return;
                    }
                    if (!BadgeManager.isShown(FLOWER_GIFT_ID)) {
                        SendGiftConfirmDialog.newInstance(FLOWER_GIFT_ID).show(getChildFragmentManager(), "SendGiftConfirmDialog");
                    } else {
                        dispatchGift(roomInfo.uid(), gift, roomInfo.id(), integer, 0, null);
                    }
                });
            }
            if (TextUtils.equals(gift.id(), PICK_GIFT_ID)) {
                mPickMeView.bind(eventBus, integer -> {
                    if (!BadgeManager.isShown(PICK_GIFT_ID)) {
                        SendGiftConfirmDialog.newInstance(PICK_GIFT_ID).show(getChildFragmentManager(), "SendGiftConfirmDialog");
                    } else {
                        dispatchGift(roomInfo.uid(), gift, roomInfo.id(), integer, 0, null);
                    }
                });
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        if (mRefreshLoadView != null) {
            mRefreshLoadView.stopAnimation();
            mLoadingView.setVisibility(View.INVISIBLE);
            startChatServer();
        }
    }

    @Override
    public void showLoadingError() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            mLoadingTxt.setText(R.string.live_net_failed);
            mRefreshLoadView.startAnimation();
            eventBus.post(new StopWsServiceEvent(10));
        }
    }

    /**
     * Cuts names longer than seven characters. For example, "abcdefghij" becomes "abcdefg..."; a
     * name of seven characters or fewer is returned as is.
     */
    private String ellipsize(String str) {
        if (str.length() > 7) {
            str = str.substring(0, 7) + "...";
        }
        return str;
    }

    @Override
    public void showQuitOpponentDialog() {
        new TipsFragment.Builder(getContext())
                .setContent(getString(R.string.live_me_quit_as_opponent, ellipsize(roomInfo.user().username())))
                .setPositiveText(R.string.live_me_quit_sure)
                .setNegativeText(R.string.live_me_quit_cancel)
                .setPositiveListener(v -> exitChallenge())
                .show(getChildFragmentManager());
    }

    @Override
    public void openFullScreenDynamic() {
        hostActivity.safeAction(() -> startActivity(DynamicActFullScreenActivity.newIntent(getContext(), WebUrls.roomGiftRankUrl(roomInfo.id(), AppLike.token()))));
    }

    @Override
    public void openOwnerCard() {
        showUserInfoCard(roomInfo.user().uid(), roomInfo.id(), false);
    }

    @Override
    protected void clearHost() {
        super.clearHost();
        hostActivity = null;
    }

    @Override
    public void onBackPressed() {
        if (inChallenge) {
            showQuitOpponentDialog();
        } else {
            exit();
        }
    }

    @OnClick(R.id.mApplyForVoiceIv)
    public void onApplyForVoiceClick() {
        hostActivity.safeAction(() -> {
            if (AuthCheckUtils.needAuth()) {
                AuthDialogFragment.newInstance("live").show(getChildFragmentManager(), "AuthDialogFragment");
                return;
            }
            if (inVoice) {
                showExitVoiceDialog();
            } else {
                int type = gameMode == 1 ? 0 : 1;
                LiveActionDialog actionDialog = LiveActionDialog.newInstance(type);
                actionDialog.setOnActionListener(voice -> {
                    if (voice == 1) {
                        if (canRequestVoice) {
                            requestVoice();
                        }
                    }
                });
                actionDialog.show(getChildFragmentManager(), "LiveActionDialog");
            }
        });
    }

    @OnClick({R.id.mGiftIvCopy, R.id.mGiftLl})
    public void onGiftIvCopyClick() {
        onGiftClick();
    }

    @OnClick(R.id.mInviteLl)
    public void onInviteClick() {
        shareLive();
    }

    @OnClick(R.id.mGotoGameFl)
    public void onGotoGameClick() {
        hostActivity.safeAction(() -> {
            if ("AmongSchoolMulti".equals(gameInfo.id())) {
                String game_room_password = roomInfo.game_among_school().game_room_password();
                String router = "dalvebex://games/AmongSchoolMulti/start/roomid" + roomInfo.game_among_school().game_room_id() + "_isPassword";
                if (TextUtils.isEmpty(game_room_password)||"0".equals(game_room_password)) {
                    router += "0";
                } else {
                    router += "1";
                }
                webRouter.handleDeepLink(getContext(), router);
                this.hostActivity.exit();
            } else {
                if (inVoice) {
                    exitVoice(false);
                }
                Activity activity = getActivity();
                if (activity != null && !activity.isFinishing()) {
                    if (gameInfo != null) {
                        if ("Challenge".equals(gameInfo.id())) {
                            startActivity(GameChallengeActivity.getInstance(getContext().getApplicationContext()));
                        } else if ("ChallengeSingle".equals(gameInfo.id())) {
                            startActivity(GameChallengeSingleActivity.getInstance(getContext().getApplicationContext()));
                        } else {
                            if ("advert".equals(gameInfo.id())) {
                                startActivity(DynamicActFullScreenActivity.newToHomeIntent(getContext().getApplicationContext(), gameInfo.html_url(), true, true));
                            } else {
                                startActivity(GameDetailActivity.newIntent(getContext(), gameInfo));
                            }
                        }
                        if (hostActivity != null) {
                            hostActivity.exit();
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean isParty() {
        return false;
    }

    @Override
    public void exit() {
        if (!BadgeManager.isShown("live_change_publisher_guide")) {
            if (mChangeLiveGuideVs != null && mChangeLiveGuideVs.getParent() != null) {
                changeLiveGuideView = mChangeLiveGuideVs.inflate();
                changeLiveGuideView.setOnClickListener(v -> {
                    BadgeManager.markShown("live_change_publisher_guide");
                    v.setVisibility(View.GONE);
                });
            }
        } else {
            if (inVoice) {
                exitVoice(false);
            }
            if (hostActivity != null) {
                hostActivity.exit();
            }
        }
    }

    @Override
    public void hideLiveHeader() {
        mLiveHeader.setVisibility(View.INVISIBLE);
        mLiveViewerChat.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showLiveHeader() {
        mLiveHeader.setVisibility(View.VISIBLE);
        mLiveViewerChat.setVisibility(View.VISIBLE);
    }

    /**
     * Runs the login check first, and only after it passes requests the microphone permission,
     * which then runs granted or failed.
     */
    private void checkLoginThenRequest(rx.functions.Action0 granted, rx.functions.Action0 failed) {
        LoginChecker.check(getContext(), getChildFragmentManager(), AppLike.selfInfo(), () -> requestRecordPermission(granted, failed));
    }

    // asks for the microphone permission, then runs granted or failed
    private void requestRecordPermission(rx.functions.Action0 granted, rx.functions.Action0 failed) {
        // A stream error is treated like a denial: the same error toast is shown and failed runs,
        // and only then is the throwable handed to the ignore processor. The subscription is
        // registered with addSubscription.
        addSubscription(new com.tbruyelle.rxpermissions.RxPermissions(getActivity())
                .request("android.permission.RECORD_AUDIO")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isGranted -> {
                    if (!isGranted) {
                        ToastUtils.showError(R.string.send_audio_request_permission_fail);
                        failed.call();
                    } else {
                        granted.call();
                    }
                }, throwable -> {
                    ToastUtils.showError(R.string.send_audio_request_permission_fail);
                    failed.call();
                    RxUtils.IgnoreErrorProcessor.call(throwable);
                }));
    }

    /**
     * The opponent is removed from the list so the presenter does not load them as an ordinary
     * voice user. Long.valueOf makes remove() delete by value rather than by index. An empty or
     * missing list falls back to user-list polling.
     */
    private void onVoiceUserList(WsMessage<VoiceListData> message) {
        List<Long> onLineUsers = message.getData().user_list();
        if (onLineUsers != null && onLineUsers.size() != 0) {
            onLineUsers.remove(Long.valueOf(opponentUid));
            ((LiveViewerPresenter) presenter).loadVoiceUsers(onLineUsers);
        } else {
            startUserListPolling();
        }
    }

    /**
     * Handles a collaboration match: the listener, the timeout and the websocket service are
     * stopped before the game launches, so no second match is handled. The opponent type is fixed
     * to "real", while onFight takes it from the message.
     */
    private void onCollaboration(CollaborationData data) {
        cancelMessageSubscription();
        removeSubscription(timeoutSubscription);
        eventBus.post(new StopWsServiceEvent(3));
        statisticRepo.gameRecords(data.collaboration().game_id(), "game_match", data.user().uid(), "live", AppLike.selfUid(), getContext().getApplicationContext());
        GameLauncher.with(this)
                .setGameInfo(gameInfo, "double_match", data.collaboration().server_url(), 0L)
                .setOpponent(data.user(), data.collaboration().id(), data.collaboration().room_id(), "real")
                .setLive(true)
                .start();
    }

    /**
     * Same sequence as onCollaboration but for a fight, with the user type taken from the fight
     * data.
     */
    private void onFight(FightData fightData) {
        cancelMessageSubscription();
        removeSubscription(timeoutSubscription);
        eventBus.post(new StopWsServiceEvent(3));
        statisticRepo.gameRecords(fightData.fight().game_id(), "game_match", fightData.user().uid(), "live", AppLike.selfUid(), getContext().getApplicationContext());
        GameLauncher.with(this)
                .setGameInfo(gameInfo, "double_match", fightData.fight().server_url(), 0L)
                .setOpponent(fightData.user(), fightData.fight().id(), fightData.fight().room_id(), fightData.user_type())
                .setLive(true)
                .start();
    }

    @Override
    protected void onSocketConnected() {
        eventBus.post(new SendMessageEvent(new WsMessage(
                "voice_user_list",
                roomInfo.id(),
                AppLike.selfUid()), 10));
    }

    @Override
    public void sendText(String msg) {
        presenter.sendText(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveViewerEvent(LiveViewerEvent viewerEvent) {
        if ("TAG_EXIT".equals(viewerEvent.getType())) {
            exitChallenge();
        } else if ("TAG_LOGIN".equals(viewerEvent.getType())) {
            eventBus.post(new StopWsServiceEvent(10));
            startChatServer();
            presenter.loadGifts(getContext());
            chatHolder.setSelfAvatar(AppLike.selfAvatar());
        } else if ("TAG_SCROLL".equals(viewerEvent.getType())) {
            if (changeLiveGuideView != null && changeLiveGuideView.getVisibility() == View.VISIBLE) {
                BadgeManager.markShown("live_change_publisher_guide");
                changeLiveGuideView.setVisibility(View.GONE);
            }
        } else if ("TAG_FOLLOW".equals(viewerEvent.getType())) {
            eventBus.post(new SendMessageEvent(new WsMessage("new_follow", roomInfo.id(), AppLike.selfUid()), 10));
        }
    }

    @Override
    public void onDestroyView() {
        clearViewerAnimations();
        sendChallengeQuit();
        inChallenge = false;
        inVoice = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (opponentViewHolder != null) {
            opponentViewHolder.stopAnimation();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (opponentViewHolder != null && opponentViewHolder.isShowing()) {
            opponentViewHolder.startAnimation();
        }
        super.onResume();
    }

    @Override
    public void onUserStatusChanged(long userId) {
        presenter.refreshUser(userId);
    }

    @Override
    public void onLeaveRoom() {
        // do nothing
    }

    @Override
    public void onOpponentCardClosed() {
    }

    @Override
    public void dispatchGift(long receiverId, Gift gift, long unusedRoomId, int count, Integer gift_mode, long[] unusedUids) {
        presenter.sendGift(receiverId, gift, roomInfo.id(), count, roomInfo.uid() == receiverId ? 0 : 1);
    }

    @Override
    public void dispatchMultiSendGift(long receiverId, Gift gift, long unusedRoomId, MultiSend gift_style, Integer gift_mode, long[] unusedUids) {
        presenter.sendMultiGift(receiverId, gift, roomInfo.id(), gift_style, roomInfo.uid() == receiverId ? 0 : 1);
    }

    @Override
    public void sendTextToRoom(long touid, String msg, long roomId) {
        presenter.sendTextTo(touid, msg, roomId);
    }

    /**
     * Game mode hides the voice background; onGameModeEnd shows it again.
     */
    private void onGameModeStart(WsMessage message) {
        gameMode = 1;
        chatHolder.addMessage(message);
        mVoiceBg.setVisibility(View.GONE);
    }

    /**
     * Multi lucky gifts reach chat after 10 seconds, while plain lucky gifts take 5. Each timer is
     * registered with addSubscription.
     */
    private void onMultiLuckyGift(WsMessage<GiftData> message) {
        addSubscription(rx.Observable.timer(10L, TimeUnit.SECONDS).compose(RxUtils.rxSchedulerHelper()).subscribe(aLong -> chatHolder.addMessage(message)));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUsersSpeakEvent(SpeakEvent spaking) {
        if (spaking.getUid() == opponentUid) {
            View pkHolder = mViewersContainer.getChildAt(0);
            PulsatorLayout opponent = (PulsatorLayout) pkHolder.findViewById(R.id.mOpponentPl);
            startPulse(opponent);
            ImageView oppenentState = (ImageView) pkHolder.findViewById(R.id.mOpponentState);
            playAlphaAnimation(oppenentState);
        } else {
            int count = mViewersContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = mViewersContainer.getChildAt(i);
                if (child.getTag() != null &&
                        (long) child.getTag() == spaking.getUid()) {
                    PulsatorLayout pl = (PulsatorLayout) child.findViewById(R.id.mPulsatorLayout);
                    startPulse(pl);
                    ImageView animView = (ImageView) child.findViewById(R.id.mStateIv);
                    playAlphaAnimation(animView);
                }
            }
        }
    }

    /**
     * Starts the pulse ring and fades the image view returned by GiftModeUtils.pulse.
     */
    private void startPulse(PulsatorLayout pulsatorLayout) {
        ImageView stateView = GiftModeUtils.pulse(pulsatorLayout, null);
        playAlphaAnimation(stateView);
    }

    // --------------------------------------------------------websocket---------------------------------------------------------------------

    @Override
    public void dispatchMessage(WsMessage message) {
        // Message types not listed fall through to the default case and are ignored.
        switch (message.getType()) {
            case "online":
                showOnlineMessage(message);
                break;
            case "chat":
            case "new_follow":
            case "new_giver":
            case "first_giver":
            case "red_envelope_snatch":
            case "room_warning":
                chatHolder.addMessage(message);
                break;
            // The next cases keep the red envelope in step with the room. A new envelope replaces
            // the detail, end and overtime clear it, and start calls snatchStart() on the current
            // detail, so it relies on a detail already set by initView or red_envelope_new.
            case "red_envelope_new":
                redEnvelopDetail = ((RedEnvelopesData) message.getData()).mapInfo(false, roomInfo.id());
                redEnvelopHolder.refresh();
                chatHolder.addMessage(message);
                break;
            case "red_envelope_end":
                redEnvelopDetail = null;
                redEnvelopHolder.refresh();
                chatHolder.addMessage(message);
                break;
            case "red_envelope_start":
                redEnvelopDetail = redEnvelopDetail.snatchStart();
                redEnvelopHolder.refresh();
                redEnvelopHolder.showSnatch();
                break;
            case "red_envelope_overtime":
                redEnvelopDetail = null;
                redEnvelopHolder.refresh();
                break;
            case "chat_history":
                chatHolder.addHistory(message);
                break;
            case "star":
                chatHolder.addMessage(message);
                break;
            case "directional_gift_text":
            case "directional_all_seat_gift_text":
                chatHolder.addMessage(message);
                break;
            case "sync":
                onSync(message);
                break;
            case "room_gift_rank_change":
                presenter.loadGiftRank(roomInfo.id());
                break;
            case "game_mode_start":
                onGameModeStart(message);
                break;
            case "gift":
            case "directional_gift":
            case "all_seat_gift":
                giftAnimHolder.showGift(message, null);
                break;
            case "multi_lucky_gift":
                onMultiLuckyGift(message);
                break;
            case "lucky_gift":
                onLuckyGift(message);
                break;
            case "user_list":
                onUserList(message);
                break;
            case "voice_user_list":
                onVoiceUserList(message);
                break;
            case "voice_request":
                chatHolder.addMessage(message);
                break;
            case "meet_to_room_gift_whole":
            case "activity_gift_whole":
            case "room_common_whole":
                giftMessageHolder.show(message);
                break;
            case "voice_on":
                onVoiceOn(message);
                break;
            case "game":
                onGameChanged(message);
                break;
            case "opponent_change":
                onOpponentChange(message);
                break;
            case "challenge_new":
                showChallengeDialog(message);
                break;
            case "challenge_kick":
                onChallengeKicked();
                break;
            case "challenge_cancel":
                onChallengeCancel(message);
                break;
            case "challenge_game_start":
                onChallengeGameStart(message);
                break;
            case "voice_invite":
                showVoiceInviteDialog(message);
                break;
            case "voice_kick":
                onVoiceKicked();
                break;
            case "voice_off":
                // After the common removal, a voice_off message from this same user while still on
                // voice resets local state without sending voice_off again.
                onVoiceOff(message);
                if (message.getSender_info() != null && AppLike.isMyself(message.getSender_info().uid())) {
                    if (inVoice) {
                        closeVoiceByOwner();
                    }
                }
                break;
            // leave shows the "back soon" overlay and come_back hides it.
            case "leave":
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingTxt.setText(R.string.live_be_back_soon);
                mRefreshLoadView.startAnimation();
                break;
            case "come_back":
                mRefreshLoadView.stopAnimation();
                mLoadingView.setVisibility(View.INVISIBLE);
                break;
            case "room_end":
                onRoomEnd();
                break;
            case "gift_whole":
            case "all_seat_gift_whole":
            case "lucky_gift_whole":
                notifyHolder.show(message);
                break;
            case "game_mode_end":
                onGameModeEnd(message);
                break;
            default:
                break;
        }
    }

    /**
     * Mode 0 shows the voice background and makes onApplyForVoiceClick use dialog type 1.
     */
    private void onGameModeEnd(WsMessage message) {
        gameMode = 0;
        chatHolder.addMessage(message);
        mVoiceBg.setVisibility(View.VISIBLE);
    }

    /**
     * Plain lucky gifts are added to chat after a 5-second delay.
     */
    private void onLuckyGift(WsMessage<GiftData> message) {
        addSubscription(rx.Observable.timer(5L, TimeUnit.SECONDS).compose(RxUtils.rxSchedulerHelper()).subscribe(aLong -> chatHolder.addMessage(message)));
    }

    /**
     * Drops the owner, the opponent and the viewers already shown, so only new users are loaded.
     * Long.valueOf forces remove() to delete by value, not by index. The viewer's own uid, if
     * present, is moved to the front. For example, owner 1, audience [5] and list [1, 5, 7, self]
     * leaves [self, 7]. An empty or missing list returns before the viewer count is updated.
     */
    private void onUserList(WsMessage<UserListData> message) {
        List<Long> onLineUsers = message.getData().user_list();
        if (onLineUsers == null || onLineUsers.size() == 0) {
            return;
        }
        onLineUsers.remove(Long.valueOf(roomInfo.uid()));
        if (opponentUid != 0) {
            onLineUsers.remove(Long.valueOf(opponentUid));
        }
        int size = audienceList.size();
        if (size > 0) {
            for (int index = 0; index < audienceList.size(); index++) {
                UserInfoModel audience = audienceList.get(index);
                if (onLineUsers.contains(audience.uid())) {
                    onLineUsers.remove(Long.valueOf(audience.uid()));
                }
            }
        }

        if (onLineUsers.remove(Long.valueOf(AppLike.selfUid()))) {
            onLineUsers.add(0, AppLike.selfUid());
        }
        // Before new viewers are loaded, the seat views at the end of the row are removed, one
        // child per entry in seatUsers. The viewer count and the opponent header's shared count
        // are updated even when no one new arrived.
        if (onLineUsers.size() > 0) {
            if (seatUsers.size() > 0) {
                for (int index = 0; index < seatUsers.size(); index++) {
                    int childCount = mViewersContainer.getChildCount();
                    mViewersContainer.removeViewAt(childCount - 1);
                }
            }
            ((LiveViewerPresenter) presenter).loadViewers(onLineUsers);
        }
        mViewerCount.setText(String.valueOf(message.getData().online_user_count()));
        LiveViewerOpponentHeadViewHolder.syncOnlineCount(SyncData.create(message.getData().online_user_count()));
    }

    /**
     * The first sync only seeds starClickCount and plays nothing. Later syncs play one heart per
     * new star, capped at 45, every 100 ms. For example, a count of 80 then 100 plays 20 hearts
     * over about 2 seconds, and 80 then 200 plays 45. While the chat's like animation is paused
     * the counter still advances, but no hearts play.
     */
    private void onSync(WsMessage<SyncData> message) {
        removeSubscription(syncSubscription);
        SyncData data = message.getData();
        if (starClickCount == 0) {
            starClickCount = data.star_count();
        }
        if (data.star_count() > starClickCount) {
            starDelta = data.star_count() - starClickCount;
            if (starDelta > 45) {
                starDelta = 45;
            }
            starClickCount = data.star_count();
            if (chatHolder.isLikeAnimationPaused()) {
                return;
            }
            syncSubscription = rx.Observable
                    .interval(100L, TimeUnit.MILLISECONDS)
                    .take(starDelta)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (aLong >= starDelta) {
                            removeSubscription(syncSubscription);
                        } else {
                            mLikeView.addHeart(false);
                        }
                    }, RxUtils.IgnoreErrorProcessor);
            addSubscription(syncSubscription);
        }
    }

    /**
     * Package-private; the sync timer callback reads it on each tick.
     */
    int starDelta;

    @OnClick({R.id.mStarIv, R.id.mStarTv, R.id.mStarArea})
    public void onStarClick() {
        hostActivity.safeAction(() -> {
            mLikeView.addHeart(true);
            starClickCount++;
            StarData starData;
            boolean isFirst = PreferenceUtils.getBoolean(String.valueOf(roomInfo.id()), true);
            if (isFirst) {
                starData = StarData.create(true);
                PreferenceUtils.putBoolean(String.valueOf(roomInfo.id()), false);
            } else {
                starData = StarData.create(false);
            }
            eventBus.post(new SendMessageEvent(new WsMessage("star", roomInfo.id(), starData, AppLike.selfUid()), 10));
        });
    }

    /**
     * A game message with an empty id is ignored.
     */
    private void onGameChanged(WsMessage<WsGameData> message) {
        if (!TextUtils.isEmpty(message.getData().game_id())) {
            presenter.loadGame(message.getData().game_id(), false);
        }
    }

    /**
     * Loads the challenge game with fromPush true, which goes through the showGame path that opens
     * the match listener.
     */
    private void onChallengeGameStart(WsMessage<WsGameData> message) {
        presenter.loadGame(message.getData().game_id(), true);
    }

    @Override
    public void startFollowerTimer() {
        followerSubscription = rx.Observable.timer(15L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong ->
                        eventBus.post(new SendMessageEvent(
                                new WsMessage("follower", roomInfo.id(), AppLike.selfUid(), roomInfo.uid()), 10)), RxUtils.IgnoreErrorProcessor);
        addSubscription(followerSubscription);
    }

    /**
     * Removes matching seat users and their views but leaves audienceList unchanged. addViewer
     * uses it before appending the user again.
     */
    private void removeAudienceUser(UserInfoModel user) {
        Iterator<UserInfoModel> iterator = seatUsers.iterator();
        while (iterator.hasNext()) {
            UserInfoModel seatUser = iterator.next();
            if (seatUser.uid() == user.uid()) {
                iterator.remove();
            }
        }
        removeViewerViews(user);
    }

    /**
     * Like removeAudienceUser, but also removes the user from audienceList using the model's
     * equals().
     */
    private void removeAudience(UserInfoModel user) {
        Iterator<UserInfoModel> iterator = seatUsers.iterator();
        while (iterator.hasNext()) {
            UserInfoModel seatUser = iterator.next();
            if (seatUser.uid() == user.uid()) {
                iterator.remove();
            }
        }
        audienceList.remove(user);
        removeViewerViews(user);
    }

    /**
     * Every child tagged with the uid is collected before removal, so duplicates are cleared
     * without disturbing the scan indices.
     */
    private void removeViewerViews(UserInfoModel user) {
        List<View> needRemove = new ArrayList<>();
        int count = mViewersContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mViewersContainer.getChildAt(i);
            if (child.getTag() != null && user.uid() == (long) child.getTag()) {
                needRemove.add(child);
            }
        }
        for (int j = 0; j < needRemove.size(); j++) {
            mViewersContainer.removeView(needRemove.get(j));
        }
    }

}
