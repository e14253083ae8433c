/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

/** Push settings of the logged-in user, kept on the server: the groups whose messages are not pushed. */
public class EMPushManager {

    private final EMClient client;

    EMPushManager(EMClient client) {
        this.client = client;
    }

    /** The muted groups; empty without a login. */
    public List<String> getNoPushGroups() {
        String user = client.getCurrentUser();
        return user == null ? new ArrayList<>() : client.server().noPushGroups(user);
    }

    public EMPushConfigs getPushConfigsFromServer() throws HyphenateException {
        return new EMPushConfigs(client.server().noPushGroups(client.requireUser()));
    }

    /** Mutes (noPush true) or unmutes the groups. */
    public void updatePushServiceForGroup(List<String> groupIds, boolean noPush) throws HyphenateException {
        client.server().setNoPush(client.requireUser(), groupIds, noPush);
    }
}
