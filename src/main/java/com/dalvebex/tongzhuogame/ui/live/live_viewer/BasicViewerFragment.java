/*
 * Base fragment for viewers of a live room: it connects the chat socket, keeps it alive, polls the
 * user list, and routes gift, follow, share and red-envelope actions to dialogs or to subclass
 * hooks. Socket sends are posted on the injected EventBus as SendMessageEvent with socket type 10.
 * The same bus delivers connect, backpack-gift, follow-state and snatch events back to this class.
 * The call order it needs is: roomInfo, roomKey and sessionId are set, then the init*View methods
 * create the holders, then startChatServer runs. Gift, follow and share taps go through the host
 * activity's safeAction.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.OnClick;

import com.daasuu.bl.BubbleLayout;
import com.google.gson.Gson;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.game_live.RoomActivityInfo;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.BadgeClearer;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.GiftModeUtils;
import com.dalvebex.tongzhuogame.helper.LoginChecker;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.BackpackGiftEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.adapter.ChatAdapter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.ChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.gift.NewChatGiftDialog;
import com.dalvebex.tongzhuogame.ui.live.message_cache.GiftAnimViewHolder;
import com.dalvebex.tongzhuogame.ui.live.message_cache.GiftMessageViewHolder;
import com.dalvebex.tongzhuogame.ui.live.message_cache.NotifyViewHolder;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LiveSendRedEnvelopesFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.SnatchRedEnvelopeEvent;
import com.dalvebex.tongzhuogame.ui.live.viewholder.ChatViewHolder;
import com.dalvebex.tongzhuogame.ui.live.viewholder.RedEnvelopViewHolder;
import com.dalvebex.tongzhuogame.ui.share_inner.ShareBottomActivity;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpActivity;
import com.dalvebex.tongzhuogame.utils.widget.CustomDialog;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.utils.widget.live.LiveDialogEvent;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.events.WebSocketConnectSuccessEvent;
import com.dalvebex.tongzhuogame.ws.messages.OnlineData;
import com.dalvebex.tongzhuogame.ws.messages.SenderInfo;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.dalvebex.tongzhuogame.ws.type.RxChatMessageBus;
import com.dalvebex.tongzhuogame.ws.utils.SocketUtils;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.threeten.bp.ZonedDateTime;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Base for live viewer screens. It holds the room, the chat, gift and red-envelope view holders,
 * and the current gift dialog. Subclasses supply sending, gift dispatch and the room kind. The
 * hosting activity must implement LiveViewerHost, because onAttach casts it.
 */
