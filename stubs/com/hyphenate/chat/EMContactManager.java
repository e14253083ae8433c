/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

/** The logged-in user's blocked users, kept on the server: their messages are refused. */
public class EMContactManager {

    private final EMClient client;

    EMContactManager(EMClient client) {
        this.client = client;
    }

    /** both is taken for the SDK's signature; a blocked user's messages are refused either way. */
    public void addUserToBlackList(String username, boolean both) throws HyphenateException {
        client.server().setBlocked(client.requireUser(), username, true);
    }

    public void removeUserFromBlackList(String username) throws HyphenateException {
        client.server().setBlocked(client.requireUser(), username, false);
    }
}
