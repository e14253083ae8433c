/*
 * Shows an incoming invitation as a top-anchored dialog with the sender's avatar, name, VIP mark,
 * age, distance and a countdown button, then acts on it by type. Type 2 accepts a game-room
 * collaboration and launches MatchGameActivity, type 4 launches the claw-doll game, and type 8
 * opens a feed list. Every close path goes through finish, which for type 2 sends a reject unless
 * the handled flag records an accept or a started download. onCreate reads the event, and initView
 * needs both it and the injected bus.
 */
package com.dalvebex.tongzhuogame.ui.notify;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.LayoutUtil;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.common.views.TimerButton;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.doll.OtherGameData;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.game.GameResourceManager;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.ConversationMessageEvent;
import com.dalvebex.tongzhuogame.ui.match_game.MatchGameActivity;
import com.dalvebex.tongzhuogame.ui.notify.di.BigTopNotifyComponent;
import com.dalvebex.tongzhuogame.ui.play_claw_doll.PlayClawDollActivity;
import com.dalvebex.tongzhuogame.ui.play_game.event.FinishEvent;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.ws.messages.Collaboration;
import com.dalvebex.tongzhuogame.ws.messages.CollaborationData;
import com.dalvebex.tongzhuogame.ws.messages.MatchUser;
import com.wang.avi.AVLoadingIndicatorView;

