/*
 * Keeps one conversation's message list current for a single listener and sends new messages into
 * it. start stores the listener, joins the bus and the repo's change stream, and loads once. Every
 * incoming change, settings event and send then calls reload, which fetches the recent messages,
 * filters and reverses them into ChatMessage objects and hands them to the listener. stop drops
 * the listener and cancels every pending load and send, and start may be called again afterwards.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.emoticon.EmoticonInfo;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.IMCollaborationInfo;
import com.dalvebex.model.gift.GiftInfo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.controller.ConversationController;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.ChatMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_setting.event.UpdateUserSettingEvent;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;

import im.ChatMessageRepo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * The open conversation: loads its messages through the chat provider, again when one arrives or
 * was sent, and sends what the chat screen and its panels give it.
 */
public class ImConversationMessagesHolder implements ConversationController {

    private final EventBus eventBus;
    private final ChatMessageRepo imRepo;
    private final String conversationId;
    private final Gson gson;
    private final boolean isGroup;
    /**
     * Holds every live subscription (the change stream, the current load and each send), so stop
     * can cancel them all at once.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * The most recent load. reload cancels it before starting another, so an older, slower result
     * can't arrive after a newer one.
     */
    private Subscription loading;
    private Action1<List<ChatMessage>> onMessages;

    @Inject
    ImConversationMessagesHolder(EventBus eventBus, ChatMessageRepo imRepo,
            @Named("conversationId") String conversationId, Gson gson, @Named("conversationFlag") Boolean isGroup) {
        this.eventBus = eventBus;
        this.imRepo = imRepo;
        this.conversationId = conversationId;
        this.gson = gson;
        // isGroup arrives as a Boolean and is unboxed here, so a null flag from the graph throws a
        // NullPointerException.
        this.isGroup = isGroup;
    }

    @Override
    public void start(Action1<List<ChatMessage>> onMessages) {
        this.onMessages = onMessages;
        // EventBus throws when an object registers twice, so a repeated start without stop is
        // guarded.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        subscriptions.add(imRepo.observeConversation(conversationId)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(message -> reload(), RxUtils.IgnoreErrorProcessor));
        reload();
    }

    @Override
    public void stop() {
        onMessages = null;
        // clear, unlike unsubscribe, leaves the composite usable, so a later start can add to it
        // again.
        subscriptions.clear();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    @Override
    public void reload() {
        if (loading != null) {
            // Removing from a CompositeSubscription also unsubscribes it, which cancels the
            // earlier load.
            subscriptions.remove(loading);
        }
        loading = imRepo.loadRecentMessages(conversationId)
                .defaultIfEmpty(Collections.<EMMessage>emptyList())
                .map(messages -> {
                    List<ChatMessage> chatMessages = new ArrayList<>();
                    // Walks from last to first, so the list comes out in the reverse of the repo's
                    // order. CMD messages and those whose tz_type attribute is "fake" are skipped.
                    // For example, a, b, c with b a CMD message becomes c, a.
                    for (int i = messages.size() - 1; i >= 0; i--) {
                        if (messages.get(i).getType() != EMMessage.Type.CMD
                                && !"fake".equals(messages.get(i).getStringAttribute("tz_type", ""))) {
                            chatMessages.add(ChatMessage.from(messages.get(i), gson));
                        }
                    }
                    return chatMessages;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(list -> {
                    // A result landing after stop is dropped here.
                    if (onMessages != null) {
                        onMessages.call(list);
                    }
                }, RxUtils.IgnoreErrorProcessor);
        subscriptions.add(loading);
    }

    @Override
    public void sendText(String text) {
        send(imRepo.sendTextNotice(conversationId, text, AppLike.selfName(), isGroup));
    }

    @Override
    public void sendEmoticon(EmoticonInfo emoticon) {
        send("custom".equals(emoticon.type())
                ? imRepo.sendCustomEmoticon(conversationId, emoticon, AppLike.selfName(), isGroup)
                : imRepo.sendEmoticon(conversationId, emoticon, AppLike.selfName(), isGroup));
    }

    @Override
    public void sendGift(GiftInfo gift) {
        send(imRepo.sendGift(conversationId, gift, AppLike.selfName(), isGroup));
    }

    @Override
    public void sendGameInvite(GameInfo game) {
        // Each invite gets a new random UUID as its id, so two invites to the same game differ.
        send(imRepo.sendCollaboration(conversationId, IMCollaborationInfo.create(UUID.randomUUID().toString(), 0L,
                game.id(), game.name(), game.icon_url(), false), AppLike.selfName(), AppLike.selfUid(), isGroup));
    }

    @Override
    public void sendImages(List<String> paths) {
        // Each path is sent on its own and triggers its own reloads; an empty list sends nothing.
        for (String path : paths) {
            send(imRepo.sendImageNotice(conversationId, path, AppLike.selfName(), isGroup));
        }
    }

    @Override
    public void sendFlashImages(List<String> paths) {
        for (String path : paths) {
            send(imRepo.sendFlashImage(conversationId, path, AppLike.selfName(), isGroup));
        }
    }

    /**
     * Reloads at once and again when the send emits a result code or fails; the code itself is not
     * inspected.
     */
    private void send(Observable<Integer> sending) {
        subscriptions.add(sending.compose(RxUtils.rxSchedulerHelper())
                .subscribe(code -> reload(), error -> reload()));
        reload();
    }

    /** The conversation's settings changed (cleared, renamed): its messages show again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserSettingEvent(UpdateUserSettingEvent event) {
        reload();
    }
}
