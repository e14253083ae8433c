/*
 * Drives one private conversation shown through ChatIMView. setConversation fixes the id and the
 * group flag, and loadMessages does a first full refresh and starts observing the conversation.
 * Every arriving message and every send attempt then triggers refreshMessages(true), which shows
 * only messages newer than newestShown. pause and resume stop and restart the observer, and sends
 * go through the chat provider with the user's own name and the group flag.
 */
package com.dalvebex.tongzhuogame.ui.live.chat_im;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.emoticon.EmoticonInfo;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.group.GroupApi;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.multimedia.MultiMediaApi;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.IMExtraRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BasePresenter;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.ChatMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.EmoticonMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.FlashImageMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.ImageMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.TextMessage;
import com.dalvebex.tongzhuogame.ui.live.chat_im.contract.ChatIMPresenter;
import com.dalvebex.tongzhuogame.ui.live.chat_im.contract.ChatIMView;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;

import im.ChatMessageRepo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;

/**
 * One conversation of the private chat inside a room, through the chat provider: its messages
 * (again when one arrives or was sent), sending text, emoticons and pictures, and its peer.
 */
public class ChatIMPresenterImpl extends BasePresenter<ChatIMView> implements ChatIMPresenter {

    private final EventBus eventBus;
    private final ChatMessageRepo imProvider;
    private final ImTaHelper imTaHelper;
    private final Gson gson;
    private final SelfInfoApi selfInfoApi;
    private final UserRepo userRepo;
    private final GameInfoRepo gameInfoRepo;
    private final VipApi vipApi;
    private final Context context;
    private final CommonApi commonApi;
    private final DeepLinkRouter deepLinkRouter;
    private final MultiMediaApi multiMediaApi;
    private final FollowRepo followRepo;
    private final StatisticRepo statisticRepo;
    private final GroupRepo groupRepo;
    private final GroupApi groupApi;
    private final IMExtraRepo imExtraRepo;
    private final OkHttpClient okHttpClient;

    /**
     * The current conversation; an empty or null id makes refreshMessages and resume return
     * without doing anything.
     */
    private String conversationId;
    /**
     * Passed to every send call; when true, loadFollowState does nothing.
     */
    private boolean group;
    /**
     * The running load, cancelled when another refresh starts so an older result cannot overwrite
     * newestShown after a newer one.
     */
    private Subscription loading;
    /**
     * Non-null while the conversation is observed; resume checks it to avoid a second observer,
     * and pause clears it.
     */
    private Subscription observing;
    /** The newest message shown: a refresh brings only the ones after it. */
    private String newestShown;