import im.ChatMessageRepo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public class BigTopNotifyFragment extends BaseDialogFragment {

    LinearLayout rootLayout;

    TextView contentText;

    ImageView closeImage;

    AVLoadingIndicatorView progressView;

    ImageView vipIcon;

    TextView ageText;

    TextView distanceText;

    LinearLayout infoLayout;

    TextView nickNameText;

    TimerButton timerButton;

    @Inject
    ChatMessageRepo inviteRepo;

    @Inject
    GameInfoRepo gameInfoRepo;

    @Inject
    ThirdPartyGameRepo thirdPartyGameRepo;

    @Inject
    EventBus eventBus;

    @Inject
    DeepLinkRouter deepLinkRouter;

    /**
     * Set only for type 2; it listens for the sender cancelling the invite.
     */
    Subscription inviteSubscription;

    InnerAppNotifyEvent notifyEvent;
    String gameRoomId;
    String gameRoomName;
    /**
     * Seconds used by both the auto-dismiss and the countdown; a 0 from the event becomes 60.
     */
    int timeoutSeconds;
    String avatarUrl;
    String nickName;
    String extraText;
    int notifyType;
    long userId;
    long collabId;
    /**
     * Stored so the same instance can be removed from rootLayout's queue in finish and release.
     */
    private Runnable dismissRunnable;
    private long dismissDelay;
    private String extra;
    /**
     * String resources for the in-call confirmation dialog; a title of 0 means no confirmation is
     * shown.
     */
    private int promptTitleRes;
    private int promptAcceptRes;

    /**
     * Set when an accept is sent, when a download starts, and when finish sends a reject. As a
     * result at most one reject goes out, and none goes out after accepting.
     */
    private boolean handled = false;

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_top_notify_cp_invite;
    }

    @Override
    protected void initView(View view) {
        // Must run first, because every later step reads the copied fields.
        readEventFields();
        if (timeoutSeconds == 0) {
            timeoutSeconds = 60;
        }
        // Long multiplication gives the delay in milliseconds; for example, 60 seconds becomes
        // 60000.
        dismissDelay = timeoutSeconds * 1000L;
        // Registered so onNotifyEvent can close this dialog; finish and release unregister it.
        eventBus.register(this);
        rootLayout = view.findViewById(R.id.mRoot);
        contentText = view.findViewById(R.id.mContentTV);
        closeImage = view.findViewById(R.id.mCloseImage);
        progressView = view.findViewById(R.id.mAvProgress);
        vipIcon = view.findViewById(R.id.vip);
        ageText = view.findViewById(R.id.mAgeTV);
        distanceText = view.findViewById(R.id.mDistanceTV);
        infoLayout = view.findViewById(R.id.mLayout);
        dismissRunnable = this::finish;

        contentText.setText(notifyEvent.getContent());
        bindVipIcon();
        bindAgeBadge();
        if (TextUtils.isEmpty(notifyEvent.getDistance())) {
            distanceText.setVisibility(View.GONE);
        } else {
            distanceText.setText(notifyEvent.getDistance());
            distanceText.setVisibility(View.VISIBLE);
        }
        closeImage.setOnClickListener(v -> finish());
        // Schedules an auto-dismiss after the timeout, in addition to the timer button's own end
        // action; both lead to finish.
        rootLayout.postDelayed(dismissRunnable, dismissDelay);

        SimpleDraweeView avatar = view.findViewById(R.id.mAvatar);
        avatar.setImageURI(Uri.parse(ImageUrlUtils.formatUrl(avatarUrl)));
        nickNameText = view.findViewById(R.id.mNickNameTV);
        nickNameText.setText(nickName);

        timerButton = view.findViewById(R.id.mTbTimer);
        timerButton.setTimerFormatter(getString(R.string.cp_receive_time_format));
        timerButton.setTimeEndAction(s -> finish());
        timerButton.start(timeoutSeconds);
        timerButton.setEnabled(true);

        // Runs after the age badge and distance are filled in, because it measures them.
        layoutNickName();

        // Type 2 starts listening for a cancel and sets both prompt strings. Type 8 sets only the
        // accept string, so its title stays 0 and no in-call prompt appears. Type 4 sets both doll
        // prompt strings, and other types set nothing.
        switch (notifyType) {
            case 2:
                subscribeInviteCancel();
                break;

            case 8:
                setAcceptPrompt();
                break;

            case 4:
                promptTitleRes = R.string.catch_doll_invitation_voice_prompt;
                promptAcceptRes = R.string.catch_doll_invitation_voice_prompt_accept;
                break;

            default:
                break;
        }

        timerButton.setOnClickListener(v -> {
            // During a call that is not idle, the user confirms first when a prompt is set.
            // Accepting passes true, so the conversation event is posted before acting.
            if (isInCall() && promptTitleRes != 0) {
                new TipsFragment.Builder(getContext())
                        .setContent(promptTitleRes)
                        .setPositiveText(promptAcceptRes)
                        .setPositiveListener(v1 -> handleAction(true))
                        .setNegativeText(R.string.voice_prompt_reject)
                        .setNegativeListener(v1 -> finish())
                        .show(getChildFragmentManager());
            } else {
                handleAction(false);
            }
        });
    }

    private void setAcceptPrompt() {
        promptAcceptRes = R.string.cp_voice_prompt_accept;
    }

    @Override
    protected void release() {
        closeImage.setOnClickListener(null);
        rootLayout.setOnClickListener(null);
        rootLayout.removeCallbacks(dismissRunnable);
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        if (inviteSubscription != null && !inviteSubscription.isUnsubscribed()) {
            inviteSubscription.unsubscribe();
        }
        rootLayout = null;
        contentText = null;
        closeImage = null;
        vipIcon = null;
        ageText = null;
        distanceText = null;
        infoLayout = null;
        nickNameText = null;
    }

    private void layoutNickName() {
        // An age of 0 or more counts as present; -1 or less means there is no age.
        boolean hasAgeInfo = notifyEvent.getAge() > -1;
        boolean hasDistance = !TextUtils.isEmpty(notifyEvent.getDistance());
        if (hasAgeInfo || hasDistance) {
            int secondLineSpacing = DensityUtils.dp2px(4);
            // Widths are only known after layout, so the cap is computed in a post-layout
            // callback.
            LayoutUtil.runAfterLayout(infoLayout, () -> {
                int extraWidth = infoLayout.getWidth();
                if (hasAgeInfo) {
                    // The nickname keeps the row's width minus the age badge with two gaps and
                    // minus the distance with one gap. For example, at 3x density the gap is 12
                    // px, so a 600 px row with an 80 px badge and 120 px distance gives 600 - 104
                    // - 132 = 364 px.
                    extraWidth -= (ageText.getWidth() + secondLineSpacing * 2);
                }
                if (hasDistance) {
                    extraWidth -= (distanceText.getWidth() + secondLineSpacing);
                }
                // Wrap-content params let the nickname fit its text, up to that cap.
                LinearLayout.LayoutParams nickNameParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                nickNameText.setLayoutParams(nickNameParams);
                nickNameText.setMaxWidth(extraWidth);
            });
        }
    }

    @Override
    protected void injectDependencies() {
        // The component comes from the host, which BigTopNotifyActivity provides through
        // HasComponent. eventBus and the repositories stay unset until this runs.
        getComponent(BigTopNotifyComponent.class).inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the key that newInstance writes; initView and readEventFields dereference this
        // event.
        notifyEvent = getArguments().getParcelable("mNotifyEvent");
    }

    /**
     * Priority 1 delivers the event here before default-priority subscribers. Any type 2 or 4
     * event closes this dialog, whatever its own type is.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onNotifyEvent(InnerAppNotifyEvent event) {
        if (2 == event.getType() || 4 == event.getType()) {
            finish();
        }
    }

    public static BigTopNotifyFragment newInstance(InnerAppNotifyEvent event) {
        BigTopNotifyFragment fragment = new BigTopNotifyFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("mNotifyEvent", event);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * nickName comes from the event's title, and extra is read straight from the event's public
     * field.
     */
    private void readEventFields() {
        avatarUrl = notifyEvent.getAvatarUrl();
        nickName = notifyEvent.getTitle();
        timeoutSeconds = notifyEvent.getTimeoutSeconds();
        notifyType = notifyEvent.getType();
        userId = notifyEvent.getSenderUid();
        collabId = notifyEvent.getCollaborationId();
        gameRoomId = notifyEvent.getRoomId();
        gameRoomName = notifyEvent.getGameRoomName();
        extraText = notifyEvent.getExtraText();
        extra = notifyEvent.extra;
    }

    /**
     * Runs the accept action for the notification type. For types other than 2, 4 and 8 it only
     * posts the events, and the dialog stays open until it times out or is closed.
     */
    private void handleAction(boolean dismissConv) {
        if (dismissConv) {
            eventBus.post(new ConversationMessageEvent(0));
        }
        eventBus.post(new FinishEvent());
        switch (notifyType) {
            case 2:
                fetchGameAndJoin();
                break;

            case 8:
                // The feed action needs no download or reply, so the dialog closes right after
                // routing.
                deepLinkRouter.openFeedList(getContext(), notifyEvent.getFeedId());
                finish();
                break;

            case 4:
                loadDollInfo();
                break;

            default:
                break;
        }
    }

    private boolean isInCall() {
        // Any call state other than IDLE counts as being in a call.
        return EMClient.getInstance().callManager().getCallState() != EMCallStateChangeListener.CallState.IDLE;
    }

    private void subscribeInviteCancel() {
        promptTitleRes = R.string.cp_voice_prompt;
        promptAcceptRes = R.string.cp_voice_prompt_accept;
        // Watches messages from the sender's id. The filter drops messages while the fragment is
        // detached, and each body is cast to a command body, so only command messages are expected
        // here. A cancel action closes the dialog, and because handled is still false, finish then
        // sends a reject back.
        inviteSubscription = inviteRepo
                .observeMessagesFrom(String.valueOf(userId))
                .compose(RxUtils.rxSchedulerHelper())
                .filter(m -> !isDetached())
                .subscribe(message -> {
                    EMCmdMessageBody msgBody = (EMCmdMessageBody) message.getBody();
                    if ("collaboration_invitation_cancel".equals(msgBody.action())) {
                        finish();
                    }
                }, RxUtils.NetErrorProcessor);
    }

    private void fetchGameAndJoin() {
        // Looks up the room's game with the im_gameroom key and gameRoomId. Errors are ignored,
        // which leaves the dialog waiting for its timeout.
        addSubscription(gameInfoRepo
                .getGameInfoById("im_gameroom", gameRoomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(this::handleGameInfo, RxUtils.IgnoreErrorProcessor));
    }

    private void finish() {
        // Without an activity nothing is done, including the reject.
        if (getActivity() != null) {
            if (rootLayout != null) {
                rootLayout.removeCallbacks(dismissRunnable);
            }
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this);
            }

            // Only an unanswered type 2 invite gets a reject; setting handled first stops a second
            // finish call from sending another.
            if (!handled && notifyType == 2) {
                handled = true;
                inviteRepo.sendCollaborationReject(String.valueOf(userId), collabId);
            }
            if (inviteSubscription != null && !inviteSubscription.isUnsubscribed()) {
                inviteSubscription.unsubscribe();
            }

            // Finishing the host activity is what removes this dialog.
            getActivity().finish();
        }
    }

    private void loadDollInfo() {
        addSubscription(thirdPartyGameRepo.getDollInfo(true)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(data -> data.rank() >= 0)
                .subscribe(this::launchClawDoll, RxUtils.IgnoreErrorProcessor)
        );
    }

    private void handleGameInfo(GameInfo gameInfo) {
        // An empty zip URL means the game needs no resource package, so joining proceeds at once.
        if (TextUtils.isEmpty(gameInfo.zip_url())) {
            notifyJoinReady();
        } else {
            // While the same package is downloading, only a toast is shown. handled is unchanged,
            // so the user can tap again later.
            if (GameResourceManager.getInstance().isDownloading(gameInfo.zip_url())) {
                ToastUtils.show(R.string.text_download_load);
                return;
            }
            if (GameResourceManager.getInstance().isResourceReady(gameInfo, gameInfo.id(), gameInfo.isJSBGame())) {
                notifyJoinReady();
            } else {
                // handled is set before the download, so a timeout or close during it does not
                // send a reject.
                handled = true;
                progressView.setVisibility(View.VISIBLE);
                timerButton.setVisibility(View.INVISIBLE);
                GameResourceManager.getInstance().download(gameInfo, gameInfo.id(), 3, new GameResourceManager.GameDownloadListener() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess() {
                        notifyJoinReady();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure the views are restored and the join still goes ahead.
                        progressView.setVisibility(View.GONE);
                        timerButton.setVisibility(View.VISIBLE);
                        timber.log.Timber.e(throwable, "download error");
                        notifyJoinReady();
                    }
                }, 0, gameInfo.isJSBGame());
            }
        }

    }

    private void notifyJoinReady() {
        // The accept is sent before the game is launched, and handled stops finish from rejecting
        // afterwards.
        handled = true;
        inviteRepo.sendCollaborationAccept(String.valueOf(userId), collabId);
        fetchGameAndDownload();
    }

    /**
     * Fetches the game info again and launches the match screen with it. No download happens here,
     * and a failed fetch is ignored even though the accept was already sent.
     */
    private void fetchGameAndDownload() {
        addSubscription(gameInfoRepo
                .getGameInfoById("im_gameroom", gameRoomId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(this::launchMatchGame, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Packs the sender and the collaboration into CollaborationData for the match screen, then
     * closes the notice.
     */
    private void launchMatchGame(GameInfo gameInfo) {
        startActivity(
                MatchGameActivity.newIntent(
                        getContext(),
                        GameData.createFrom(gameInfo),
                        CollaborationData.createFrom(
                                MatchUser.create(userId, nickName, avatarUrl),
                                Collaboration.from(collabId, gameRoomId, gameRoomName, extra)
                        )
                )
        );
        finish();
    }

    private void launchClawDoll(OtherGameData gameData) {
        startActivity(PlayClawDollActivity.newIntent(getContext(), GameData.createFromDollToRoom(gameData, gameRoomName)));
        // Closes the notice after launch; for type 4, finish sends no reply.
        finish();
    }

    private void bindVipIcon() {
        if (notifyEvent.isVip()) {
            // Gender 1 uses the male VIP icon; every other value uses the female one.
            if (notifyEvent.getGender() == 1) {
                vipIcon.setBackgroundResource(R.drawable.im_vip_male);
            } else {
                vipIcon.setBackgroundResource(R.drawable.im_vip_female);
            }
            vipIcon.setVisibility(View.VISIBLE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
    }

    private void bindAgeBadge() {
        // -1 marks no gender icon, and the background defaults to the female shape.
        int drawableRes = -1;
        int bgRes = R.drawable.shape_my_info_female_r4;
        // For example, gender 0 with age -1 has no icon and no age, so the badge is hidden. Gender
        // 0 with age 25 shows 25 on the female background without an icon.
        switch (notifyEvent.getGender()) {
            case 1:
                drawableRes = R.drawable.icon_male;
                bgRes = R.drawable.shape_my_info_male_r4;
                break;

            case 2:
                drawableRes = R.drawable.icon_female;
                break;

            default:
                break;
        }
        if (drawableRes != -1) {
            ageText.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        }
        if (notifyEvent.getAge() > -1) {
            ageText.setText(String.valueOf(notifyEvent.getAge()));
            if (drawableRes != -1) {
                // Padding separates the icon and the age only when both are shown.
                ageText.setCompoundDrawablePadding(DensityUtils.dp2px(4));
            }
        }
        ageText.setBackgroundResource(bgRes);
        if (drawableRes > -1 || notifyEvent.getAge() > -1) {
            ageText.setVisibility(View.VISIBLE);
        } else {
            ageText.setVisibility(View.GONE);
        }
    }
}
