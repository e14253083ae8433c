/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages exchanged with one user or in one group, kept in time order, with a free text
 * field for the app. Like the SDK, it holds all stored messages (its "database") and a window of
 * them in memory: getAllMessages() returns the window, loadMoreMsgFromDB(..) widens it, clear()
 * empties it, clearAllMessages() deletes every message.
 */
public class EMConversation {

    private final String conversationId;
    private final boolean group;
    private final List<EMMessage> stored = new ArrayList<>();
    private final List<EMMessage> loaded = new ArrayList<>();
    private String extField = "";

    EMConversation(String conversationId, boolean group) {
        this.conversationId = conversationId;
        this.group = group;
    }

    public String conversationId() {
        return conversationId;
    }

    public boolean isGroup() {
        return group;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(loaded);
    }

    public synchronized String getExtField() {
        return extField;
    }

    public synchronized void setExtField(String extField) {
        this.extField = extField == null ? "" : extField;
    }

    public synchronized EMMessage getLastMessage() {
        return stored.isEmpty() ? null : stored.get(stored.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : stored) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : stored) {
            message.setUnread(false);
        }
    }

    /**
     * Loads into memory and returns up to pageSize stored messages older than startMsgId (the
     * newest ones when it is empty or unknown), oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = startMsgId == null || startMsgId.isEmpty() ? -1 : indexOf(stored, startMsgId);
        if (end < 0) {
            end = stored.size();
        }
        List<EMMessage> page = new ArrayList<>(stored.subList(Math.max(0, end - Math.max(0, pageSize)), end));
        for (EMMessage message : page) {
            if (indexOf(loaded, message.getMsgId()) < 0) {
                insertByTime(loaded, message);
            }
        }
        return page;
    }

    public synchronized void removeMessage(String msgId) {
        remove(msgId);
    }

    /** Empties the in-memory window; the stored messages stay. */
    public synchronized void clear() {
        loaded.clear();
    }

    public synchronized void clearAllMessages() {
        stored.clear();
        loaded.clear();
    }

    /** Stores the message (replacing one with its id) and shows it in the window. */
    synchronized void add(EMMessage message) {
        remove(message.getMsgId());
        insertByTime(stored, message);
        insertByTime(loaded, message);
    }

    synchronized EMMessage find(String msgId) {
        int index = indexOf(stored, msgId);
        return index < 0 ? null : stored.get(index);
    }

    synchronized boolean remove(String msgId) {
        int index = indexOf(loaded, msgId);
        if (index >= 0) {
            loaded.remove(index);
        }
        index = indexOf(stored, msgId);
        if (index >= 0) {
            stored.remove(index);
            return true;
        }
        return false;
    }

    /** Shows the last stored message when the window is empty. */
    synchronized void loadLast() {
        if (loaded.isEmpty() && !stored.isEmpty()) {
            loaded.add(stored.get(stored.size() - 1));
        }
    }

    private static int indexOf(List<EMMessage> messages, String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                return i;
            }
        }
        return -1;
    }

    private static void insertByTime(List<EMMessage> messages, EMMessage message) {
        int index = messages.size();
        while (index > 0 && messages.get(index - 1).getMsgTime() > message.getMsgTime()) {
            index--;
        }
        messages.add(index, message);
    }
}