public abstract class BasicViewerFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseFragment<V, P>
        implements UserInfoCarFragment.UserCardListener, ChatGiftDialog.GiftDialogCallback, ChatAdapter.ChatActionListener,
        LiveViewerActions {

    @Inject
    EventBus eventBus;

    @Inject
    Gson gson;

    @Inject
    DeepLinkRouter webRouter;

    /**
     * The current room. Nearly every method dereferences it without a null check, so it must be
     * set before they run; onRoomBannerClick is the one that returns early on null.
     */
    public RoomInfo roomInfo;
    /**
     * Passed together with sessionId to both startChatServer and the keep-alive in
     * startKeepChatTimer, so both calls identify the same session.
     */
    public String roomKey;
    public long sessionId;
    public RedEnvelopViewHolder redEnvelopHolder;
    public ChatViewHolder chatHolder;
    public GiftAnimViewHolder giftAnimHolder;
    public NotifyViewHolder notifyHolder;
    public GiftMessageViewHolder giftMessageHolder;
    /**
     * The last gift dialog opened; each open replaces it, and the red-envelope paths dismiss it if
     * it is still added.
     */
    public BaseDialogFragment giftDialog;
    /**
     * Red-envelope detail on show; snatchRedenvelop replaces it only with an update carrying the
     * same id.
     */
    public RedEnvelopesDetailInfo redEnvelopDetail;
    public LiveViewerHost hostActivity;
    /**
     * Set by onFollowClick and cleared only when the notification-settings dialog in
     * updateFollowState is actually shown.
     */
    public boolean followNotifyPending;
    protected BasicUser currentUser;
    /**
     * Inflated from the ViewStub on first use and reused after that, because a ViewStub can be
     * inflated only once.
     */
    private View backpackGiftView;
    /**
     * Created at most once per fragment: it is never set back to null, so after it is cancelled a
     * later not-following state does not schedule the guide again.
     */
    private Subscription followGuideTimer;
    private ObjectAnimator guideAnimator;
    /**
     * True until the first chat history request goes out after a socket connect; it is then
     * cleared so reconnects do not fetch history again.
     */
    private boolean historyRequested = true;

    /**
     * Starts the room's chat socket and tells the message bus which room is current, so incoming
     * messages are matched to this room.
     */
    public void startChatServer() {
        SocketUtils.startChatServer(getContext(), roomInfo.chat_server(), roomInfo.id(), false, roomKey, sessionId);
        RxChatMessageBus.getDefault().setCurrentRoomId(roomInfo.id());
    }
    /**
     * Each tips method posts LiveDialogEvent(1) before showing its dialog, so listeners on the bus
     * hear about the dialog first.
     */
    public void showBeanNotEnoughTips() {
        eventBus.post(new LiveDialogEvent(1));
        new TipsFragment.Builder(getContext())
                .setTitle(R.string.im_tips_bean_not_enough)
                .setNegativeText(R.string.text_cancel)
                .setPositiveText(R.string.im_tips_goto_top_up)
                .setPositiveListener(view -> {
                    AppLike.getTrackManager().track("recharge_page_view", TrackParams.of(2));
                    startActivity(TopUpActivity.newIntent(getContext()));
                })
                .show(getChildFragmentManager());
    }


    public void showGoldNotEnoughTips() {
        eventBus.post(new LiveDialogEvent(1));
        new TipsFragment.Builder(getContext())
                .setTitle(R.string.im_tips_gold_not_enough)
                .setNegativeText(R.string.text_cancel)
                .setPositiveText(R.string.text_charge_gold)
                .setPositiveListener(view -> webRouter.handleUrl(getContext(), WebUrls.chargeUrl()))
                .show(getChildFragmentManager());
    }

    public void showVipDecorationTips() {
        eventBus.post(new LiveDialogEvent(1));
        new TipsFragment.Builder(getContext())
                .setTitle(R.string.dalvebex_vip_gift_tips_title)
                .setNegativeText(R.string.text_next_time)
                .setPositiveText(R.string.dalvebex_vip_gift_tips_sure)
                .setPositiveListener(view -> {
                    AppLike.getTrackManager().track("vip_page_view", TrackParams.of(3));
                    startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.vipPageUrl()));
                })
                .show(getChildFragmentManager());
    }

    /**
     * The level is concatenated into the message text, so a limit of 5 produces text that begins
     * with "VIP5".
     */
    public void showVipGiftLimitDialog(int limit_vip_level) {
        eventBus.post(new LiveDialogEvent(1));
        new CustomDialog.Builder(getContext())
                .setContent((CharSequence) ("VIP" + limit_vip_level + "以上可赠送该礼物"))
                .setPositiveText(R.string.vip_page_view)
                .setNegativeText(R.string.text_i_know)
                .setPositiveListener(view -> {
                    AppLike.getTrackManager().track("vip_page_view", TrackParams.of(3));
                    startActivity(DynamicActActivity.newDecorationIntent(getContext(), WebUrls.vipPageUrl()));
                })
                .show(getChildFragmentManager());
    }

    /**
     * Calls keepChatServer with the same arguments as startChatServer, first after 30 s and then
     * every 30 s. Errors go to RxUtils.NetErrorProcessor.
     */
    protected void startKeepChatTimer() {
        addSubscription(rx.Observable.interval(30, 30, TimeUnit.SECONDS)
                .subscribe(ignore ->
                                SocketUtils.keepChatServer(getContext(), roomInfo.chat_server(),
                                        roomInfo.id(), false, roomKey, sessionId)
                        , RxUtils.NetErrorProcessor));
    }

    public void showUserInfoCard(long userId, long roomId, boolean isown) {
        safeAction(() -> UserInfoCarFragment.show2(getChildFragmentManager(), userId, roomId, isown));
    }
    public void minimized() {

    }
    @Override
    public void onFollowClick() {
        // The follow only counts once LoginChecker runs its callback. The callback marks a
        // notification prompt as pending and passes the host's uid, the host's username and the
        // room id to the subclass's sendTextToRoom.
        safeAction(() -> {
            LoginChecker.check(getContext(), getChildFragmentManager(), AppLike.selfInfo(), () -> {
                followNotifyPending = true;
                sendTextToRoom(roomInfo.user().uid(), roomInfo.user().username(), roomInfo.id());
            });
        });
    }

    @OnClick(R.id.mGiftIv)
    public void onGiftClick() {
        safeAction(() -> {
            // New gift mode passes the whole host user to NewChatGiftDialog. The older dialog
            // instead takes uid, avatar and name one by one. The fourth argument is 0 here and 3
            // when opened from the backpack guide.
            if (GiftModeUtils.isNewGiftMode(roomInfo.mode())) {
                giftDialog = NewChatGiftDialog.newInstance(roomInfo.user(), roomInfo.mode(), 0, isParty());
                giftDialog.show(getChildFragmentManager(), "NewChatGiftDialog");
            } else {
                giftDialog = ChatGiftDialog.newInstance(roomInfo.uid(), roomInfo.user().avatar_url(), roomInfo.user().username(), roomInfo.mode(), 0, isParty());
                giftDialog.show(getChildFragmentManager(), "ChatGiftDialog");
            }
        });
    }

    @Override
    public void onSendGift(long userId, String avatar, String userName) {
        safeAction(() -> {
            giftDialog = ChatGiftDialog.newInstance(userId, avatar, userName, roomInfo.mode(), 0, isParty());
            giftDialog.show(getChildFragmentManager(), "ChatGiftDialog");
        });
    }
    /**
     * type is unboxed, so it must not be null. Type 0 shows the new-gift text and tags the view
     * false. Any other type shows the expired text and tags it true, which tells
     * onBackpackGiftEvent and the click handler to record the expiry time.
     */
    public void showBackpackGiftGuide(ViewStub giftStub, final Integer type) {
        if (backpackGiftView == null) {
            // The layout depends on who watches: the room's own host, then a screen-live room,
            // then any other room.
            int layoutId;
            if (AppLike.isMyself(roomInfo.uid())) {
                layoutId = R.layout.ui_backpack_gift_guide;
            } else if (isScreenLive()){
                layoutId = R.layout.ui_backpack_gift_guide_align_right;
            } else {
                layoutId = R.layout.ui_backpack_gift_guide_game;
            }
            giftStub.setLayoutResource(layoutId);
            backpackGiftView = giftStub.inflate();
        }
        BubbleLayout guideLayout = backpackGiftView.findViewById(R.id.mBlGuide);
        TextView tvGuideContent = backpackGiftView.findViewById(R.id.mTvGuideContent);
        if (type == 0) {
            tvGuideContent.setText(getString(R.string.backpack_gift_new_text));
            backpackGiftView.setTag(false);
        } else {
            tvGuideContent.setText(getString(R.string.backpack_gift_expired_text));
            backpackGiftView.setTag(true);
        }
        backpackGiftView.setVisibility(View.VISIBLE);
        // Ending the previous bounce first sets translationY back to its end value, which is the
        // rest position. Without this, trY could be read mid-bounce and the guide would drift.
        if (guideAnimator != null) {
            guideAnimator.end();
        }
        float trY = backpackGiftView.getTranslationY();
        // Moves from the rest position up by 5 dp and back, once per second, without end, until a
        // click or a BackpackGiftEvent ends it.
        guideAnimator = ObjectAnimator.ofFloat(backpackGiftView, "translationY", trY, -DensityUtils.dp2px(5), trY);
        guideAnimator.setDuration(1000).setRepeatCount(ValueAnimator.INFINITE);
        guideAnimator.setInterpolator(new LinearInterpolator());
        guideAnimator.start();
        guideLayout.setOnClickListener(v -> {
            // Only the expired-gift guide stores the current time under BACKPACK_GIFT_EXPIRE. The
            // guide is then hidden and the gift dialog opens, using the party avatar in party
            // rooms.
            if (type == 1) {
                PreferenceUtils.putString("BACKPACK_GIFT_EXPIRE", ZonedDateTime.now().toString());
            }
            backpackGiftView.setVisibility(View.GONE);
            guideAnimator.end();
            giftDialog = ChatGiftDialog.newInstance(roomInfo.uid(),
                    isParty() ? roomInfo.user().meet_avatar_url() : roomInfo.user().avatar_url(),
                    roomInfo.user().username(), roomInfo.mode(), 3, isParty());
            giftDialog.show(getChildFragmentManager(), "ChatGiftDialog");
        });
    }

    /**
     * receiveFollowingState passes true for the "is following" string and false for the "not
     * following" string. With false, a one-shot 20 s timer adds a local follow_guide message to
     * the chat. With true, that timer is cancelled if it is still running.
     */
    public void updateFollowState(boolean isOnCreate) {
        if (!isOnCreate) {
            if (followGuideTimer == null) {
                followGuideTimer = rx.Observable.timer(20, TimeUnit.SECONDS)
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(ignore -> {
                            WsMessage<String> followMessage = new WsMessage<>(
                                    "follow_guide",
                                    null,
                                    null,
                                    null,
                                    null,
                                    SenderInfo.create(roomInfo.uid(), "", roomInfo.user().avatar_url()));
                            chatHolder.addMessage(followMessage);
                        }, RxUtils.IgnoreErrorProcessor);
                addSubscription(followGuideTimer);
            }
        } else {
            if (followGuideTimer != null) {
                if (!followGuideTimer.isUnsubscribed()) {
                    followGuideTimer.unsubscribe();
                }
            }
        }
        // Example: with a last tip stored 25 h ago, the difference exceeds 86,400,000 ms (24 h),
        // so the prompt may show. A stored 0 means it was never shown.
        long lastTipsTime = AppPrefs.getLong("live_follow_notify_tips", 0L);
        // the notification tip is shown at most once a day
        boolean canShowNotificationTips = (lastTipsTime == 0 || System.currentTimeMillis() - lastTipsTime > 86400000L);
        // The prompt needs all four conditions: now following, a follow started from this screen,
        // notifications off, and the daily limit allowing it. The time is stored before the dialog
        // shows, so the limit also counts a prompt that is dismissed.
        if (isOnCreate && followNotifyPending && !BadgeClearer.isNotificationEnabled(getContext()) && canShowNotificationTips) {
            AppPrefs.putLong("live_follow_notify_tips", System.currentTimeMillis());
            new CustomDialog.Builder(getContext())
                    .setTitle(R.string.follow_success)
                    .setContent(R.string.follow_notify_tips)
                    .setPositiveText(R.string.text_open_now).setPositiveListener(view -> BadgeClearer.openNotificationSettings(getContext()))
                    .setNegativeText(R.string.text_next_time)
                    .build()
                    .show(getChildFragmentManager(), "CustomDialog");
            followNotifyPending = false;
        }
    }

    /**
     * The share payload uses the party avatar and the "party" type in party rooms, and the normal
     * avatar and "live" otherwise. The transition override removes the activity animation.
     */
    public void shareLive() {
        safeAction(() -> {
            getContext().startActivity(ShareBottomActivity.getInstanse(getContext(), ShareInnerInfo
                    .createLive(roomInfo.id(), roomInfo.title(), isParty() ? roomInfo.user()
                            .meet_avatar_url() : roomInfo
                            .user()
                            .avatar_url(), roomInfo.uid(), roomInfo.user().username(), isParty() ? "party" : "live"), isScreenLive(), isParty()));
            getActivity().overridePendingTransition(0, 0);
        });

    }

    /**
     * One request goes out at once, then one every 15 s on the main thread, so at 0 s, 15 s, 30 s
     * and so on. Errors are ignored.
     */
    public void startUserListPolling() {
        sendUserListRequest();
        addSubscription(rx.Observable.interval(15, TimeUnit.SECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ignore -> sendUserListRequest(), RxUtils.IgnoreErrorProcessor));
    }

    public void sendUserListRequest() {
        eventBus.post(new SendMessageEvent(new WsMessage("user_list", roomInfo.id(), AppLike.selfUid()), 10));
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * All four holders are registered through addViewHolder. This must run before any chat, online
     * or follow-guide message arrives, because those paths use chatHolder without a null check.
     */
    public void initChatViews(View view) {
        chatHolder = new ChatViewHolder(this, view, gson);
        addViewHolder(chatHolder);
        chatHolder.setChatActionListener(this);
        giftAnimHolder = new GiftAnimViewHolder(view);
        giftAnimHolder.setParty(isParty());
        addViewHolder(giftAnimHolder);
        notifyHolder = new NotifyViewHolder(view);
        addViewHolder(notifyHolder);
        giftMessageHolder = new GiftMessageViewHolder(view, eventBus);
        addViewHolder(giftMessageHolder);
    }

    public void initRedEnvelopView(View view) {
        redEnvelopHolder = new RedEnvelopViewHolder(this, view);
        addViewHolder(redEnvelopHolder);
    }

    public abstract void sendText(String content);

    /**
     * The message carries the voice seat id when the user holds a seat, otherwise null, and it is
     * tracked as a comment before being posted.
     */
    public void sendChatMessage(String content) {
        AppLike.getTrackManager().track("comment",
                TrackParams.of(roomInfo.id(), content));
        eventBus.post(new SendMessageEvent(new WsMessage<>(
                "chat",
                roomInfo.id(),
                Text.create(content, VoiceChatFragment.getVoiceSeat() != null ? VoiceChatFragment.getVoiceSeat().seat_id() : null),
                AppLike.selfUid()), 10));
    }

    /**
     * The blocked text is added to the local chat only; nothing is sent.
     */
    public void showSensitiveHint(String message) {
        ToastUtils.show(R.string.im_message_sensitive_hint);
        chatHolder.addLocalText(message);
    }

    /**
     * Builds a chat message from the user's own sender info and shows it only in the local chat
     * list; it is not posted to the socket.
     */
    public void sendAchievementMessage(String text, AchievementInfo achievementInfo) {
        chatHolder.addMessage(new WsMessage<>(
            "chat",
            roomInfo.id(),
            Text.create(text, VoiceChatFragment.getVoiceSeat() != null ? VoiceChatFragment.getVoiceSeat().seat_id() : null),
            AppLike.selfUid(),
            null,
            SenderInfo.createSelf(achievementInfo)));
    }

    @Override
    public void onShareClick() {
        shareLive();
        AppLike.getTrackManager().track("party_chat_share_click", TrackParams.of(roomInfo.id(), isParty()));
    }

    @Override
    public void onAtUser(long userId, String username) {
        chatHolder.atUser(userId, username);
    }

    @Override
    public void onInviteUser(long userId) {

    }
    /**
     * A red-envelope gift opens the send dialog, and a rain gift starts the subclass's rain and
     * closes the gift dialog. Every other gift goes to dispatchGift with isPriavate 0 when the
     * recipient is the room host and 1 otherwise. Example: host uid 42 and uid 42 gives 0; uid 7
     * gives 1.
     */
    @Override
    public void onGiftSend(long uid, final Gift gift, final int giftCount, long[] ids) {
        if (gift.isRedEnvelopes()) {
            showSendRedEnvelopes();
        } else if (gift.isRedEnvelopeRain()) {
            showRedEnvelopeRain(roomInfo.id());
            if (giftDialog != null && giftDialog.isAdded()) {
                giftDialog.dismissSafely();
            }
        } else {
            dispatchGift(uid, gift, roomInfo.id(), giftCount, roomInfo.uid() == uid ? 0 : 1, ids);
        }
    }

    @Override
    public void onMultiGiftSend(long uid, Gift gift, MultiSend multiSend, long[] ids) {
        dispatchMultiSendGift(uid, gift, roomInfo.id(), multiSend, roomInfo.uid() == uid ? 0 : 1, ids);
    }

    public void showOnlineMessage(WsMessage<OnlineData> message) {
        // the host's own online message is not shown
        if (message.getData().uid().longValue() != roomInfo.uid()) {
            chatHolder.addMessage(message);
        }
    }

    public abstract void showRedEnvelopeRain(long roomId);

    /**
     * hostActivity is set in onAttach, so this works only after the fragment is attached.
     */
    public void safeAction(rx.functions.Action0 action) {
        hostActivity.safeAction(action);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement LiveViewerHost.
        hostActivity = (LiveViewerHost) activity;
    }

    /**
     * Subclasses for screen-live rooms override this. It picks the backpack guide layout and is
     * passed to the share and red-envelope screens.
     */
    public boolean isScreenLive() {
        return false;
    }

    public abstract boolean isParty();

    public abstract void onUserStatusChanged(long uid);

    public abstract void sendTextToRoom(long toUid, String giftName, long giftId);

    public abstract void dispatchGift(long uid, Gift gift, long roomId, int giftCount, Integer isPriavate, long[] ids);

    public abstract void dispatchMultiSendGift(long uid, Gift gift, long roomId, MultiSend multiSend, Integer isPriavate, long[] ids);


    /**
     * redEnvelopHolder must already exist, which means initRedEnvelopView has run.
     */
    public void setRedEnvelopesDetail(RedEnvelopesDetailInfo redEnvelopesDetailInfo) {
        this.redEnvelopDetail = redEnvelopesDetailInfo;
        redEnvelopHolder.showDetail();
    }
    /**
     * Ignores clicks while the room or the banner is missing. Otherwise it tracks the banner id
     * and opens its url through the deep-link router with no transition animation.
     */
    public void onRoomBannerClick(RoomActivityInfo activityInfo) {
        if (roomInfo == null) {
            return;
        }

        if (activityInfo == null) {
            return;
        }

        AppLike.getTrackManager().track("room_banner_click", TrackParams.of(activityInfo.id()));

        hostActivity.safeAction(() -> {
            webRouter.handleUrl(getContext(), activityInfo.url());
            getActivity().overridePendingTransition(0, 0);
        });
    }

    /**
     * Only socket type 10 counts. Each connect calls onSocketConnected, but chat history is
     * requested only on the first connect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoketConnectSuccessEvent(WebSocketConnectSuccessEvent event) {
        if (event.getSocket_type() == 10) {
            onSocketConnected();
            if (historyRequested) {
                eventBus.post(new SendMessageEvent(new WsMessage("chat_history", roomInfo.id(), AppLike.selfUid()), 10));
                historyRequested = false;
            }
        }
    }

    protected abstract void onSocketConnected();

    /**
     * Dismisses the backpack guide when a backpack gift event arrives. If the guide was for
     * expired gifts (tag true), it also stores the expiry time, just as a click on the guide
     * would.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackpackGiftEvent(BackpackGiftEvent event) {
        if (backpackGiftView != null) {
            if (backpackGiftView.getTag() != null && (boolean) backpackGiftView.getTag()) {
                PreferenceUtils.putString("BACKPACK_GIFT_EXPIRE", ZonedDateTime.now().toString());
            }
            backpackGiftView.setVisibility(View.GONE);
            guideAnimator.end();
        }
    }
    /**
     * The send dialog opens first, and then the gift dialog is closed if it is still added.
     */
    public void showSendRedEnvelopes() {
        LiveSendRedEnvelopesFragment.newInstance(roomInfo.id(), isScreenLive()).show(
                getChildFragmentManager(), "LiveSendRedEnvelopesFragment");
        if (giftDialog != null && giftDialog.isAdded()) {
            giftDialog.dismissSafely();
        }
    }

    /**
     * Receives every String posted on the bus. It compares each one with the two follow-state
     * strings formatted with the host's uid, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFollowingState(String state) {
        String follow_true = getString(R.string.someone_isFollowing_true, roomInfo.user().uid());
        String follow_false = getString(R.string.someone_isFollowing_false, roomInfo.user().uid());
        if (TextUtils.equals(follow_true, state)) {
            updateFollowState(true);
        } else if (TextUtils.equals(follow_false, state)) {
            updateFollowState(false);
        }
    }

    /**
     * This method declares no thread mode, so it runs on the posting thread. It refreshes only
     * when the event's envelope id matches the one being shown.
     */
    @Subscribe
    public void snatchRedenvelop(SnatchRedEnvelopeEvent event) {
        if (redEnvelopDetail != null && redEnvelopDetail.id() == event.getInfo().id()) {
            redEnvelopDetail = event.getInfo();
            redEnvelopHolder.refreshDetail();
        }
    }

    /**
     * Does nothing before initChatViews has run. Any exception from stop is swallowed, so the
     * caller continues.
     */
    public void stopGiftAnimation() {
        if (giftMessageHolder != null) {
            try {
                giftMessageHolder.stop();
            } catch (Exception e) {

            }
        }
    }

}
