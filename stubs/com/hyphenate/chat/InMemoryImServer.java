/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves: a small replacement in the
 * SDK's package and class names, written from what the app calls, that does the work in memory.
 */
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The chat server of the replacement, one per process, shared by every {@link EMClient}: the
 * default one ({@link EMClient#getInstance()}) and any second client from {@link #newClient()}.
 *
 * <p>It keeps the accounts ({@link #register}), which client each user is logged in on, the
 * messages waiting for users who are not logged in, the groups and their members
 * ({@link #createGroup} ...), each user's blocked users and the groups they muted. A message sent
 * by a client reaches, at once and on the sender's thread, the client that its receiver (or each
 * other member of its group) is logged in on; a user not logged in gets it at their next login. A
 * receiver who blocked the sender refuses it (error {@link EMError#USER_PERMISSION_DENIED}).
 *
 * <p>Each client keeps its own conversations (its local database), per logged-in user. SDK calls
 * that need a login fail with {@link EMError#USER_NOT_LOGIN} without one. Callbacks and listeners
 * run on the calling thread before the call returns.
 *
 * <p>Tests: register accounts here, log the app's client in through the app, and deliver messages
 * to it by logging a second client in as another user and sending from it.
 */
public final class InMemoryImServer {

    private static final InMemoryImServer INSTANCE = new InMemoryImServer();

    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, EMClient> online = new HashMap<>();
    private final Map<String, List<EMMessage>> waiting = new HashMap<>();
    private final Map<String, Group> groups = new LinkedHashMap<>();
    private final Map<String, Set<String>> blocked = new HashMap<>();
    private final Map<String, Set<String>> noPushGroups = new HashMap<>();
    private final Set<EMClient> clients = Collections.newSetFromMap(new WeakHashMap<>());

    private InMemoryImServer() {
    }

    public static InMemoryImServer get() {
        return INSTANCE;
    }

    /** Creates an account; fails with {@link EMError#USER_ALREADY_EXIST} if the name is taken. */
    public synchronized void register(String username, String password) throws HyphenateException {
        if (username == null || username.isEmpty()) {
            throw new HyphenateException(EMError.USER_AUTHENTICATION_FAILED, "empty username");
        }
        if (passwords.containsKey(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user already exists: " + username);
        }
        passwords.put(username, password);
    }

    public synchronized boolean isRegistered(String username) {
        return passwords.containsKey(username);
    }

    /** Creates (or replaces) a group; the owner is a member. */
    public synchronized void createGroup(String groupId, String name, String owner, Collection<String> members) {
        Group group = new Group(groupId, name, owner);
        group.members.add(owner);
        group.members.addAll(members);
        groups.put(groupId, group);
    }

    public synchronized void addGroupMember(String groupId, String username) {
        Group group = requireGroup(groupId);
        group.blacklist.remove(username);
        group.members.add(username);
    }

    public synchronized void removeGroupMember(String groupId, String username) {
        requireGroup(groupId).members.remove(username);
    }

    /** Removes the user from the group and keeps them out of it. */
    public synchronized void addToGroupBlackList(String groupId, String username) {
        Group group = requireGroup(groupId);
        group.members.remove(username);
        group.blacklist.add(username);
    }

    /** A second client in this process, with its own conversations, not logged in. */
    public EMClient newClient() {
        return new EMClient(this);
    }

    /**
     * Forgets accounts, groups, waiting messages and settings; logs every client out and empties
     * its conversations and listeners (as for a new process: an app started anew registers its own).
     */
    public void reset() {
        List<EMClient> all;
        synchronized (this) {
            passwords.clear();
            online.clear();
            waiting.clear();
            groups.clear();
            blocked.clear();
            noPushGroups.clear();
            all = new ArrayList<>(clients);
        }
        for (EMClient client : all) {
            client.wipe();
        }
    }

    // ---- used by the clients ----

    synchronized void track(EMClient client) {
        clients.add(client);
    }

    synchronized int checkPassword(String username, String password) {
        if (!passwords.containsKey(username)) {
            return EMError.USER_NOT_FOUND;
        }
        String expected = passwords.get(username);
        return expected == null ? (password == null ? EMError.EM_NO_ERROR : EMError.USER_AUTHENTICATION_FAILED)
                : expected.equals(password) ? EMError.EM_NO_ERROR : EMError.USER_AUTHENTICATION_FAILED;
    }

    /** Marks the user as logged in on the client; returns the client they were logged in on before, if another. */
    synchronized EMClient attach(EMClient client, String username) {
        EMClient previous = online.put(username, client);
        return previous == client ? null : previous;
    }

    synchronized void detach(EMClient client, String username) {
        if (online.get(username) == client) {
            online.remove(username);
        }
    }

    synchronized EMClient onlineClient(String username) {
        return online.get(username);
    }

    /** The messages that waited for the user, oldest first; they are handed over once. */
    synchronized List<EMMessage> takeWaiting(String username) {
        List<EMMessage> messages = waiting.remove(username);
        return messages == null ? Collections.<EMMessage>emptyList() : messages;
    }

    /** Routes a sent message to its receivers; returns an error code, or 0 once it is delivered or kept for them. */
    int send(String from, EMMessage message) {
        Map<EMClient, EMMessage> deliveries = new LinkedHashMap<>();
        synchronized (this) {
            List<String> receivers = new ArrayList<>();
            if (message.getTo() == null || message.getTo().isEmpty()) {
                return EMError.MESSAGE_INVALID;
            }
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                Group group = groups.get(message.getTo());
                if (group == null) {
                    return EMError.GROUP_INVALID_ID;
                }
                if (!group.members.contains(from)) {
                    return EMError.GROUP_NOT_JOINED;
                }
                for (String member : group.members) {
                    if (!member.equals(from) && !blocks(member, from)) {
                        receivers.add(member);
                    }
                }
            } else {
                if (blocks(message.getTo(), from)) {
                    return EMError.USER_PERMISSION_DENIED;
                }
                if (!message.getTo().equals(from)) {
                    receivers.add(message.getTo());
                }
            }
            for (String receiver : receivers) {
                EMMessage copy = message.copyForReceiver();
                EMClient client = online.get(receiver);
                if (client != null) {
                    deliveries.put(client, copy);
                } else {
                    waiting.computeIfAbsent(receiver, k -> new ArrayList<>()).add(copy);
                }
            }
        }
        for (Map.Entry<EMClient, EMMessage> delivery : deliveries.entrySet()) {
            delivery.getKey().chatManager().receive(Collections.singletonList(delivery.getValue()));
        }
        return EMError.EM_NO_ERROR;
    }

    /** Takes a sent message back from its receivers, delivered or waiting. */
    void recall(String from, EMMessage message) {
        List<EMClient> targets = new ArrayList<>();
        synchronized (this) {
            List<String> receivers = new ArrayList<>();
            if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                Group group = groups.get(message.getTo());
                if (group != null) {
                    receivers.addAll(group.members);
                }
            } else if (message.getTo() != null) {
                receivers.add(message.getTo());
            }
            receivers.remove(from);
            for (String receiver : receivers) {
                List<EMMessage> queue = waiting.get(receiver);
                if (queue != null) {
                    for (Iterator<EMMessage> it = queue.iterator(); it.hasNext(); ) {
                        if (it.next().getMsgId().equals(message.getMsgId())) {
                            it.remove();
                        }
                    }
                }
                EMClient client = online.get(receiver);
                if (client != null) {
                    targets.add(client);
                }
            }
        }
        for (EMClient client : targets) {
            client.chatManager().recalled(message.getMsgId());
        }
    }

    synchronized EMGroup groupSnapshot(String groupId) {
        Group group = groups.get(groupId);
        return group == null ? null : group.snapshot();
    }

    synchronized List<EMGroup> joinedGroups(String username) {
        List<EMGroup> joined = new ArrayList<>();
        for (Group group : groups.values()) {
            if (group.members.contains(username)) {
                joined.add(group.snapshot());
            }
        }
        return joined;
    }

    /** The group's members, the owner first; null if there is no such group. */
    synchronized List<String> groupMembers(String groupId) {
        Group group = groups.get(groupId);
        return group == null ? null : new ArrayList<>(group.members);
    }

    synchronized List<String> groupBlackList(String groupId) {
        Group group = groups.get(groupId);
        return group == null ? null : new ArrayList<>(group.blacklist);
    }

    synchronized void setBlocked(String username, String other, boolean block) {
        Set<String> set = blocked.computeIfAbsent(username, k -> new LinkedHashSet<>());
        if (block) {
            set.add(other);
        } else {
            set.remove(other);
        }
    }

    synchronized List<String> noPushGroups(String username) {
        Set<String> set = noPushGroups.get(username);
        return set == null ? new ArrayList<>() : new ArrayList<>(set);
    }

    synchronized void setNoPush(String username, List<String> groupIds, boolean noPush) {
        Set<String> set = noPushGroups.computeIfAbsent(username, k -> new LinkedHashSet<>());
        if (noPush) {
            set.addAll(groupIds);
        } else {
            set.removeAll(groupIds);
        }
    }

    private boolean blocks(String username, String other) {
        Set<String> set = blocked.get(username);
        return set != null && set.contains(other);
    }

    private Group requireGroup(String groupId) {
        Group group = groups.get(groupId);
        if (group == null) {
            throw new IllegalArgumentException("no such group: " + groupId);
        }
        return group;
    }

    private static final class Group {
        final String id;
        final String name;
        final String owner;
        final Set<String> members = new LinkedHashSet<>();
        final Set<String> blacklist = new LinkedHashSet<>();

        Group(String id, String name, String owner) {
            this.id = id;
            this.name = name;
            this.owner = owner;
        }

        EMGroup snapshot() {
            return new EMGroup(id, name, owner, new ArrayList<>(members));
        }
    }
}
