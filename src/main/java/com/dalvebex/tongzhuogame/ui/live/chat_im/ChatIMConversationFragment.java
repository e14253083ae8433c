/*
 * Shows one chat conversation, either one-to-one or group, as a fragment: onCreate reads the
 * conversation id, group flag, name and avatar from the arguments, and injectDependencies hands
 * the id and flag to the presenter. Presenter callbacks such as onHistoryLoaded, onNewMessages and
 * onGroupLoaded fill a reversed RecyclerView and a title holder. User input from the text bar, the
 * emoticon and image panels (ChatMenuManager, with lastSelectedView marking the open one) and
 * Matisse picker results becomes presenter send calls, most of them followed by a tracking event.
 * Long clicks open popup menus that offer copy, recall or add-as-emoticon depending on who sent
 * the message and whether it is older than two minutes. EventBus subscribers close the screen,
 * refresh messages or reload group data when an event matches this conversation, while many game,
 * room, red envelope and invite actions only show a toast here.
 */
package com.dalvebex.tongzhuogame.ui.live.chat_im;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.text.emoji.widget.EmojiEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.melink.bqmmsdk.bean.BQMMGif;
import com.mugen.Mugen;
import com.mugen.MugenCallbacks;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.ActivityStackUtils;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.common.views.SimpleTextWatcher;
import com.dalvebex.model.emoticon.EmoticonInfo;
import com.dalvebex.model.game.MiniCardGameInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.gift.GiftInfo;
import com.dalvebex.model.group.GroupInfo;
import com.dalvebex.model.group.GroupMembersInfo;
import com.dalvebex.model.group.types.GroupData;
import com.dalvebex.model.latest_notice.LatestNoticeInfo;
import com.dalvebex.model.red_envelopes.RedEnvelopeSnatchIMInfo;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.statistic.types.IMRecord;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.model.user_info.types.VipCheck;
import com.dalvebex.model.vip.VipInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.SystemAccountHelper;
import com.dalvebex.tongzhuogame.helper.BadgeClearer;
import com.dalvebex.tongzhuogame.helper.ClickUtils;
import com.dalvebex.tongzhuogame.helper.ClipboardHelper;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.DialogUtils;
import com.dalvebex.tongzhuogame.helper.LoginChecker;
import com.dalvebex.tongzhuogame.helper.MatisseImageFilter;
import com.dalvebex.tongzhuogame.helper.TransitionOptions;
import com.dalvebex.tongzhuogame.track.ImRecordTracker;
import com.dalvebex.tongzhuogame.track.TrackManager;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.add_emoticon.AddEmoticonActivity;
import com.dalvebex.tongzhuogame.ui.add_emoticon.EditEmoticonActivity;
import com.dalvebex.tongzhuogame.ui.add_emoticon.EmoticonBrowserActivity;
import com.dalvebex.tongzhuogame.ui.call_incoming.CallIncomingActivity;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.group_setting.event.NoPushGroupEvent;
import com.dalvebex.tongzhuogame.ui.group_setting.event.UpdateGroupEvent;
import com.dalvebex.tongzhuogame.ui.home.event.GameType;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.action.ChatActionCallback;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.adapters.MessageAdapter;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.ChatComponent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion.EmoticonCallback;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion.EmoticonDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion.EmojiLongClickDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion.MessageLongClickDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.CloseIMConversationEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.ImageRecallEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gif.GifPicker;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.gif.InputBarController;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.image.ImageDialog;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.menu.ChatMenuManager;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji.EmojiCodes;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji.EmojiKeyEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji.LongPressInfo;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.ChatMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.EmoticonMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.FlashImageMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.GameInviteMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.GiftMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.ImageMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.LinkShareMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.LiveInviteMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.PhotoMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.RedEnvelopeMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.RoomInviteMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.TextMessage;
import com.dalvebex.tongzhuogame.ui.live.chat_im.contract.ChatIMPresenter;
import com.dalvebex.tongzhuogame.ui.live.chat_im.contract.ChatIMView;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.live.message_cache.SpecialGiftAnimHolder;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.PreviewFlashImageActivity;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.relationship.event.FollowEvent;
import com.dalvebex.tongzhuogame.ui.view_big_image.ViewBigImageActivity;
import com.dalvebex.tongzhuogame.ui.view_big_image.entity.FeatureData;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuItems;
import com.dalvebex.tongzhuogame.utils.widget.giftanim.GiftAnimationView;
import com.dalvebex.tongzhuogame.utils.widget.opdialog.IMOperationDialog;
import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import im.ChatMessageRepo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.threeten.bp.ZonedDateTime;

