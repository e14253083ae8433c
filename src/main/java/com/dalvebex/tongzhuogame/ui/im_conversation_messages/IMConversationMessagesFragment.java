/*
 * Runs one conversation screen using the host's ConversationMessagesComponent. injectDependencies
 * takes the ConversationController and the injected repositories. onViewCreated wires the message
 * list, input bar, panels and buttons, then starts location ops and the controller, which passes
 * each message list straight to MessageAdapter. User input becomes controller send calls, and taps
 * on each message type lead to activities, dialogs or deep links. Most EventBus events, and
 * resends of unlisted message types, just ask the controller to reload. onViewDestroyed stops what
 * onViewCreated started, and the conversation is marked read on resume and when one of its
 * messages arrives while the screen is resumed.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.emoticon.EmoticonInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.dalvebex.tongzhuogame.ui.add_emoticon.EditEmoticonActivity;
import com.dalvebex.tongzhuogame.ui.add_emoticon.EmoticonBrowserActivity;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.group_introduction.GroupIntroductionActivity;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupSettingActivity;
import com.dalvebex.tongzhuogame.ui.group_setting.event.NoPushGroupEvent;
import com.dalvebex.tongzhuogame.ui.group_setting.event.UpdateGroupEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.adapters.MessageAdapter;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.controller.ConversationController;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.ConversationMessagesComponent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion.EmoticonCallback;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion.EmoticonDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion.MessageLongClickDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.BackpackGiftEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.CloseIMConversationEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.ConversationMessageEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.ImageRecallEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.game.GameDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gif.GifPicker;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gif.InputBarController;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gift.GiftDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.image.ImageDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.menu.ChatMenuManager;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji.EmojiCodes;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji.EmojiKeyEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji.LongPressInfo;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.ChatMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.EmoticonMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.FlashImageMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.GameInviteMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.LinkShareMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.LiveInviteMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.PhotoMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.RedEnvelopeMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.RoomInviteMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.TextMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.online.OnLineMembersDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.red_envelope.IMRedEnvelopeDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_setting.IMSettingActivity;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.result.DouDiZhuReadyState;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameCancelEvent;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;
import com.dalvebex.tongzhuogame.ui.play_game.start.GameStartEvent;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.PreviewFlashImageActivity;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.relationship.event.FollowEvent;
import com.google.gson.Gson;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.melink.bqmmsdk.bean.BQMMGif;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import im.ChatMessageRepo;
import im.core.chat.client.ImIncomingManager;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A conversation: its messages, the input with its emoji, emoticon and picture panels, gifts (to a
 * user) or the members (of a group), game invitations, and the conversation's settings.
 * Arguments: "mIsGroup", "mContent" (a text put into the input).
 */
