/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See
 * com.hyphenate.chat.InMemoryImServer for how the replacement works.
 */
package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Receives what is delivered to the logged-in user, once it is stored: chat messages, command
 * messages (never stored) and recalls.
 */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);

    void onCmdMessageReceived(List<EMMessage> messages);

    /** The senders took these messages back; they are already removed from their conversations. */
    default void onMessageRecalled(List<EMMessage> messages) {
    }
}