import onactivityresult.ActivityResult;
import onactivityresult.OnActivityResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatIMConversationFragment extends BaseFragment<ChatIMView, ChatIMPresenter>
        implements ChatIMView, MessageAdapter.MessageActionListener, EmoticonCallback, ChatActionCallback,
        IMOperationDialog.OperationListener, ImageDialog.ImageDialogListener, GifPicker.GifSelectListener {

    private static final int MESSAGE_PAGE_SIZE = 25;

    private static final int REQUEST_NONE = 0;
    private static final int REQUEST_EMOTICON_ADD = 2;
    private static final int REQUEST_ADD_EMOTICON_SURE = 3;
    private static final int REQUEST_SET_EMOTICON = 4;
    private static final int REQUEST_GALLERY_IMAGE = 5;
    private static final int REQUEST_CAMERA_IMAGE = 6;
    /**
     * Passed as the duration argument to inputPanel.showTips each time onHistoryLoaded shows a
     * greeting tip.
     */
    private static final int GREETING_TIP_DURATION = 30;

    /**
     * Six string resources; onHistoryLoaded picks one with Random.nextInt(6), so any index from 0
     * to 5 can be shown.
     */
    private static int[] greetingKeyResIds = {R.string.im_guid_key_1, R.string.im_guid_key_2,
            R.string.im_guid_key_3, R.string.im_guid_key_4, R.string.im_guid_key_5, R.string.im_guid_key_6};

    @BindView(R.id.container)
    FrameLayout mContainer;
    @BindView(R.id.rvMessages)
    RecyclerView mRvMessages;
    @BindView(R.id.bottom_menu)
    RelativeLayout mBottomMenu;
    @BindView(R.id.mBottomContainer)
    FrameLayout mBottomContainer;
    @BindView(R.id.mGiftAnimLayer2)
    GiftAnimationView mGiftAnimLayer2;
    @BindView(R.id.mSpecialGiftView)
    LottieAnimationView mSpecialGiftView;
    @BindView(R.id.mGretingsStub)
    ViewStub mGretingsStub;

    @BindView(R.id.opInput)
    EmojiEditText mOpInput;
    @BindView(R.id.opSend)
    Button mOpSend;
    @BindView(R.id.opEmoticon)
    ImageView mOpEmotion;
    @BindView(R.id.opImage)
    ImageView mOpImage;
    @Inject
    EventBus pageRouter;
    @Inject
    Resources resources;
    @Inject
    ChatMessageRepo imApi;
    @Inject
    ProfileEditor userProfileHelper;
    @Inject
    Gson gson;
    /**
     * Set from the fragment arguments in onCreate. The tracking methods and the one-to-one loaders
     * pass conversationId through Long.parseLong, which throws NumberFormatException for a
     * non-numeric id.
     */
    boolean isGroup;
    String conversationId;
    /**
     * Replaced by onToNameChanged and onGroupLoaded; used in showResTips, the follow toast and the
     * title.
     */
    String toName;
    String toAvatar;
    @Inject UserInfoApi userInfoApi;
    @Inject
    NetUtils netUtils;
    @Inject
    DeepLinkRouter deepLinkRouter;
    @Inject
    StatisticRepo statisticRepo;
    @Inject
    UserRepo userRepo;
    @Inject
    ScreenLiveApi screenLiveApi;
    private LinearLayoutManager messageLayoutManager;
    private MessageAdapter messageAdapter;
    /**
     * Attached in initLoadMore but started only after the first non-empty history batch in
     * onHistoryLoaded.
     */
    private com.mugen.attachers.BaseAttacher loadMoreScroller;
    /**
     * The input-bar button whose panel is open, or null when no panel is open; handleBack, finish,
     * onBack and onGiftPlay use it to decide whether a panel must be closed first.
     */
    private View lastSelectedView;

    /**
     * Built lazily in showPanelDialog and set back to null whenever togglePanel closes a panel, so
     * the next open builds a fresh dialog; refresh calls are skipped while it is null.
     */
    private EmoticonDialog emoticonDialog;
    private ImageDialog imageDialog;

    private ChatMenuManager chatMenuManager;
    private ChatIMTitleHolder titleHolder;

    private GroupData groupData;
    /**
     * Fixed source string passed through IMRecord.getRefer in every tracking event this fragment
     * sends.
     */
    private String referSource = "live";

    private EmojiLongClickDialog emojiLongClickDialog;
    private MessageLongClickDialog messageLongClickDialog;

    private SpecialGiftAnimHolder specialGiftHolder;

    private InputBarController inputPanel;
    /**
     * True from presenter.loadMore until onHistoryLoaded or onNewMessages arrives; Mugen reads it
     * through isLoading so it does not request a second page while one is pending.
     */
    private boolean isLoadingMore = false;
    /**
     * Set only by onNoMoreData and never reset in this class, so once true, Mugen stops asking for
     * more pages for the rest of the fragment's life.
     */
    private boolean noMoreData = false;
    /**
     * Mirrors the last value passed to onBlockedChanged and is re-applied to the title by
     * onFollowChanged; isBlockedByMe and isBlockingMe are stored separately by
     * onBlockStateChanged.
     */
    private boolean isBlocked;
    private boolean isBlockedByMe = false;
    private boolean isBlockingMe = false;
    /**
     * Keeps onHistoryLoaded from repeating the greeting tip for short non-empty batches; empty
     * batches do not check it.
     */
    private boolean hasShownTips;
    /**
     * Set in onAttach only when the activity implements ChatHostCallback; onPopBack and handleBack
     * call it without a null check.
     */
    private ChatHostCallback hostCallback;
    private GifPicker gifPanel;
    /**
     * Created on the first onIdNamesLoaded and then only cleared and refilled, so callers that
     * hold the map from getIdNames see later updates; it is null before the first load.
     */
    private Map<Long, String> idToNameMap;

    /**
     * True when the IM SDK's call manager reports the IDLE call state.
     */
    private boolean isCallIdle() {
        return EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.IDLE;
    }

    /**
     * Scrolls to adapter position 0, which the reversed layout draws at the bottom. The 25 ms
     * delay runs it through the view's message queue after the current change, and the item count
     * is checked again then because the list may still be empty.
     */
    private void scrollToLatest() {
        mRvMessages.postDelayed(() -> {
            if (messageAdapter.getItemCount() > 0) {
                messageLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }, 25);
    }

    /**
     * Opens Matisse for up to nine BMP, GIF, JPEG or PNG images with camera capture enabled; the
     * result arrives under REQUEST_GALLERY_IMAGE, where onFlashImageResult sends the chosen paths
     * as flash images.
     */
    private void openVideoPicker() {
        Matisse
                .from(this)
                .choose(MimeType.of(MimeType.BMP,
                        MimeType.GIF,
                        MimeType.JPEG, MimeType.PNG))
                .theme(R.style.Matisse_Dalvebex)
                .addFilter(new MatisseImageFilter())
                .maxSelectable(9)
                .spanCount(3)
                .countable(true)
                .thumbnailScale(0.85f)
                .showSingleMediaType(true)
                .originalEnable(false)
                .autoHideToolbarOnSingleTap(true)
                .restrictOrientation(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.dalvebex.player.matisse"))
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(REQUEST_GALLERY_IMAGE);
    }

    /**
     * Opens Matisse for up to nine images of any image type with camera capture; the result
     * returns under REQUEST_NONE and is sent as normal images by onSendImageFromGalleryResult.
     */
    private void openImagePicker() {

        Matisse.from(this)
                .choose(MimeType.ofImage())
                .theme(R.style.Matisse_Dalvebex)
                .maxSelectable(9)
                .spanCount(3)
                .countable(true)
                .thumbnailScale(0.85f)
                .autoHideToolbarOnSingleTap(true)
                .restrictOrientation(1)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.dalvebex.player.matisse"))
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(REQUEST_NONE);
    }

    /**
     * Opens no camera itself: it toggles the image panel. requestImagePermissionAndShow calls it
     * once storage and camera permissions are granted.
     */
    private void openCameraImage() {
        togglePanel(mOpImage);
    }

    /**
     * Creates the title holder and the input bar controller and registers both with the base
     * class. It must run before initChatMenu and the other code that uses inputPanel (clearInput,
     * onHistoryLoaded, onDestroyView).
     */
    private void initHeaderViews(View view) {
        titleHolder = new ChatIMTitleHolder(view, this, conversationId, toName);
        addViewHolder(titleHolder);
        inputPanel = new InputBarController(view, mBottomMenu, mOpInput, this);
        addViewHolder(inputPanel);
    }

    /**
     * Maps the tapped button to its panel dialog; the image dialog is kept for the fragment's
     * life, and the emoticon dialog is kept until togglePanel closes it. Any other view id shows
     * nothing.
     */
    private void showPanelDialog(View v) {
        IMOperationDialog dialog = null;
        switch (v.getId()) {
            case R.id.opImage:
                if (imageDialog == null) {
                    imageDialog = ImageDialog.newInstance(isGroup);
                }
                dialog = imageDialog;
                break;
            case R.id.opEmoticon:
                if (emoticonDialog == null) {
                    emoticonDialog = new EmoticonDialog();
                }
                dialog = emoticonDialog;
                break;
            default:
                break;
        }
        if (dialog != null) {
            chatMenuManager.showDialog(dialog);
        }
    }

    /**
     * Acts as an on/off switch for a panel button. Tapping the selected button closes all panels;
     * tapping another one selects it, hides the keyboard, deselects the previous button and shows
     * the new panel. A null view is ignored, which lets onGiftPlay pass lastSelectedView even when
     * no panel is open.
     */
    private void togglePanel(View v) {
        if (v == null) {
            return;
        }

        if (v.isSelected()) {
            v.setSelected(false);

            // closeAll runs only if some panel is recorded as open.
            if (lastSelectedView != null) {
                chatMenuManager.closeAll();
            }

            lastSelectedView = null;
            emoticonDialog = null;
        } else {
            v.setSelected(true);
            // The keyboard is hidden before the panel is shown so both do not claim the bottom
            // area at once.
            chatMenuManager.hideKeyboard();

            if (lastSelectedView != null) {
                lastSelectedView.setSelected(false);
            }
            lastSelectedView = v;
            showPanelDialog(v);
        }
    }

    /**
     * Both buttons go through LoginChecker.check, which decides whether the emoticon toggle or the
     * permission request runs for the current user.
     */
    private void bindOperationClicks() {
        setClickListener(mOpEmotion, v -> LoginChecker.check(getContext(), getChildFragmentManager(), AppLike.selfInfo(), this::toggleEmoticonPanel));
        setClickListener(mOpImage, v -> LoginChecker.check(getContext(), getChildFragmentManager(), AppLike.selfInfo(), this::requestImagePermissionAndShow));
    }

    /**
     * Also tells the input bar controller, so its state follows the emptied text box.
     */
    private void clearInput() {
        mOpInput.setText("");
        inputPanel.onInputCleared();
    }

    /**
     * Asks for storage permission and then opens a single-image Matisse picker for a new custom
     * emoticon (REQUEST_EMOTICON_ADD). A denial shows the permission dialog, and errors from the
     * request are passed to RxUtils.IgnoreErrorProcessor.
     */
    private void requestStoragePermissionAndPick() {
        addSubscription(new RxPermissions(getActivity()).request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(granted -> {
                    if (granted) {
                        Matisse.from(ChatIMConversationFragment.this)
                                .choose(MimeType.of(MimeType.BMP,
                                        MimeType.GIF,
                                        MimeType.JPEG, MimeType.PNG))
                                .theme(R.style.Matisse_Dalvebex)
                                .addFilter(new MatisseImageFilter())
                                .maxSelectable(1)
                                .spanCount(3)
                                .thumbnailScale(0.85f)
                                .showSingleMediaType(false)
                                .originalEnable(false)
                                .autoHideToolbarOnSingleTap(true)
                                .restrictOrientation(1)
                                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                                .forResult(REQUEST_EMOTICON_ADD);
                    } else {
                        DialogUtils.showPermissionDialog(getContext(), R.string.save_image_request_storage_permission_fail, getChildFragmentManager());
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Shows the greeting shortcuts in group chats only, and at most once per conversation, using
     * the id list stored under IM_GROUP_GRETINGS. Tapping a TextView child sends its text, and
     * tapping any child hides the whole row.
     */
    private void showGreetings() {
        if (isGroup) {

            ArrayList<String> ids = AppPrefs.getStringList("IM_GROUP_GRETINGS");
            if (!ids.contains(conversationId)) {
                // A ViewStub can be inflated only once; this method is reached only from
                // initRecycler, which runs once per view creation.
                LinearLayout layout = (LinearLayout) mGretingsStub.inflate();
                for (int i = 0; i < layout.getChildCount(); i++) {
                    layout.getChildAt(i).setOnClickListener(v -> {
                        if (v instanceof TextView) {
                            presenter.sendText(((TextView) v).getText().toString());
                        }
                        layout.setVisibility(View.GONE);

                    });
                }
                // The id is saved as soon as the row is inflated, so the greetings do not come
                // back in later visits even if none was tapped.
                ids.add(conversationId);
                AppPrefs.putStringList("IM_GROUP_GRETINGS", ids);
            }
        }
    }

    /**
     * Enables Send only when the trimmed text is non-empty; for example "   " leaves Send
     * disabled, while " hi " enables it.
     */
    private void addInputWatcher() {
        mOpInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    mOpSend.setEnabled(true);
                } else {
                    mOpSend.setEnabled(false);
                }
            }
        });
    }

    /**
     * Builds the panel manager for the message list, bottom container and input field. On close it
     * clears the selected button and hides the input tips; on open it hides the tips and scrolls
     * to the latest message.
     */
    private void initChatMenu() {
        chatMenuManager = new ChatMenuManager.Builder(getActivity())
                .contentView(mRvMessages)
                .bottomContainer(mBottomContainer)
                .inputView(mOpInput)
                .fragmentManager(getChildFragmentManager())
                .onClose((ChatMenuManager.OnCloseListener) () -> {
                    if (lastSelectedView != null) {
                        lastSelectedView.setSelected(false);
                        lastSelectedView = null;
                    }
                    inputPanel.hideTips();
                })
                .onOpen((ChatMenuManager.OnOpenListener) () -> {
                    inputPanel.hideTips();
                    scrollToLatest();
                })
                .build();
    }

    /**
     * Hooks Mugen's scroll-based paging to the presenter: onLoadMore asks for the next page and
     * sets isLoadingMore, and the two flags tell Mugen when to wait and when to stop.
     */
    private void initLoadMore() {
        loadMoreScroller = Mugen.with(mRvMessages, new MugenCallbacks() {
            @Override
            public void onLoadMore() {
                presenter.loadMore();
                isLoadingMore = true;
            }

            @Override
            public boolean hasLoadedAllItems() {
                return noMoreData;
            }

            @Override
            public boolean isLoading() {
                return isLoadingMore;
            }
        });
    }

    /**
     * Builds the message list. Touching it closes any open panel, and the listener returns false
     * so scrolling and item clicks still get the event.
     */
    private void initRecycler() {
        View.OnTouchListener onTouchListener = (v, event) -> {
            // chatMenuManager is created later by initChatMenu; this lambda dereferences it only
            // when a touch arrives, after onViewCreated has finished.
            chatMenuManager.closeAll();
            return false;
        };
        mRvMessages.setOnTouchListener(onTouchListener);

        // reverseLayout=true with stackFromEnd puts position 0 at the bottom and keeps a short
        // list pinned to the bottom edge.
        messageLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, true);
        messageLayoutManager.setStackFromEnd(true);
        mRvMessages.setLayoutManager(messageLayoutManager);
        messageAdapter = new MessageAdapter(isGroup, this, resources, imApi, gson, userProfileHelper, userInfoApi, deepLinkRouter, statisticRepo, userRepo);

        mRvMessages.setAdapter(messageAdapter);
        ((SimpleItemAnimator) mRvMessages.getItemAnimator()).setSupportsChangeAnimations(false);
        initLoadMore();
        addInputWatcher();
        showGreetings();
        specialGiftHolder = new SpecialGiftAnimHolder(mSpecialGiftView);
    }

    /**
     * Warns about sensitive content and records a normal-message event with type 0 and index 1.
     */
    @Override
    public void onSensitiveHint() {
        ToastUtils.show(R.string.im_message_sensitive_hint);
        trackNormalMessage(0, 1);
    }

    @Override
    public void refreshMessages() {
        messageAdapter.refresh();
    }

    @Override
    public void onPopBack() {
        hostCallback.popback();
    }

    /**
     * Shows a bottom menu titled with the text; position 0 is the copy item, which copies the text
     * and tracks an im_search event, and the cancel item at 1 does nothing.
     */
    @Override
    public void showSearchCopyMenu(String text) {
        new BottomMenuFragment.BottomMenuBuilder(getChildFragmentManager())
                .setTitle(text)
                .addItem(BottomMenuItems.normal(R.string.text_copy))
                .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                .setOnItemClickListener((position) -> {
                    switch (position) {
                        case 0:
                            ClipboardHelper.copy(getContext(), text, R.string.text_copy_success);
                            TrackManager trackManager = AppLike
                                    .getTrackManager();
                            trackManager.track("im_search", TrackParams.ofType(1));
                            break;
                    }
                }).show();
    }

    @Override
    public void onNoMoreData() {
        noMoreData = true;
    }

    @Override
    public void onBlockedByMe() {
        ToastUtils.showWarning(R.string.im_has_blocked);
    }

    @Override
    public void onOpenImagePicker() {
        openImagePicker();
    }

    @Override
    public void onMessageChanged() {
        messageAdapter.notifyChanged();
    }

    /**
     * Opens Matisse in single-media image mode with capture enabled; the result, under
     * REQUEST_CAMERA_IMAGE, is sent as normal images.
     */
    @Override
    public void onOpenCamera() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .restrictOrientation(1)
                .captureStrategy(new CaptureStrategy(true, "com.dalvebex.player.matisse"))
                .theme(R.style.Matisse_Dalvebex)
                .originalEnable(false)
                .forResult(REQUEST_CAMERA_IMAGE);
    }

    /**
     * Back handling by priority: a running gift animation is stopped first, then an open panel
     * gets the back press, and only then is a default GameType posted and the host asked to pop
     * this fragment.
     */
    @Override
    public void handleBack() {
        if (mGiftAnimLayer2 != null && !mGiftAnimLayer2.isIdle()) {
            mGiftAnimLayer2.stop();
            return;
        }
        if (lastSelectedView != null) {
            chatMenuManager.onBackPressed();
            return;
        }
        pageRouter.post(GameType.ofDefault());
        hostCallback.popback();
    }

    @Override
    public void updateMessages() {
        messageAdapter.update();
    }

    @Override
    @NonNull
    protected EventBus getEventBus() {
        return pageRouter;
    }
    @Override
    public void onRoomBusy(){
        ToastUtils.show("请先退出房间");
    }

    /**
     * Gets the presenter from the ChatComponent and gives it the conversation id and group flag,
     * so both fields must already be set from the arguments.
     */
    @Override
    protected void injectDependencies() {
        ChatComponent component = getComponent(ChatComponent.class);
        component.inject(this);
        presenter = component.presenter();//创建presenter
        presenter.setConversation(conversationId, isGroup);//设置和我聊天的id
    }

    /**
     * Closes an open panel only; despite its name, the activity is left running.
     */
    @Override
    public void finish() {
        if (lastSelectedView != null) {
            togglePanel(lastSelectedView);
        }
    }

    @Override
    public void onOpenDynamic() {
        startActivity(DynamicActActivity.newToHomeIntent(getContext(), WebUrls.vipPageUrl(), true, false));
    }

    /**
     * Inserts a tip whose text is the resource formatted with toName, but only while
     * CallIncomingActivity.isEmpty is true.
     */
    @Override
    public void showResTips(int resID) {
        if (CallIncomingActivity.isEmpty) {
            presenter.insertTip(resources.getString(resID, toName));
        }
    }

    @Override
    public void onOpenRoomBusy(){
        ToastUtils.show("请先退出房间");
    }

    /**
     * Clears the paging flag and adds new messages through the adapter's addNew path, which is
     * separate from the addHistory path for older pages.
     */
    @Override
    public void onNewMessages(List<ChatMessage> messageList) {
        isLoadingMore = false;
        messageAdapter.addNew(messageList);
    }

    @Override
    public void onStoragePermissionDenied() {
        DialogUtils.showPermissionDialog(getContext(), R.string.save_image_request_storage_permission_fail, getChildFragmentManager());
    }

    @Override
    protected void onFragmentReady(){
        super.onFragmentReady();
    }

    @Override
    public void showEmoticonMaxTips() {
        new TipsFragment.Builder(getActivity()).setContent(R.string.im_add_emoticon_max_count)
                .setPositiveText(R.string.text_i_know_2)
                .show(getChildFragmentManager());
    }

    /**
     * Returns null until onIdNamesLoaded has run once.
     */
    @Override
    public Map<Long, String> getIdNames() {
        return idToNameMap;
    }

    /**
     * Stops progress with false, while onGroupSynced stops it with true.
     */
    @Override
    public void onLoadFailed() {
        stopProgress(false);
    }

    @Override
    public void stopPlaying() {
        presenter.stopPlaying();
    }

    /**
     * Forwards the message with the given id on behalf of the current user's uid.
     */
    @Override
    public void forwardMessage(String id) {
        presenter.forward(getActivity(), AppLike.selfUid(), id);
    }

    @Override
    public void onEmoticonAddFailed() {
        ToastUtils.showError(R.string.im_add_emoticon_failed);
    }

    public void sendChatEvent() {
        presenter.sendChatEvent("chat", toName);
    }

    @Override
    public void onOpenEditEmoticon() {
        startActivityForResult(new Intent(getContext(), EditEmoticonActivity.class), REQUEST_SET_EMOTICON);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResult.onResult(requestCode, resultCode, data).into(this);
    }

    /**
     * Takes only the first path, since the picker opened by requestStoragePermissionAndPick allows
     * one image, and opens AddEmoticonActivity to confirm it.
     */
    @OnActivityResult(requestCode = REQUEST_EMOTICON_ADD, resultCodes = Activity.RESULT_OK)
    public void onAddEmoticonResult(Intent intent) {
        List<String> paths = Matisse.obtainPathResult(intent);
        if (paths != null && !paths.isEmpty()) {
                startActivityForResult(AddEmoticonActivity.getInstanse(getContext(), paths.get(0)), REQUEST_ADD_EMOTICON_SURE);
        }
    }

    /**
     * A true "result" extra refreshes the open emoticon dialog. Otherwise the picker is opened
     * again so the user can choose another image.
     */
    @OnActivityResult(requestCode = REQUEST_ADD_EMOTICON_SURE, resultCodes = Activity.RESULT_OK)
    public void onAddEmoticonSureResult(Intent intent) {
        if (intent.getBooleanExtra("result", false)) {
            if (emoticonDialog != null) {
                emoticonDialog.refresh();
            }
        } else {
            requestStoragePermissionAndPick();
        }
    }

    /**
     * Only an activity that implements ChatHostCallback becomes the host; any other leaves
     * hostCallback null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ChatHostCallback) {
            hostCallback = (ChatHostCallback) activity;
        }
    }

    @Override
    public void onBack() {
        if (lastSelectedView != null) {
            togglePanel(lastSelectedView);
        }
    }

    @OnClick(R.id.iv_cancel)
    public void onCancelClick() {
        getActivity().finish();
    }

    /**
     * Reacts only to events for this conversation. It may show a kicked toast and a dissolved
     * toast, both if both flags are set, and then finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseIMConversationEvent(CloseIMConversationEvent event) {
        if (TextUtils.equals(event.getConversationId(), conversationId)) {
            if (event.isKicked()) {
                ToastUtils.show(R.string.group_kicked);
            }
            if (event.isDissolved()) {
                ToastUtils.show(R.string.im_group_dissolve_tips);
            }
            getActivity().finish();
        }
    }

    /**
     * Arguments are read before super.onCreate, so isGroup and conversationId are set before any
     * base-class setup runs. The keys match those written by newInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        isGroup = bundle.getBoolean("mIsGroup");
        conversationId = bundle.getString("mConversationId");
        toName = bundle.getString("mToName");
        toAvatar = bundle.getString("mToAvatar");
        super.onCreate(savedInstanceState);
    }

    /**
     * Releases the adapter and hides tips, then saves a draft if the trimmed input is non-empty.
     * The untrimmed text is wrapped in the last_message_draft format string, and onDraftRestore
     * strips the hint text from it again.
     */
    @Override
    public void onDestroyView() {
        messageAdapter.release();
        inputPanel.hideTips();
        gifPanel = null;

        if (!TextUtils.isEmpty(mOpInput.getText().toString().trim())) {
            presenter.saveDraft(getString(R.string.last_message_draft, mOpInput.getText().toString()));
        }
        super.onDestroyView();
    }

    /**
     * Sends the picked paths as flash images and tracks message type 8; an empty or missing
     * selection sends nothing.
     */
    @OnActivityResult(requestCode = REQUEST_GALLERY_IMAGE, resultCodes = Activity.RESULT_OK)
    public void onFlashImageResult(Intent data) {
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths != null && !paths.isEmpty()) {
            presenter.sendFlashImages(paths);
            trackNormalMessage(8, null);
        }
    }

    /**
     * Subscribes to plain String events; only the exact value REFRESH_CONVERSATION refreshes the
     * messages, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriednStart(String event) {
        if (TextUtils.equals(event, "REFRESH_CONVERSATION")) {
            presenter.refreshMessages(false);
        }
    }

    /**
     * A recall with a non-empty message id stops playback and updates the rows so the recalled
     * image is no longer shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImageRecall(ImageRecallEvent event) {
        if (!TextUtils.isEmpty(event.getMessageId())) {
            stopPlaying();
            updateMessages();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoPushGroupEvent(NoPushGroupEvent event) {
        titleHolder.refreshPushState();
    }

    /**
     * Pauses the presenter, stops any playback, updates and refreshes the list, and clears focus
     * from the input.
     */
    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
        stopPlaying();
        updateMessages();
        refreshMessages();
        mOpInput.clearFocus();
    }

    /**
     * Parses conversationId as a user id and re-checks the relationship only when the ended
     * relationship involves that user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRelationshiEnd(FollowEvent.RelationshipEndEvent event) {
        long userId = Long.parseLong(conversationId);
        if (event.getUid() == userId) {
            presenter.checkRelationship();
        }
    }

    /**
     * On each resume, loads the first messages if the list is empty, otherwise refreshes the
     * existing list.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
        if (messageAdapter.getItemCount() == 0) {
            presenter.loadMessages();
        } else {
            presenter.refreshMessages(false);
        }

        // The app badge is cleared only when this activity's class is the only one on the activity
        // stack.
        boolean empty = ActivityStackUtils.getInstance(getContext()).isOnlyActivity(getActivity().getClass());

        if (empty) {
            BadgeClearer.clear(getContext());
        }
        // One-to-one chats load the peer's info. System accounts skip the follow-state load and
        // instead track a page-view event.
        if (!isGroup) {
            presenter.loadUserInfo(Long.parseLong(conversationId));
            if (!SystemAccountHelper.isSystemAccount(conversationId)) {
                presenter.loadFollowState();
            } else {
                AppLike.getTrackManager().track("assistant_msg_page_view");
            }
        }
    }

    /**
     * Camera results are sent as normal images and tracked as type 7, the same as gallery picks.
     */
    @OnActivityResult(requestCode = REQUEST_CAMERA_IMAGE, resultCodes = Activity.RESULT_OK)
    public void onSendImageFromCameraResult(Intent data) {
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths != null && !paths.isEmpty()) {
            presenter.sendImages(paths);
            trackNormalMessage(7, null);
        }
    }

    @OnActivityResult(requestCode = REQUEST_NONE, resultCodes = Activity.RESULT_OK)
    public void onSendImageFromGalleryResult(Intent data) {
        List<String> paths = Matisse.obtainPathResult(data);
        if (paths != null && !paths.isEmpty()) {
            presenter.sendImages(paths);
            trackNormalMessage(7, null);
        }
    }

    /**
     * Refreshes the emoticon dialog only when the editor returns CHANGE=true and the dialog still
     * exists.
     */
    @OnActivityResult(requestCode = REQUEST_SET_EMOTICON, resultCodes = Activity.RESULT_OK)
    public void onSetEmoticonResult(Intent data) {
        Bundle bundle = data.getExtras();
        boolean result = bundle.getBoolean("CHANGE", false);
        if (result) {
            if (emoticonDialog != null) {
                emoticonDialog.refresh();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Reloads group info only for events about this conversation's group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent event) {
        if (TextUtils.equals(event.getGroupId(), conversationId)) {
            presenter.loadGroupInfo(conversationId);
        }
    }

    /**
     * Starts IM record tracking, builds the header and input bar, starts the one-to-one or group
     * loads, then builds the list and the panel manager, loads emoticons, binds the panel buttons
     * and loads the id-to-name map.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImRecordTracker.start(AppLike.selfUid(), conversationId);

        initHeaderViews(view);

        // One-to-one chats check the relationship, track entry without a group id and, except for
        // system accounts, load the block state; group chats load group info, and onGroupLoaded
        // tracks entry with the group id.
        if (!isGroup) {
            presenter.checkRelationship();
            trackEnter(null);
            if (!SystemAccountHelper.isSystemAccount(conversationId)) {
                presenter.loadBlockState();
            }
            presenter.loadUserExtras();
        } else {
            presenter.loadGroupInfo(conversationId);
        }
        initRecycler();

        initChatMenu();
        presenter.loadEmoticons();

        bindOperationClicks();

        presenter.loadNames();

        // Gives the deep link router the live API, which link and room-card handling can then use.
        deepLinkRouter.setLiveApi(screenLiveApi);
    }

    /**
     * Refreshes the emoticon dialog if it exists, then shows the success toast.
     */
    @Override
    public void onEmoticonAddSuccess(String result) {
        if (emoticonDialog != null) {
            emoticonDialog.refresh();
        }
        ToastUtils.showSuccess(R.string.im_add_emoticon_success);
    }

    @Override
    public void onEmoticonExists(String emoticonUrl) {
        new TipsFragment.Builder(getActivity()).setContent(R.string.im_add_emoticon_had_same)
                .setPositiveText(R.string.text_i_know_2)
                .show(getChildFragmentManager());
    }

    /**
     * Public entry point used by the emoticon button after the login check.
     */
    public void toggleEmoticonPanel() {
        togglePanel(mOpEmotion);
    }

    /**
     * Ignores fast repeat taps, then asks for storage and camera together. When both are granted
     * it toggles the image panel, and a denial shows the permission dialog.
     */
    public void requestImagePermissionAndShow() {
        if (ClickUtils.isFastClick()) {
            return;
        }

        addSubscription(new RxPermissions(getActivity()).request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
                .subscribe(granted -> {
                    if (granted) {
                        openCameraImage();
                    } else {
                        DialogUtils.showPermissionDialog(getContext(), R.string.send_image_request_permission_fail, getChildFragmentManager());
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Shows the same "already added" tip as onEmoticonExists.
     */
    @Override
    public void onEmoticonDuplicate() {
        new TipsFragment.Builder(getActivity()).setContent(R.string.im_add_emoticon_had_same)
                .setPositiveText(R.string.text_i_know_2)
                .show(getChildFragmentManager());
    }

    /**
     * Sends the raw input text; the Send button is enabled only when the trimmed text is non-empty
     * (see addInputWatcher).
     */
    @OnClick(R.id.opSend)
    public void onSendClick() {
        presenter.sendText(mOpInput.getText().toString());
    }

    /**
     * Dismisses and drops whichever long-press dialogs onMessageLongClick created, so a later long
     * press builds new ones.
     */
    @Override
    public void dismissPanels() {
        if (messageLongClickDialog != null) {
            messageLongClickDialog.dismiss();
            messageLongClickDialog = null;
        }
        if (emojiLongClickDialog != null) {
            emojiLongClickDialog.dismiss();
            emojiLongClickDialog = null;
        }
    }

    @Override
    public void onBlockedByOther() {
        ToastUtils.showWarning(R.string.im_has_been_blocked);
    }

    /**
     * Retries the adapter's failed image, if it has one, using its message id and local URI, after
     * queueing a full list redraw on the UI thread. Returns whether a failed image was found.
     */
    @Override
    public boolean resendImage() {
        ImageMessage failedMessage = messageAdapter.getFailedImage();
        if (failedMessage != null) {
            getActivity().runOnUiThread(() -> messageAdapter.notifyDataSetChanged());
            presenter.resendImage(failedMessage.getMessageId(), failedMessage.getLocalUri());
            return true;
        }
        return false;
    }

    @Override
    public void onVideoPickRequest() {
        openVideoPicker();
    }

    @Override
    public void onClearInput() {
        clearInput();
    }

    /**
     * Re-applies the stored blocked flag to the title, and confirms with a toast naming toName
     * when isFollowMe is true.
     */
    @Override
    public void onFollowChanged(boolean isFollowMe) {
        onBlockedChanged(isBlocked);
        if (isFollowMe) {
            ToastUtils.showSuccess(getString(R.string.im_notice_following_other, toName));
        }
    }

    /**
     * Expands the input and strips the draft hint string; for example, a saved draft made of the
     * hint followed by "see you" comes back as "see you".
     */
    @Override
    public void onDraftRestore(String draft) {
        inputPanel.expandInput();
        mOpInput.setText(draft.replace(getString(R.string.last_message_draft_hint), ""));
    }

    @Override
    public void onToNameChanged(String newToName) {
        toName = newToName;
        titleHolder.setTitle(toName);
    }

    /**
     * Records leaving the chat, with the group id only after onGroupLoaded has stored groupData;
     * otherwise the group id is null.
     */
    @Override
    public void trackQuit(int value){
        AppLike.getTrackManager().track("chat_message",
                gson.toJson(IMRecord.recordQuitIM(Long.parseLong(conversationId),
                        IMRecord.getRefer(referSource),
                        groupData != null ? Long.valueOf(groupData.group_id()) : null,
                        value)));
    }

    /**
     * Packs the four values under the keys that onCreate reads back.
     */
    public static ChatIMConversationFragment newInstance(boolean isGroup, String conversationId, String toName, String toAvatar) {
        Bundle args = new Bundle();
        args.putBoolean("mIsGroup", isGroup);
        args.putString("mConversationId", conversationId);
        args.putString("mToName", toName);
        args.putString("mToAvatar", toAvatar);
        ChatIMConversationFragment messagesFragment = new ChatIMConversationFragment();
        messagesFragment.setArguments(args);
        return messagesFragment;
    }

    /**
     * In a group chat, a gift animates only if it was sent to me or by me; for example, a gift
     * from user A to user B, seen by user C, is skipped. A gift already marked as played is
     * skipped as well.
     */
    @Override
    public void onGiftPlay(ChatMessage message) {
        GiftMessage giftMessage = (GiftMessage) message;
        if (isGroup) {
            if ((giftMessage.getContent().to_uid() == null || !AppLike.isMyself(giftMessage.getContent().to_uid())) && !AppLike.isMyself(giftMessage.getSender().uid())) {
                return;
            }
        }

        if (giftMessage.getContent().gift_has_played()) {// 已经播放
            return;
        }
        // Closes any open panel before the animation; when no panel is open, togglePanel ignores
        // the null.
        togglePanel(lastSelectedView);

        GiftInfo giftInfo = giftMessage.getContent();
        String gifGiftUrl = giftInfo.gift_gif_url();
        String webpGiftUrl = giftInfo.webp_url();

        // A gift with neither a GIF nor a WebP URL is still marked as played, so it is not tried
        // again.
        if (TextUtils.isEmpty(gifGiftUrl) && TextUtils.isEmpty(webpGiftUrl)) {
            presenter.markGiftPlayed(message.getMessageId());
            return;
        }

        if (!TextUtils.isEmpty(gifGiftUrl)) {
            // The second argument is true when the sender is not me. A gift can play both layers
            // when both URLs are set.
            mGiftAnimLayer2.play(gifGiftUrl, !AppLike.isMyself(message.getSender().uid()));
        }
        if (!TextUtils.isEmpty(webpGiftUrl)) {
            specialGiftHolder.play(GiftData.create(giftInfo));
        }
        presenter.markGiftPlayed(message.getMessageId());
    }

    /**
     * Binds the user to the title. The model is cast to VipCheck, and a vip_level above zero turns
     * on VIP rendering in the adapter once the adapter exists.
     */
    @Override
    public void onUserInfoLoaded(UserInfoModel userInfoModel) {
        titleHolder.bindUser(userInfoModel);
        titleHolder.bindUserStatus(userInfoModel);
        if (((VipCheck) userInfoModel).vip_level() > 0) {
            if(messageAdapter != null){
                messageAdapter.enableVip();
            }
        }
    }


    /**
     * Records entering the chat; the group id is null for one-to-one chats and the group's id
     * after onGroupLoaded.
     */
    public void trackEnter(Long groupIdGot) {
        AppLike.getTrackManager().track("chat_message",
                gson.toJson(IMRecord.recordEntryIM(Long.parseLong(conversationId),
                        IMRecord.getRefer(referSource),
                        groupIdGot)));
    }

    /**
     * Following and inviting both show the same fixed toast instead of acting.
     */
    @Override
    public void onFollowBlocked(long userId) {
        ToastUtils.show("请先退出房间");
    }

    @Override
    public void onInviteBlocked(long userId) {
        ToastUtils.show("请先退出房间");
    }

    /**
     * Inflates recall_menu and hides the add and copy items, so only recall is visible; picking it
     * recalls the message whose id is passed in as str.
     */
    private void showAddCopyMenu(View view, String str) {

        PopupMenu popup = new PopupMenu(getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.recall_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.add).setVisible(false);
        popup.getMenu().findItem(R.id.copy).setVisible(false);
        popup.setOnMenuItemClickListener(item -> {
            presenter.recall(str);
            return true;
        });
        popup.show();
    }

    /**
     * Opens the room via a rooms deep link built from roomId only when the user is not on a voice
     * seat and is not the live host; otherwise a toast is shown. The click is tracked in both
     * cases.
     */
    @Override
    public void onRoomCardClick(long roomId) {
        if(VoiceChatFragment.getVoiceSeat()==null && !AppLike.isLiver()){
            deepLinkRouter.handleDeepLink(getContext(),"dalvebex://rooms/"+roomId + "/which_door/share");
        }else{
            ToastUtils.show("正在上麦中无法进入");
        }

        AppLike.getTrackManager().track("room_card_click",
                TrackParams.roomCard(conversationId,roomId,isGroup ? "group" : "im"));
    }

    /**
     * Sends a single soft-keyboard DEL key-down event to the field, which deletes one character or
     * the selection the way a keyboard backspace would.
     */
    public static void sendBackspace(EditText editText) {
        KeyEvent event = new KeyEvent(
                0L,
                0L,
                KeyEvent.ACTION_DOWN,
                KeyEvent.KEYCODE_DEL,
                0,
                0,
                0,
                0,
                KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
        editText.dispatchKeyEvent(event);
    }

    /**
     * Shows a fixed toast instead of opening the game, but still tracks the click with the URL.
     */
    @Override
    public void onWebGameCardClick(String url, String title) {

        ToastUtils.show("请先退出房间");

        AppLike.getTrackManager().track("web_game_card_click",
                TrackParams.webGameCard(url,isGroup ? "group" : "im",conversationId));
    }

    /**
     * Adds an older page of messages, resumes paging after a non-empty batch and may show a random
     * greeting tip for one-to-one chats.
     */
    @Override
    public void onHistoryLoaded(List<ChatMessage> chatMessages, boolean isNewMessage) {
        isLoadingMore = false;
        // Read before addHistory, so it shows whether the list was at its start position before
        // the new rows shifted it.
        boolean isFirstShow = messageLayoutManager.findFirstCompletelyVisibleItemPosition() == 1;
        messageAdapter.addHistory(chatMessages);
        if (!chatMessages.isEmpty()) {
            loadMoreScroller.start();

            // For example, a one-to-one batch of 2 messages with hasShownTips false shows one tip
            // for GREETING_TIP_DURATION and sets the flag; a batch of 4 shows none.
            if (!hasShownTips && !isGroup && (chatMessages.size() <= 3)) {
                inputPanel.showTips(resources.getString(greetingKeyResIds[new Random().nextInt(greetingKeyResIds.length)]), 1, GREETING_TIP_DURATION, 0);
                hasShownTips = true;
            }
        } else if (!isGroup) {
            inputPanel.showTips(resources.getString(greetingKeyResIds[new Random().nextInt(greetingKeyResIds.length)]), 1, GREETING_TIP_DURATION, 0);
        }
        // Scrolls to the bottom for new messages, or when the view was at its first-show position.
        if (isNewMessage || isFirstShow) {
            scrollToLatest();
        }
    }

    @Override
    public void onGiftReceived(GiftInfo giftInfo) {
        // A call that ClickUtils reports as too fast is dropped without animation.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // Unlike onGiftPlay, there is no played flag or group filter here, and the GIF layer
        // always gets false as its second argument.
        String gifGiftUrl = giftInfo.gift_gif_url();
        String webpGiftUrl = giftInfo.webp_url();

        if (TextUtils.isEmpty(gifGiftUrl) && TextUtils.isEmpty(webpGiftUrl)) {
            return;
        }

        if (!TextUtils.isEmpty(gifGiftUrl)) {
            mGiftAnimLayer2.play(gifGiftUrl, false);
        }

        if (!TextUtils.isEmpty(webpGiftUrl)) {
            specialGiftHolder.play(GiftData.create(giftInfo));
        }
    }

    /**
     * Others' photos, and my own once over two minutes old, get the add-only menu; my recent
     * photos get add and recall.
     */
    @Override
    public void onPhotoLongClick(View v, PhotoMessage message) {
        if (isOverMinutes(message.getTime()) || !AppLike.isMyself(message.getSender().uid())) {
            showAddRecallMenu(v, message.getRemoteUri().toString());
        } else {
            showAddCopyRecallMenu(v, message.getRemoteUri().toString(), message.getMessageId());
        }
    }

    /**
     * Tracked as message type 2.
     */
    @Override
    public void onEmoticonSend(EmoticonInfo info) {
        presenter.sendEmoticon(info);
        trackNormalMessage(2, null);
    }

    /**
     * True once more than two minutes have passed since the message time, as judged by
     * BirthdayUtils.isOver; it decides whether my own messages can still be recalled.
     */
    public boolean isOverMinutes(ZonedDateTime time) {
        return BirthdayUtils.isOver(ZonedDateTime.now(), time, TimeUnit.MINUTES, 2);
    }

    /**
     * Hides add and recall, leaving only copy; any pick copies str to the clipboard.
     */
    private void showRecallMenu(View view, String str) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.recall_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.add).setVisible(false);
        popup.getMenu().findItem(R.id.recall).setVisible(false);
        popup.setOnMenuItemClickListener(item -> {
            ClipboardHelper.copy(getContext(), str, R.string.text_copy_success);
            return true;
        });
        popup.show();
    }

    /**
     * Code 0 acts as backspace, -1 is ignored, and any other code is converted by EmojiCodes and
     * inserted at the cursor.
     */
    @Override
    public void onEmojiInput(EmojiKeyEvent event) {
        if (event.getCode() == 0) {
            sendBackspace(mOpInput);
        } else if (event.getCode() != -1) {
            insertText(mOpInput, EmojiCodes.toEmoji(event.getCode()));
        }
    }

    /**
     * Keeps the created dialog in a field so dismissPanels can close it later; an "emoji" type
     * gets the emoji dialog and all other types get the message dialog.
     */
    @Override
    public void onMessageLongClick(View view, LongPressInfo result, int position) {
        timber.log.Timber.e("onLongClickListener = " + result.toString());
        if (TextUtils.equals(result.getType(), "emoji")) {
            emojiLongClickDialog = new EmojiLongClickDialog();
            emojiLongClickDialog.show(getContext(), view, result, position);
        } else {
            messageLongClickDialog = new MessageLongClickDialog();
            messageLongClickDialog.show(getContext(), view, result, position);
        }
    }

    /**
     * Hides add, leaving copy and recall; recall uses messageId and copy uses str.
     */
    private void showCopyRecallMenu(View view, String str, String messageId) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.recall_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.add).setVisible(false);

        popup.setOnMenuItemClickListener(item -> {

            switch (item.getItemId()) {
                case R.id.recall:
                    presenter.recall(messageId);
                    break;
                case R.id.copy:
                    ClipboardHelper.copy(getContext(), str, R.string.text_copy_success);
                    break;
            }
            return true;
        });
        popup.show();
    }

    /**
     * Inserts text at the cursor or over the selection. For example, with "abc" and "b" selected,
     * the result is "a", then the inserted text, then "c".
     */
    private void insertText(EditText text, String iconText) {
        if (text == null || iconText == null) {
            return;
        }
        // getSelectionStart returns -1 when the field has no selection or cursor, so the text is
        // appended instead.
        if (text.getSelectionStart() < 0) {
            text.append(iconText);
        } else {// replace the current selection
            int cursor = text.getSelectionStart();
            int anchor = text.getSelectionEnd();
            // min and max handle a backwards selection whose anchor comes after the cursor.
            int start = Math.min(cursor, anchor);
            int end = Math.max(cursor, anchor);
            text.getText().replace(start, end, iconText, 0, iconText.length());
        }
    }

    @Override
    public void onLiveInviteClick(LiveInviteMessage msg) {
        ToastUtils.show("请先退出房间");
    }

    /**
     * At the limit the max-count tip is shown; otherwise the storage permission and the
     * single-image picker follow.
     */
    @Override
    public void onStoragePermissionResult(boolean reachedMax) {
        if (reachedMax) {
            showEmoticonMaxTips();
        } else {
            requestStoragePermissionAndPick();
        }
    }

    /**
     * Clears the input first, then sends the GIF's sticker URL as a custom emoticon.
     */
    @Override
    public void onGifSelected(BQMMGif gif) {
        clearInput();
        presenter.sendEmoticon(EmoticonInfo.fromCustom(gif.getSticker_url(), "custom", null));
    }

    /**
     * Sends the file and text, then refreshes the list.
     */
    @Override
    public void onSendFileWithText(String text, File videoFile) {
        presenter.sendFileWithText(text, videoFile);
        refreshMessages();
    }

    /**
     * Shows a menu only for my own images within two minutes, with just recall visible; recall
     * first stops playback and updates the rows.
     */
    @Override
    public void onImageLongClick(View view, ImageMessage message) {
        if (isOverMinutes(message.getTime()) || !AppLike.isMyself(message.getSender().uid())) {
            return;
        }

        PopupMenu popup = new PopupMenu(getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.recall_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.add).setVisible(false);
        popup.getMenu().findItem(R.id.copy).setVisible(false);
        popup.setOnMenuItemClickListener(item -> {
            stopPlaying();
            updateMessages();
            presenter.recall(message.getMessageId());
            return true;
        });
        popup.show();
    }

    /**
     * Opens the photo viewer over all non-expired photos in the list, in reversed adapter order.
     * For example, adapter order [P3, text, P2, P1] gives [P1, P2, P3], and clicking P2 opens at
     * position 1. Photos older than 30 days show a toast instead.
     */
    @Override
    public void onPhotoClick(View view, PhotoMessage message) {
        if (isOverDays(message.getTime())) {
            ToastUtils.show(R.string.message_expired);
        } else {
            List<ChatMessage> messages = (List) messageAdapter.getItems();

            List<String> list = new ArrayList<>();
            // Uses the remote URI unless it is empty, and then the local one, the same rule
            // applied to each list entry, so indexOf can find the current photo.
            String current = TextUtils.isEmpty(message.getRemoteUri().toString()) ? message.getLocalUri().toString() : message.getRemoteUri().toString();
            for (ChatMessage mg : messages) {

                if (mg instanceof PhotoMessage && !isOverDays(((PhotoMessage) mg).getTime())) {
                    PhotoMessage pMessage = (PhotoMessage) mg;
                    if (TextUtils.isEmpty(pMessage.getRemoteUri().toString())) {
                        list.add(pMessage.getLocalUri().toString());
                    } else {
                        list.add(pMessage.getRemoteUri().toString());
                    }
                }
            }
            Collections.reverse(list);
            startActivity(ViewBigImageActivity.getInstanse(getContext(), null, FeatureData.builder().images(list).position(list.indexOf(current)).build(), false), TransitionOptions.fromView(view));
        }
    }

    @Override
    public void onFlashImageClick(View view, FlashImageMessage message) {
        // Opens the flash image preview with its URL, message id and conversation id.
        startActivity(PreviewFlashImageActivity.getInstanse(getContext(), message.getContent().url(), message.getMessageId(), conversationId), TransitionOptions.fromView(view));
    }

    @Override
    public void onEmoticonLongClick(View v, EmoticonMessage message) {
        //if is my message max 2 minutes
        if (isOverMinutes(message.getTime()) || !AppLike.isMyself(message.getSender().uid())) {
            // Older messages and others' messages get a menu only for custom emoticons, showing
            // just add.
            if ("custom".equals(message.getContent().type())) {
                showAddRecallMenu(v, message.getContent().url());
            }
        } else {
            // My recent custom emoticons get add and recall; my recent built-in emoticons get
            // recall only.
            if ("custom".equals(message.getContent().type())) {
                showAddCopyRecallMenu(v, message.getContent().url(), message.getMessageId());
            } else {
                showAddCopyMenu(v, message.getMessageId());
            }
        }
    }

    @Override
    public void onEmoticonClick(View view, EmoticonInfo emoticon) {
        // Opens the browser with both the emoticon URL and its result URL.
        startActivity(EmoticonBrowserActivity.getInstanse(getContext(), emoticon.url(), emoticon.result_url()), TransitionOptions.fromView(view));
    }

    /**
     * True once more than 30 days have passed since the time; expired photos cannot be opened and
     * are left out of the viewer list.
     */
    public boolean isOverDays(ZonedDateTime time) {
        return BirthdayUtils.isOver(ZonedDateTime.now(), time, TimeUnit.DAYS, 30);
    }

    /**
     * Game invites and game starts only show a fixed toast here.
     */
    @Override
    public void onGameInviteClick(GameInviteMessage msg) {
        ToastUtils.show("正在围观中，无法开启游戏");
    }

    @Override
    public void onGameStart(String type, boolean is_follow_start, boolean agree_free_start) {
        ToastUtils.show("正在围观中，无法开启游戏");
    }

    /**
     * Opens a profile only for another user, only when the current user is not the live host, and
     * only when no voice seat is taken.
     */
    @Override
    public void onAvatarClick(Long uid) {
        if (AppLike.isMyself(uid)) {
            return;
        }
        if(AppLike.isLiver()){
            return;
        }
        if(VoiceChatFragment.getVoiceSeat()==null){
            startActivity(ProfileActivity.newInstance(getContext(),
                    uid,
                    isGroup ? "group" : "chat",
                    isGroup ? "group" : "chat"));
        }
    }

    /**
     * Asks for confirmation first; only the positive button resends the message.
     */
    @Override
    public void onResendMessage(ChatMessage message){
        new TipsFragment.Builder(getContext()).setContent(R.string.resend_message)
                .setNegativeText(R.string.text_cancel)
                .setPositiveText(R.string.text_ok)
                .setPositiveListener(view -> presenter.resend(message)).show(getChildFragmentManager());

    }

    /**
     * Sends the file and updates the list at once.
     */
    @Override
    public void onFileSent(File f) {
        presenter.sendFile(f);
        messageAdapter.update();
    }

    /**
     * Stores both block flags without updating the UI.
     */
    @Override
    public void onBlockStateChanged(boolean isBlocked0, boolean isBlocking0) {
        isBlockedByMe = isBlocked0;
        isBlockingMe = isBlocking0;
    }


    @Override
    public void onRedEnvelopeClick(RedEnvelopeMessage redEnvelopeMessage) {
        ToastUtils.show("正在围观中，无法开启红包");
    }

    /**
     * Stores the flag and updates the title; onFollowChanged re-applies the stored value.
     */
    @Override
    public void onBlockedChanged(Boolean blocked) {
        isBlocked = blocked;
        titleHolder.setBlocked(blocked);
    }

    /**
     * A group id of -1 deletes the local conversation, shows the dissolved warning and finishes
     * the activity. Otherwise the name, avatar and title are updated, entry is tracked with the
     * group id, and family groups also load their members.
     */
    @Override
    public void onGroupLoaded(GroupData group) {
        groupData = group;
        if (group.id() == -1) {
            timber.log.Timber.e("服务器没有该群信息，服务端解散群，客户端删除会话 ： " + conversationId);
            imApi.deleteConversation2(conversationId);
            ToastUtils.showWarning(R.string.im_group_dissolve_tips);
            getActivity().finish();
        } else {
            toName = group.name();
            toAvatar = group.icon_url();

            titleHolder.bindGroup(group);
            trackEnter(group.group_id());
            if(group.isFamily()){//如果是家族群，拉取家族成员信息
                presenter.loadFamilyMembers(group.group_id());
            }
        }
    }

    /**
     * Refills the existing map instead of replacing it, so a reference obtained from getIdNames
     * stays current.
     */
    @Override
    public void onIdNamesLoaded(Map<Long, String> idNames) {
        if (idToNameMap == null) {
            idToNameMap = new HashMap<>();
        }
        idToNameMap.clear();
        idToNameMap.putAll(idNames);
    }

    /**
     * Sends a chat_message event with 0 in the fourth field, the given index and a null value;
     * trackTextMessage sends 1 and a text value instead. The group id stays null until groupData
     * is loaded.
     */
    @Override
    public void trackNormalMessage(int messageType, Integer tpyeIndex){
        AppLike.getTrackManager().track("chat_message",
                gson.toJson(IMRecord.recordNormal(messageType,
                        Long.parseLong(conversationId),
                        IMRecord.getRefer(referSource),0,
                        tpyeIndex,
                        null,
                        groupData != null ? Long.valueOf(groupData.group_id()) : null)));
    }

    @Override
    public void trackTextMessage(int messageType, String value){
        AppLike.getTrackManager().track("chat_message",
                gson.toJson(IMRecord.recordNormal(messageType,
                        Long.parseLong(conversationId),
                        IMRecord.getRefer(referSource),1,null,
                        value,
                        groupData != null ? Long.valueOf(groupData.group_id()) : null)));
    }

    /**
     * Records a gift with its id, name, origin and the receiving uid, plus the group id when it is
     * known.
     */
    @Override
    public void trackGiftMessage(Long uid, int giftId, String giftName, String from){
        AppLike.getTrackManager().track("chat_message",
                gson.toJson(IMRecord.recordGift(Long.parseLong(conversationId),
                        IMRecord.getRefer(referSource),
                        giftId,
                        giftName,
                        from,
                        uid,
                        groupData != null ? Long.valueOf(groupData.group_id()) : null)));
    }

    /**
     * Others' messages, and my own once over two minutes old, get copy only; my recent ones get
     * copy and recall.
     */
    @Override
    public void onTextLongClick(View v, TextMessage message) {
        if (isOverMinutes(message.getTime()) || !AppLike.isMyself(message.getSender().uid())) {
            showRecallMenu(v, message.getContent());
        } else {
            showCopyRecallMenu(v, message.getContent(), message.getMessageId());
        }
    }

    /**
     * Hides copy and recall, leaving only add; any pick adds url as an emoticon.
     */
    private void showAddRecallMenu(View view, String url) {
        PopupMenu popup = new PopupMenu(getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.recall_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.copy).setVisible(false);
        popup.getMenu().findItem(R.id.recall).setVisible(false);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                default:
                    presenter.addEmoticon(url);
                    break;
            }
            return true;
        });
        popup.show();
    }

    /**
     * Hides copy, leaving add, which adds url as an emoticon, and recall, which recalls messageId.
     */
    private void showAddCopyRecallMenu(View view, String url, String messageId) {

        PopupMenu popup = new PopupMenu(getContext(), view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.recall_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.copy).setVisible(false);
        popup.setOnMenuItemClickListener(item -> {

            switch (item.getItemId()) {
                case R.id.add:
                    presenter.addEmoticon(url);
                    break;
                case R.id.recall:
                    presenter.recall(messageId);
                    break;
            }
            return true;
        });
        popup.show();
    }

    /**
     * Stops progress with true once the group sync result arrives.
     */
    @Override
    public void onGroupSynced(GroupInfo groupInfo) {
        stopProgress(true);
    }

    @Override
    public void onRoomInviteClick(RoomInviteMessage message) {
        ToastUtils.show("请先退出房间");
    }

    @Override
    public void onLinkShareClick(LinkShareMessage message) {
        // Lets the deep link router handle the shared URL.
        deepLinkRouter.handleDeepLink(getContext(), message.getContent().url());
    }

    /**
     * This and the following operation-menu, mini-card game, group member, notice, red envelope,
     * VIP, search and panel callbacks have empty bodies, so those events cause no action on this
     * screen.
     */
    @Override
    public void onOpMenuReport(String text) {

    }

    @Override
    public void onOpMenuBlock(String text) {

    }

    @Override
    public void onOpMenuDelete(String text) {

    }

    @Override
    public void onOpMenuRecall(String text) {

    }

    @Override
    public void onMiniCardGame(MiniCardGameInfo miniCardGameInfo) {

    }

    @Override
    public void onGroupMembers(GroupMembersInfo groupMembersInfo) {

    }

    @Override
    public void onLatestNotice(LatestNoticeInfo latestNoticeInfo) {

    }

    @Override
    public void onRedEnvelopeSnatch(RedEnvelopeSnatchIMInfo redEnvelopeSnatchIMInfo) {

    }

    @Override
    public void onLiveInviteRetry(LiveInviteMessage msg) {

    }

    @Override
    public void onVipInfo(VipInfo vipInfo) {

    }

    @Override
    public void onGameReady(String type, boolean is_follow_start, boolean agree_free_start) {

    }

    @Override
    public void onLiveInviteDelete(LiveInviteMessage msg) {

    }

    @Override
    public void onSearchResult(String message) {

    }

    /**
     * Layout inflated by the base class for this fragment.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bottom_imconversation_messages;
    }

    @Override
    public void onNotifyText(String text) {

    }

    @Override
    public void onInvalidInput(String text) {

    }

    @Override
    public void onPanelShown() {

    }

    @Override
    public void onPanelHidden() {

    }
}
