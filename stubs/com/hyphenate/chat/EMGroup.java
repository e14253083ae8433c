/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

import java.util.List;

/** A group as the server had it when it was read. */
public class EMGroup {

    private final String groupId;
    private final String groupName;
    private final String owner;
    private final List<String> members;

    EMGroup(String groupId, String groupName, String owner, List<String> members) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.members = members;
    }

    public String getGroupId() {
        return groupId;
    }

    @Override
    public String toString() {
        return "EMGroup{" + groupId + " " + groupName + " owner " + owner + " members " + members + "}";
    }
}
