/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See
 * com.hyphenate.chat.InMemoryImServer for how the replacement works.
 */
package com.hyphenate;

/**
 * Connection of the client to the chat server: connected on login, disconnected with
 * {@link EMError#USER_LOGIN_ANOTHER_DEVICE} when the same user logs in on another client.
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
