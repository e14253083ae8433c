/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

import java.util.List;

/** The logged-in user's push settings as the server had them: the groups they muted. */
public class EMPushConfigs {

    private final List<String> noPushGroups;

    EMPushConfigs(List<String> noPushGroups) {
        this.noPushGroups = noPushGroups;
    }

    @Override
    public String toString() {
        return "EMPushConfigs{noPushGroups=" + noPushGroups + "}";
    }
}
