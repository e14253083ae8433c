/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups of the logged-in user. getGroup/getAllGroups read the groups kept on this client, which
 * the server reads (getGroupFromServer, getJoinedGroupsFromServer, loadAllGroups) fill.
 */
public class EMGroupManager {

    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<>(groups.values());
    }

    /** Keeps the groups the logged-in user is a member of, as the server has them. */
    public void loadAllGroups() {
        String user = client.getCurrentUser();
        if (user != null) {
            keepOnly(client.server().joinedGroups(user));
        }
    }

    /** Fails with {@link EMError#GROUP_INVALID_ID} if there is no such group. */
    public EMGroup getGroupFromServer(String groupId, boolean fetchMembers) throws HyphenateException {
        client.requireUser();
        EMGroup group = client.server().groupSnapshot(groupId);
        if (group == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "no such group: " + groupId);
        }
        synchronized (this) {
            groups.put(groupId, group);
        }
        return group;
    }

    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        List<EMGroup> joined = client.server().joinedGroups(client.requireUser());
        keepOnly(joined);
        return joined;
    }

    /** Page pageNum (from 1; 0 reads as 1) of the users kept out of the group. */
    public List<String> fetchGroupBlackList(String groupId, int pageNum, int pageSize) throws HyphenateException {
        client.requireUser();
        List<String> all = client.server().groupBlackList(groupId);
        if (all == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "no such group: " + groupId);
        }
        int from = Math.min(all.size(), Math.max(0, pageNum - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    /** The members from the cursor ("" for the first page) on, at most pageSize of them. */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        client.requireUser();
        List<String> all = client.server().groupMembers(groupId);
        if (all == null) {
            throw new HyphenateException(EMError.GROUP_INVALID_ID, "no such group: " + groupId);
        }
        int from = cursor == null || cursor.isEmpty() ? 0 : Math.min(all.size(), Integer.parseInt(cursor));
        int to = Math.min(all.size(), from + Math.max(0, pageSize));
        return new EMCursorResult<>(new ArrayList<>(all.subList(from, to)), to < all.size() ? String.valueOf(to) : "");
    }

    synchronized void wipe() {
        groups.clear();
    }

    private synchronized void keepOnly(List<EMGroup> joined) {
        groups.clear();
        for (EMGroup group : joined) {
            groups.put(group.getGroupId(), group);
        }
    }
}
