/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A client of the in-memory chat server: one user logged in at a time, with its chat, group,
 * push, contact and call managers. {@link #getInstance()} is the app's client;
 * {@link InMemoryImServer#newClient()} makes others.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient(InMemoryImServer.get());

    private final InMemoryImServer server;
    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMPushManager pushManager = new EMPushManager(this);
    private final EMContactManager contactManager = new EMContactManager(this);
    private final EMCallManager callManager = new EMCallManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    EMClient(InMemoryImServer server) {
        this.server = server;
        server.track(this);
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Logs the user in and reports to the callback: {@link EMError#USER_ALREADY_LOGIN} while a
     * user is logged in, {@link EMError#USER_NOT_FOUND} for an unknown account,
     * {@link EMError#USER_AUTHENTICATION_FAILED} for a wrong password. A client the user was
     * logged in on is disconnected. Messages that waited for the user are delivered after
     * onSuccess.
     */
    public void login(String username, String password, EMCallBack callback) {
        int code;
        EMClient previous = null;
        synchronized (this) {
            if (currentUser != null) {
                code = EMError.USER_ALREADY_LOGIN;
            } else {
                code = server.checkPassword(username, password);
                if (code == EMError.EM_NO_ERROR) {
                    previous = server.attach(this, username);
                    currentUser = username;
                    chatManager.open(username);
                }
            }
        }
        if (code != EMError.EM_NO_ERROR) {
            if (callback != null) {
                callback.onError(code, "login failed: " + code);
            }
            return;
        }
        if (previous != null) {
            previous.disconnect(EMError.USER_LOGIN_ANOTHER_DEVICE);
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        if (callback != null) {
            callback.onSuccess();
        }
        chatManager.receive(server.takeWaiting(username));
    }

    /** Logs out; the conversations stay stored for the user's next login on this client. */
    public void logout(boolean unbindDeviceToken) {
        String user;
        synchronized (this) {
            user = currentUser;
            currentUser = null;
        }
        callManager.hangUp();
        if (user != null) {
            server.detach(this, user);
        }
        chatManager.close();
    }

    /** Whether a user is logged in on this client (a login lasts until logout, in this process). */
    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    String getCurrentUser() {
        return currentUser;
    }

    String requireUser() throws HyphenateException {
        String user = currentUser;
        if (user == null) {
            throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        }
        return user;
    }

    InMemoryImServer server() {
        return server;
    }

    /** The user logged in elsewhere: logged out here, listeners told. */
    void disconnect(int errorCode) {
        synchronized (this) {
            currentUser = null;
        }
        callManager.hangUp();
        chatManager.close();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(errorCode);
        }
    }

    /** Logs out and forgets every stored conversation and group. */
    void wipe() {
        logout(false);
        connectionListeners.clear();
        chatManager.wipe();
        groupManager.wipe();
    }
}