public class IMConversationMessagesFragment extends BaseTZFragment implements MessageAdapter.MessageActionListener,
        EmoticonCallback, ImageDialog.ImageDialogListener, GifPicker.GifSelectListener {

    /**
     * Request code for ordinary pictures; onActivityResult sends results under this code through
     * sendImages.
     */
    private static final int REQUEST_IMAGES = 1;
    /**
     * Request code for flash images; onActivityResult sends results under this code through
     * sendFlashImages.
     */
    private static final int REQUEST_FLASH_IMAGES = 2;

    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;
    @Inject
    ChatMessageRepo imApi;
    @Inject
    ProfileEditor userProfileHelper;
    @Inject
    Gson gson;
    /**
     * In a one-to-one conversation this id must parse as a long, because the gift button calls
     * Long.parseLong on it; a non-numeric id throws NumberFormatException there.
     */
    @Inject
    @Named("conversationId")
    String conversationId;
    @Inject
    @Named("conversationName")
    String toName;
    @Inject
    @Named("conversationAvatar")
    String toAvatar;
    @Inject
    LocationProvider locationProvider;
    @Inject
    UserInfoApi userInfoApi;
    @Inject
    NetUtils netUtils;
    @Inject
    DeepLinkRouter imHelper;
    @Inject
    StatisticRepo statisticRepo;
    @Inject
    UserRepo userRepo;
    @Inject
    ScreenLiveApi screenLiveApi;

    /**
     * Read from the "mIsGroup" argument in injectDependencies, and false if the argument is
     * missing. It decides the title of the gift button, what that button opens, and which settings
     * screen the settings button opens.
     */
    private boolean isGroup;
    private ConversationController controller;
    private MessageAdapter messageAdapter;
    private ChatMenuManager chatMenuManager;
    private InputBarController inputBar;
    private LocationOpsHolder locationOps;
    private EditText input;

    /**
     * Both values go into the arguments bundle. A null content leaves the input empty, because
     * setText treats null as empty text.
     */
    public static IMConversationMessagesFragment newInstance(boolean isGroup, String content) {
        IMConversationMessagesFragment fragment = new IMConversationMessagesFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("mIsGroup", isGroup);
        bundle.putString("mContent", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s10_fragment_im_conversation_messages;
    }

    @Override
    protected void injectDependencies() {
        ConversationMessagesComponent component = getComponent(ConversationMessagesComponent.class);
        component.inject(this);
        // The controller comes from the component rather than from a field. Every send and reload
        // below uses it, so injection must run before the view's callbacks fire.
        controller = component.getConversationController();
        isGroup = getArguments().getBoolean("mIsGroup");
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onViewCreated(View view) {
        ((TextView) view.findViewById(R.id.mTitleTv)).setText(TextUtils.isEmpty(toName) ? conversationId : toName);
        view.findViewById(R.id.mBackBtn).setOnClickListener(v -> getActivity().finish());
        // The choice of settings screen is made on each click from isGroup: group settings for a
        // group, the one-to-one settings screen otherwise.
        view.findViewById(R.id.mSettingBtn).setOnClickListener(v -> startActivity(isGroup
                ? GroupSettingActivity.newIntent(getContext(), conversationId)
                : IMSettingActivity.newIntent(getContext(), conversationId, toName)));

        RecyclerView messages = view.findViewById(R.id.rvMessages);
        // reverseLayout is true, so adapter position 0 is drawn at the bottom of the list.
        messages.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, true));
        // The adapter gets isGroup, and this fragment as its MessageActionListener, so taps on
        // messages come back to the callbacks below.
        messageAdapter = new MessageAdapter(isGroup, this, resources, imApi, gson, userProfileHelper, userInfoApi,
                null, statisticRepo, userRepo);
        messages.setAdapter(messageAdapter);

        input = view.findViewById(R.id.opInput);
        input.setText(getArguments().getString("mContent"));
        inputBar = new InputBarController(view, view.findViewById(R.id.bottom_menu), input, this);
        addSubscription(inputBar);
        // Each time a panel opens, onOpen hides the input bar's tips.
        chatMenuManager = new ChatMenuManager.Builder(getActivity())
                .contentView(messages)
                .bottomContainer((FrameLayout) view.findViewById(R.id.mBottomContainer))
                .inputView(input)
                .fragmentManager(getChildFragmentManager())
                .onOpen(inputBar::hideTips)
                .build();
        // Touching the list closes every panel. Returning false leaves the touch unconsumed, so
        // the list still scrolls.
        messages.setOnTouchListener((v, event) -> {
            chatMenuManager.closeAll();
            return false;
        });
        view.findViewById(R.id.opSend).setOnClickListener(v -> {
            String text = input.getText().toString();
            // Text made only of whitespace is not sent, but other text is sent untrimmed; for
            // example "  hi " is sent as "  hi ". After sending, the input is cleared and the
            // input bar is told.
            if (!TextUtils.isEmpty(text.trim())) {
                controller.sendText(text);
                input.setText("");
                inputBar.onInputCleared();
            }
        });
        view.findViewById(R.id.opEmoticon).setOnClickListener(v -> chatMenuManager.showDialog(new EmoticonDialog()));
        view.findViewById(R.id.opImage).setOnClickListener(v -> chatMenuManager.showDialog(ImageDialog.newInstance(isGroup)));
        view.findViewById(R.id.opGame).setOnClickListener(v -> new GameDialog().show(getChildFragmentManager(), "GameDialog"));
        TextView gift = view.findViewById(R.id.opGift);
        // One button does two jobs: it shows the members in a group and opens the gift dialog in a
        // one-to-one chat.
        gift.setText(isGroup ? R.string.s10_op_members : R.string.s10_op_gift);
        gift.setOnClickListener(v -> {
            if (isGroup) {
                OnLineMembersDialog.newInstance(conversationId).show(getChildFragmentManager(), "OnLineMembersDialog");
            } else {
                // The id is parsed only on this branch; for example "12345" becomes 12345.
                GiftDialog.newInstance(Long.parseLong(conversationId)).show(getChildFragmentManager(), "GiftDialog");
            }
        });

        // Started here and released in onViewDestroyed.
        locationOps = new LocationOpsHolder(locationProvider, eventBus);
        locationOps.start();
        // The controller's message lists go straight to the adapter. The controller is stopped in
        // onViewDestroyed.
        controller.start(messageAdapter::setMessages);
        // The flag is written before the guide is added, so the guide appears only once per
        // install, even if it never finishes.
        if (!PreferenceUtils.getBoolean("im_guide_shown", false)) {
            PreferenceUtils.putBoolean("im_guide_shown", true);
            getChildFragmentManager().beginTransaction().add(R.id.mGuideContainer, new IMGuidFragment()).commit();
        }
    }

    @Override
    protected void onViewDestroyed() {
        // Undoes the three starts made in onViewCreated.
        controller.stop();
        locationOps.release();
        messageAdapter.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a pushed screen.
        imApi.markConversationRead(conversationId);
    }

    // Taps on messages

    @Override
    public void onAvatarClick(Long uid) {
        // A tap on the user's own avatar does nothing. Other avatars open the profile with the
        // source "group" or "chat".
        if (!AppLike.isMyself(uid)) {
            startActivity(ProfileActivity.getInstanse(getContext(), uid, isGroup ? "group" : "chat"));
        }
    }

    @Override
    public void onTextLongClick(View v, TextMessage message) {
        new MessageLongClickDialog().show(getContext(), v, new LongPressInfo("text", message.getContent()), 0);
    }

    @Override
    public void onPhotoClick(View view, PhotoMessage message) {
        // Opens the photo's local URI with an implicit view intent, typed as any image.
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(message.getLocalUri(), "image/*"));
    }

    @Override
    public void onFlashImageClick(View view, FlashImageMessage message) {
        // An expired flash image only shows a toast; otherwise the preview gets its URL, the
        // message id and the conversation id.
        if (message.getContent().expired()) {
            ToastUtils.show(R.string.message_expired);
        } else {
            startActivity(PreviewFlashImageActivity.getInstanse(getContext(), message.getContent().url(),
                    message.getMessageId(), conversationId));
        }
    }

    @Override
    public void onEmoticonClick(View view, EmoticonInfo emoticon) {
        startActivity(EmoticonBrowserActivity.getInstanse(getContext(), emoticon.url(), emoticon.result_url()));
    }

    /** This screen shows gifts in the list, without an animation. */
    @Override
    public void onGiftPlay(ChatMessage message) {
    }

    @Override
    public void onGameInviteClick(GameInviteMessage msg) {
        // A game invite only shows a hint that names the game.
        ToastUtils.show(getString(R.string.s10_im_game_invite_hint, msg.getContent().game_name()));
    }

    @Override
    public void onRedEnvelopeClick(RedEnvelopeMessage redEnvelopeMessage) {
        IMRedEnvelopeDialog.newInstance(redEnvelopeMessage.getContent()).show(getChildFragmentManager(), "IMRedEnvelopeDialog");
    }

    @Override
    public void onLiveInviteClick(LiveInviteMessage msg) {
        // Builds a view intent from the rooms URI with the invite's id appended, and leaves it to
        // whatever handles that scheme.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("dalvebex://rooms/" + msg.getContent().id())));
    }

    @Override
    public void onRoomInviteClick(RoomInviteMessage message) {
        // The invite's id string is parsed to a long; a non-numeric id throws
        // NumberFormatException.
        startActivity(GroupIntroductionActivity.getInstanse(getContext(), Long.parseLong(message.getContent().id()), "share"));
    }

    @Override
    public void onLinkShareClick(LinkShareMessage message) {
        imHelper.handleDeepLink(getContext(), message.getContent().url());
    }

    /**
     * Text, photo, emoticon and flash-image messages are sent again as new messages built from
     * their content. Photos resend their local file path and flash images resend their URL. Any
     * other type only reloads the conversation.
     */
    @Override
    public void onResendMessage(ChatMessage message) {
        if (message instanceof TextMessage) {
            controller.sendText(((TextMessage) message).getContent());
        } else if (message instanceof PhotoMessage) {
            controller.sendImages(Collections.singletonList(((PhotoMessage) message).getLocalUri().getPath()));
        } else if (message instanceof EmoticonMessage) {
            controller.sendEmoticon(((EmoticonMessage) message).getContent());
        } else if (message instanceof FlashImageMessage) {
            controller.sendFlashImages(Collections.singletonList(((FlashImageMessage) message).getContent().url()));
        } else {
            controller.reload();
        }
    }

    // Panels

    @Override
    public void onEmojiInput(EmojiKeyEvent event) {
        // Code 0 works as a backspace and removes one code point before the cursor, so a two-char
        // emoji goes in one step. Example: in "ab" plus one emoji, end is 4, offsetByCodePoints
        // gives 2, and chars 2 to 4 are deleted. Code -1 is ignored, and any other code inserts
        // its emoji.
        int code = event.getCode();
        if (code == 0) {
            int end = input.getSelectionEnd();
            if (end > 0) {
                input.getText().delete(Character.offsetByCodePoints(input.getText(), end, -1), end);
            }
        } else if (code != -1) {
            // getSelectionStart returns -1 when there is no cursor, so max makes the emoji insert
            // at 0 in that case.
            input.getText().insert(Math.max(input.getSelectionStart(), 0), EmojiCodes.toEmoji(code));
        }
    }

    @Override
    public void onEmoticonSend(EmoticonInfo info) {
        controller.sendEmoticon(info);
    }

    @Override
    public void onOpenEditEmoticon() {
        startActivity(new Intent(getContext(), EditEmoticonActivity.class));
    }

    @Override
    public void onOpenImagePicker() {
        // Lets the user pick up to 9 gallery images; the result comes back under REQUEST_IMAGES.
        Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(9).forResult(REQUEST_IMAGES);
    }

    @Override
    public void onOpenCamera() {
        // Takes a single photo with the camera; the capture file is shared through the app's
        // FileProvider authority, and the result comes back under REQUEST_IMAGES.
        Matisse.from(this).choose(MimeType.ofImage()).capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.dalvebex.tongzhuogame.fileProvider"))
                .maxSelectable(1).forResult(REQUEST_IMAGES);
    }

    @Override
    public void onVideoPickRequest() {
        // Lets the user pick up to 9 images; the result comes back under REQUEST_FLASH_IMAGES, so
        // they are sent as flash images.
        Matisse.from(this).choose(MimeType.ofImage()).maxSelectable(9).forResult(REQUEST_FLASH_IMAGES);
    }

    @Override
    public void onGifSelected(BQMMGif gif) {
        // A chosen GIF is sent as a custom emoticon built from its sticker URL.
        controller.sendEmoticon(EmoticonInfo.fromCustom(gif.getSticker_url(), "custom", null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no paths, leaves the panels as they are and sends nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths == null || paths.isEmpty()) {
            return;
        }
        chatMenuManager.closeAll();
        // The panels are already closed at this point. A request code other than these two sends
        // nothing.
        if (requestCode == REQUEST_FLASH_IMAGES) {
            controller.sendFlashImages(paths);
        } else if (requestCode == REQUEST_IMAGES) {
            controller.sendImages(paths);
        }
    }

    // Events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameResult(GameResultEvent event) {
        // ThreadMode.MAIN delivers the event on the UI thread, so the controller is only called
        // from that thread.
        controller.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameCancel(GameCancelEvent event) {
        controller.reload();
    }

    /** A game starts: the panels close. */
    @Subscribe
    public void onStartGame(GameStartEvent event) {
        // With no thread mode, EventBus calls this on the posting thread, so the UI work is moved
        // with runOnUiThread. A detached fragment has no activity and does nothing.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> chatMenuManager.closeAll());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriednStart(String event) {
        // Every String posted on the bus arrives here; only "REFRESH_CONVERSATION" triggers a
        // reload.
        if (TextUtils.equals(event, "REFRESH_CONVERSATION")) {
            controller.reload();
        }
    }

    /** A message of this conversation came while it is open: it is read. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveImInComing(ImIncomingManager.ImIncomingEvent event) {
        // Marks the conversation read only for this conversation and only while the fragment is
        // resumed; when paused, onResume marks it read on return.
        if (TextUtils.equals(event.message().conversationId(), conversationId) && isResumed()) {
            imApi.markConversationRead(conversationId);
        }
    }

    /** The user went on to something else (a game, a room): a call in progress ends. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndCallEvent(ConversationMessageEvent event) {
        // Ends the call only when the call manager's state is anything other than IDLE.
        if (EMClient.getInstance().callManager().getCallState() != EMCallStateChangeListener.CallState.IDLE) {
            imApi.endCall2();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationshiEnd(FollowEvent.RelationshipEndEvent event) {
        controller.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoPushGroupEvent(NoPushGroupEvent event) {
        controller.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseIMConversationEvent(CloseIMConversationEvent event) {
        // Only an event for this conversation closes the screen. isKicked chooses between the
        // kicked message and the dissolved message.
        if (TextUtils.equals(event.getConversationId(), conversationId)) {
            ToastUtils.show(event.isKicked() ? R.string.group_kicked : R.string.im_group_dissolve_tips);
            getActivity().finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent event) {
        // Updates for other groups are ignored.
        if (TextUtils.equals(event.getGroupId(), conversationId)) {
            controller.reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDouDiZhuResult(DouDiZhuReadyState state) {
        controller.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackpackGiftEvent(BackpackGiftEvent event) {
        controller.reload();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageRecall(ImageRecallEvent event) {
        controller.reload();
    }
}
