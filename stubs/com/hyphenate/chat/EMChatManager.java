/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The logged-in user's conversations on this client, and sending and receiving messages.
 * Command messages are never stored.
 */
public class EMChatManager {

    private final EMClient client;
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    private Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation with this id, or null if none was stored. */
    public synchronized EMConversation getConversation(String conversationId) {
        return conversationId == null ? null : conversations.get(conversationId);
    }

    /** A copy: changing the map leaves the conversations alone. */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(conversations);
    }

    /** Shows each conversation's last message in memory where none is. */
    public synchronized void loadAllConversations() {
        for (EMConversation conversation : conversations.values()) {
            conversation.loadLast();
        }
    }

    public synchronized boolean deleteConversation(String conversationId, boolean deleteMessages) {
        EMConversation removed = conversations.remove(conversationId);
        if (removed != null && deleteMessages) {
            removed.clearAllMessages();
        }
        return removed != null;
    }

    public synchronized EMMessage getMessage(String messageId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.find(messageId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /** Stores the message over the stored one with its id; false if there is none. */
    public synchronized boolean updateMessage(EMMessage message) {
        if (message == null) {
            return false;
        }
        for (EMConversation conversation : conversations.values()) {
            if (conversation.find(message.getMsgId()) != null) {
                conversation.add(message);
                return true;
            }
        }
        return false;
    }

    /** Stores the message in its conversation, made if needed; nothing is sent. */
    public void saveMessage(EMMessage message) {
        store(message);
    }

    /**
     * Sends the message as the logged-in user: stores it (unless a command), hands it to the
     * server, then sets its status and tells its status callback (error
     * {@link EMError#USER_NOT_LOGIN} without a login).
     */
    public void sendMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null) {
            message.finishSend(EMError.USER_NOT_LOGIN, "not logged in");
            return;
        }
        message.setFrom(user);
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (message.getType() != EMMessage.Type.CMD) {
            store(message);
        }
        int code = client.server().send(user, message);
        message.finishSend(code, code == EMError.EM_NO_ERROR ? null : "send failed: " + code);
    }

    /** Takes back a message this user sent, here and from its receivers. */
    public void recallMessage(EMMessage message) throws HyphenateException {
        String user = client.requireUser();
        if (message == null || message.direct() != EMMessage.Direct.SEND) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "only a sent message can be recalled");
        }
        remove(message.getMsgId());
        client.server().recall(user, message);
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : conversations.values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    synchronized void open(String user) {
        conversations = stores.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    synchronized void close() {
        conversations = new LinkedHashMap<>();
    }

    synchronized void wipe() {
        stores.clear();
        conversations = new LinkedHashMap<>();
        listeners.clear();
    }

    /** Delivered messages: chat messages are stored, then the listeners are told. */
    void receive(List<EMMessage> messages) {
        List<EMMessage> chats = new ArrayList<>();
        List<EMMessage> commands = new ArrayList<>();
        for (EMMessage message : messages) {
            if (message.getType() == EMMessage.Type.CMD) {
                commands.add(message);
            } else {
                store(message);
                chats.add(message);
            }
        }
        for (EMMessageListener listener : listeners) {
            if (!chats.isEmpty()) {
                listener.onMessageReceived(Collections.unmodifiableList(chats));
            }
            if (!commands.isEmpty()) {
                listener.onCmdMessageReceived(Collections.unmodifiableList(commands));
            }
        }
    }

    void recalled(String messageId) {
        EMMessage message;
        synchronized (this) {
            message = getMessage(messageId);
            if (message == null) {
                return;
            }
            remove(messageId);
        }
        for (EMMessageListener listener : listeners) {
            listener.onMessageRecalled(Collections.singletonList(message));
        }
    }

    private synchronized void store(EMMessage message) {
        String conversationId = message.conversationId();
        if (conversationId == null || conversationId.isEmpty()) {
            return;
        }
        EMConversation conversation = conversations.get(conversationId);
        if (conversation == null) {
            conversation = new EMConversation(conversationId, message.getChatType() == EMMessage.ChatType.GroupChat);
            conversations.put(conversationId, conversation);
        }
        conversation.add(message);
    }

    private synchronized void remove(String messageId) {
        for (EMConversation conversation : conversations.values()) {
            if (conversation.remove(messageId)) {
                return;
            }
        }
    }
}