    @Inject
    public ChatIMPresenterImpl(EventBus eventBus, ChatMessageRepo imProvider, ImTaHelper imTaHelper, Gson gson,
            SelfInfoApi selfInfoApi, UserRepo userRepo, GameInfoRepo gameInfoRepo, VipApi vipApi, Context context,
            CommonApi commonApi, DeepLinkRouter deepLinkRouter, MultiMediaApi multiMediaApi, FollowRepo followRepo,
            StatisticRepo statisticRepo, GroupRepo groupRepo, GroupApi groupApi, IMExtraRepo imExtraRepo,
            OkHttpClient okHttpClient) {
        this.eventBus = eventBus;
        this.imProvider = imProvider;
        this.imTaHelper = imTaHelper;
        this.gson = gson;
        this.selfInfoApi = selfInfoApi;
        this.userRepo = userRepo;
        this.gameInfoRepo = gameInfoRepo;
        this.vipApi = vipApi;
        this.context = context;
        this.commonApi = commonApi;
        this.deepLinkRouter = deepLinkRouter;
        this.multiMediaApi = multiMediaApi;
        this.followRepo = followRepo;
        this.statisticRepo = statisticRepo;
        this.groupRepo = groupRepo;
        this.groupApi = groupApi;
        this.imExtraRepo = imExtraRepo;
        this.okHttpClient = okHttpClient;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void setConversation(String conversationId, boolean group) {
        this.conversationId = conversationId;
        this.group = group;
        // Reset so the next refresh treats its result as history rather than as new messages.
        newestShown = null;
    }

    @Override
    public void loadMessages() {
        // false marks the first load; resume then starts reacting to incoming messages.
        refreshMessages(false);
        resume();
    }

    @Override
    public void loadMore() {
        // Always reports that no older page exists, since only the recent messages are ever
        // loaded.
        if (isViewAttached()) {
            getView().onNoMoreData();
        }
    }

    /** Loads the conversation's recent messages not shown yet, newest first. */
    @Override
    public void refreshMessages(boolean newMessages) {
        if (TextUtils.isEmpty(conversationId)) {
            return;
        }
        if (loading != null) {
            loading.unsubscribe();
        }
        // The newest id known when this load started, captured so the filter and the
        // history-or-new choice below use one value.
        String shown = newestShown;
        loading = imProvider.loadRecentMessages(conversationId)
                .defaultIfEmpty(Collections.<EMMessage>emptyList())
                .map(messages -> {
                    List<ChatMessage> chatMessages = new ArrayList<>();
                    // Walks from the end of the list toward the start and stops at the message
                    // already shown. Example: with ids a, b, c, d and shown b it yields d then c.
                    // With shown null it goes down to a. If b is no longer in the list, every
                    // message counts as new.
                    for (int i = messages.size() - 1; i >= 0 && !messages.get(i).getMsgId().equals(shown); i--) {
                        // Command messages and messages whose tz_type attribute is fake are never
                        // shown, though the walk still passes through them.
                        if (messages.get(i).getType() != EMMessage.Type.CMD
                                && !"fake".equals(messages.get(i).getStringAttribute("tz_type", ""))) {
                            chatMessages.add(ChatMessage.from(messages.get(i), gson));
                        }
                    }
                    return chatMessages;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(list -> {
                    if (isViewAttached()) {
                        // With no newest id yet, the result is the history and is handed over with
                        // the newMessages flag; otherwise it is appended as new messages.
                        if (shown == null) {
                            getView().onHistoryLoaded(list, newMessages);
                        } else {
                            getView().onNewMessages(list);
                        }
                        // Element 0 is the newest message after the backward walk. An empty result
                        // keeps the previous id so the next refresh still stops at it. The id is
                        // updated only while a view is attached.
                        newestShown = list.isEmpty() ? shown : list.get(0).getMessageId();
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().onLoadFailed();
                    }
                });
        addSubscription(loading);
    }

    @Override
    public void pause() {
        if (observing != null) {
            observing.unsubscribe();
            observing = null;
        }
    }

    @Override
    public void resume() {
        // A call made while already observing, or before a conversation is set, does nothing.
        if (observing != null || TextUtils.isEmpty(conversationId)) {
            return;
        }
        observing = imProvider.observeConversation(conversationId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(message -> refreshMessages(true), RxUtils.IgnoreErrorProcessor);
        addSubscription(observing);
    }

    @Override
    public void stopPlaying() {
    }

    /**
     * Success and failure both refresh with newMessages true, so the view reloads after every
     * attempt; the result code is not looked at.
     */
    private void send(Observable<Integer> sending) {
        addSubscription(sending.compose(RxUtils.rxSchedulerHelper())
                .subscribe(code -> refreshMessages(true), e -> refreshMessages(true)));
    }

    @Override
    public void sendText(String text) {
        if (!TextUtils.isEmpty(text)) {
            send(imProvider.sendTextNotice(conversationId, text, AppLike.selfName(), group));
        }
    }

    @Override
    public void sendEmoticon(EmoticonInfo emoticon) {
        // Emoticons whose type is custom go through the custom-emoticon call, and every other type
        // through the regular one.
        send("custom".equals(emoticon.type())
                ? imProvider.sendCustomEmoticon(conversationId, emoticon, AppLike.selfName(), group)
                : imProvider.sendEmoticon(conversationId, emoticon, AppLike.selfName(), group));
    }

    @Override
    public void sendImages(List<String> paths) {
        // Makes one send per path, each refreshing on its own when it finishes; an empty list
        // sends nothing.
        for (String path : paths) {
            send(imProvider.sendImageNotice(conversationId, path, AppLike.selfName(), group));
        }
    }

    @Override
    public void sendFlashImages(List<String> paths) {
        for (String path : paths) {
            send(imProvider.sendFlashImage(conversationId, path, AppLike.selfName(), group));
        }
    }

    @Override
    public void sendFile(File file) {
        // The file goes out through the same image call, using its absolute path.
        send(imProvider.sendImageNotice(conversationId, file.getAbsolutePath(), AppLike.selfName(), group));
    }

    @Override
    public void sendFileWithText(String text, File file) {
        // The text send is started before the file send; empty text sends only the file.
        sendText(text);
        sendFile(file);
    }

    @Override
    public void resend(ChatMessage message) {
        // A resend starts a new send of the same content, chosen by message type; any type not
        // matched below only triggers a refresh.
        if (message instanceof TextMessage) {
            sendText(((TextMessage) message).getContent());
        } else if (message instanceof ImageMessage) {
            resendImage(message.getMessageId(), ((ImageMessage) message).getLocalUri());
        } else if (message instanceof EmoticonMessage) {
            sendEmoticon(((EmoticonMessage) message).getContent());
        } else if (message instanceof FlashImageMessage) {
            // A flash image is sent again with its content url used as the path.
            sendFlashImages(Collections.singletonList(((FlashImageMessage) message).getContent().url()));
        } else {
            refreshMessages(true);
        }
    }

    @Override
    public void resendImage(String messageId, Uri localUri) {
        // Without a local uri there is nothing to send, so the call does nothing.
        if (localUri != null) {
            sendImages(Collections.singletonList(localUri.getPath()));
        }
    }

    @Override
    public void recall(String messageId) {
        refreshMessages(false);
    }

    @Override
    public void forward(FragmentActivity activity, long selfUid, String messageId) {
    }

    @Override
    public void insertTip(String tip) {
        // The tip is added to the conversation as an incoming notice, then the refresh shows it
        // like any new message.
        imProvider.addIncomingNotice(conversationId, tip);
        refreshMessages(true);
    }

    @Override
    public void markGiftPlayed(String messageId) {
    }

    @Override
    public void addEmoticon(String url) {
        if (isViewAttached()) {
            getView().onEmoticonAddFailed();
        }
    }

    @Override
    public void loadEmoticons() {
    }

    @Override
    public void loadNames() {
    }

    @Override
    public void loadUserInfo(long uid) {
        addSubscription(userRepo.batchUserInfo(uid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(users -> {
                    // Only the first user of the batch is passed on, and only while a view is
                    // attached.
                    if (!users.isEmpty() && isViewAttached()) {
                        getView().onUserInfoLoaded(users.get(0));
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadUserExtras() {
    }

    @Override
    public void loadFollowState() {
        // Only a one-to-one conversation with a non-empty, all-digit id is checked, because the id
        // is parsed as the peer's uid.
        if (group || TextUtils.isEmpty(conversationId) || !TextUtils.isDigitsOnly(conversationId)) {
            return;
        }
        addSubscription(followRepo.checkFollowing(Long.parseLong(conversationId))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(followed -> {
                    if (isViewAttached()) {
                        getView().onFollowChanged(followed);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Override
    public void loadBlockState() {
    }

    @Override
    public void checkRelationship() {
    }

    @Override
    public void loadGroupInfo(String groupId) {
    }

    @Override
    public void loadFamilyMembers(long familyId) {
    }

    @Override
    public void saveDraft(String draft) {
    }

    @Override
    public void sendChatEvent(String event, String name) {
    }
}
