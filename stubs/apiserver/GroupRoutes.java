/*
 * Part of the stand-in for the app's API server (see ApiServer): groups, families and discussion groups.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chat.InMemoryImServer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The routes of one area of the stand-in, registered on the ApiServer that creates it.
 *
 * <p>Groups are set by {@link #addGroup} (as an operator or the chat server would make them): each is
 * created in the in-memory IM server too ({@link InMemoryImServer}) with the same id and members, the
 * uids as chat user names, and a member added here (POST /groups/{id}/members) joins it there as well.
 * Discussion groups and their posts are set by {@link #addDiscussionGroup} and {@link #addPost}.
 */
public final class GroupRoutes {

    private final ApiServer server;
    /** group id -> group. */
    final Map<Long, Group> groups = new TreeMap<>();
    /** discussion group id -> group; post id -> post. */
    final Map<Long, JsonObject> discussionGroups = new TreeMap<>();
    final Map<Long, Post> posts = new TreeMap<>();
    /** discussion group id -> uids of its members. */
    final Map<Long, Set<Long>> discussionMembers = new TreeMap<>();

    GroupRoutes(ApiServer server) {
        this.server = server;
        server.route("GET", "/groups/batch_info", this::batchInfo);
        server.route("GET", "/groups/(\\d+)", this::groupInfo);
        server.route("GET", "/groups/(\\d+)/members", this::members);
        server.route("POST", "/groups/(\\d+)/members", this::addMembers);
        server.route("GET", "/users/(\\d+)/family", this::family);
        server.route("GET", "/discussion_groups", this::discussionGroupList);
        server.route("GET", "/discussion_groups/(\\d+)", this::discussionGroup);
        server.route("GET", "/discussion_groups/posts/(\\d+)", this::post);
    }

    /**
     * Makes a group (type null for a plain group, "family" for a family) owned by ownerUid with the
     * other members, here and on the IM server (chat group imGroupId). Replaces one of the same id.
     */
    public void addGroup(long groupId, String imGroupId, String name, String iconUrl, long ownerUid,
                                      String type, long... memberUids) {
        synchronized (server) {
            server.requireUser(ownerUid);
            Group group = new Group(groupId, imGroupId, name, iconUrl, ownerUid, type);
            group.members.add(ownerUid);
            List<String> names = new ArrayList<>();
            for (long uid : memberUids) {
                server.requireUser(uid);
                group.members.add(uid);
                names.add(String.valueOf(uid));
            }
            groups.put(groupId, group);
            InMemoryImServer.get().createGroup(imGroupId, name, String.valueOf(ownerUid), names);
        }
    }

    /** The uids of the group's members, the owner first. */
    public List<Long> groupMembers(long groupId) {
        synchronized (server) {
            return new ArrayList<>(requireGroup(groupId).members);
        }
    }

    /** Makes a discussion group, with the given uids as its members. */
    public void addDiscussionGroup(long id, String name, String iconUrl, String description, long... memberUids) {
        synchronized (server) {
            JsonObject group = new JsonObject();
            group.addProperty("id", id);
            group.addProperty("name", name);
            group.addProperty("icon_url", iconUrl);
            group.addProperty("description", description);
            discussionGroups.put(id, group);
            Set<Long> members = new LinkedHashSet<>();
            for (long uid : memberUids) {
                server.requireUser(uid);
                members.add(uid);
            }
            discussionMembers.put(id, members);
        }
    }

    /** Adds a post by authorUid to discussion group groupId. */
    public void addPost(long postId, long groupId, long authorUid, String title) {
        synchronized (server) {
            if (!discussionGroups.containsKey(groupId)) {
                throw new IllegalArgumentException("no discussion group " + groupId);
            }
            posts.put(postId, new Post(postId, groupId, server.requireUser(authorUid), title, ApiServer.now()));
        }
    }

    // ---------------------------------------------------------------- groups

    /** GET /groups/batch_info?im_group_ids[]=..: the known groups of those chat ids, in the order asked. */
    private ApiServer.Response batchInfo(ApiServer.Call call) {
        call.requireCaller();
        JsonArray answer = new JsonArray();
        for (String imGroupId : call.queryAll("im_group_ids[]")) {
            for (Group group : groups.values()) {
                if (group.imGroupId.equals(imGroupId)) {
                    answer.add(group.toJson());
                }
            }
        }
        return ApiServer.Response.ok(answer);
    }

    /** GET /groups/{group_id}. */
    private ApiServer.Response groupInfo(ApiServer.Call call) {
        call.requireCaller();
        return ApiServer.Response.ok(requireGroup(call.longGroup(1)).toJson());
    }

    /** GET /groups/{group_id}/members: {"uids": [{"uid": n}, ...]}, the owner first. */
    private ApiServer.Response members(ApiServer.Call call) {
        call.requireCaller();
        JsonArray uids = new JsonArray();
        for (long uid : requireGroup(call.longGroup(1)).members) {
            JsonObject member = new JsonObject();
            member.addProperty("uid", uid);
            uids.add(member);
        }
        JsonObject answer = new JsonObject();
        answer.add("uids", uids);
        return ApiServer.Response.ok(answer);
    }

    /**
     * POST /groups/{group_id}/members: source, uids[]. A user may add themself (joining); a member may
     * add others (inviting). Each joins the chat group too.
     */
    private ApiServer.Response addMembers(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        Group group = requireGroup(call.longGroup(1));
        call.requireField("source");
        List<Long> uids = new ArrayList<>();
        for (String uid : call.form.getOrDefault("uids[]", new ArrayList<>())) {
            uids.add(Long.parseLong(uid));
        }
        if (uids.isEmpty()) {
            return ApiServer.Response.error(400, 40003, "missing field uids[]");
        }
        boolean onlySelf = uids.size() == 1 && uids.get(0) == me.uid;
        if (!onlySelf && !group.members.contains(me.uid)) {
            return ApiServer.Response.error(403, 40321, "only members invite others");
        }
        for (long uid : uids) {
            if (!server.users.containsKey(uid)) {
                return ApiServer.Response.error(404, 40421, "no user " + uid);
            }
        }
        for (long uid : uids) {
            group.members.add(uid);
            InMemoryImServer.get().addGroupMember(group.imGroupId, String.valueOf(uid));
        }
        return ApiServer.Response.ok(ApiServer.success());
    }

    /** GET /users/{uid}/family: the family (group of type "family") the user is in, with its owner; 404 without one. */
    private ApiServer.Response family(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        long uid = call.longGroup(1);
        for (Group group : groups.values()) {
            if ("family".equals(group.type) && group.members.contains(uid)) {
                JsonObject answer = group.toJson();
                answer.add("owner_user", server.apiUser(server.users.get(group.ownerUid), me, null));
                return ApiServer.Response.ok(answer);
            }
        }
        return ApiServer.Response.error(404, 40422, uid + " is in no family");
    }

    private Group requireGroup(long groupId) {
        Group group = groups.get(groupId);
        if (group == null) {
            throw new ApiServer.HttpError(ApiServer.Response.error(404, 40420, "no group " + groupId));
        }
        return group;
    }

    // ---------------------------------------------------------------- discussion groups

    /** GET /discussion_groups: every discussion group, as the caller sees it (without its posts). */
    private ApiServer.Response discussionGroupList(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        JsonArray answer = new JsonArray();
        for (long id : discussionGroups.keySet()) {
            JsonObject group = discussionGroupJson(id, me);
            group.remove("postList");
            answer.add(group);
        }
        return ApiServer.Response.ok(answer);
    }

    /** GET /discussion_groups/{id}: the group with its posts, newest first. */
    private ApiServer.Response discussionGroup(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        long id = call.longGroup(1);
        if (!discussionGroups.containsKey(id)) {
            return ApiServer.Response.error(404, 40423, "no discussion group " + id);
        }
        return ApiServer.Response.ok(discussionGroupJson(id, me));
    }

    /** GET /discussion_groups/posts/{post_id}: the post (user, title, updated_at) and its group_id. */
    private ApiServer.Response post(ApiServer.Call call) {
        ApiServer.User me = call.requireCaller();
        Post post = posts.get(call.longGroup(1));
        if (post == null) {
            return ApiServer.Response.error(404, 40424, "no post " + call.group(1));
        }
        return ApiServer.Response.ok(post.toJson(me));
    }

    private JsonObject discussionGroupJson(long id, ApiServer.User viewer) {
        JsonObject group = discussionGroups.get(id).deepCopy();
        Set<Long> members = discussionMembers.get(id);
        group.addProperty("is_member", members.contains(viewer.uid));
        group.addProperty("member_count", members.size());
        JsonArray list = new JsonArray();
        List<JsonElement> newestFirst = new ArrayList<>();
        for (Post post : posts.values()) {
            if (post.groupId == id) {
                newestFirst.add(0, post.toJson(viewer));
            }
        }
        for (JsonElement post : newestFirst) {
            list.add(post);
        }
        group.addProperty("latest_count", newestFirst.size());
        group.add("postList", list);
        return group;
    }

    // ---------------------------------------------------------------- stored things

    static final class Group {
        final long id;
        final String imGroupId;
        final String name;
        final String iconUrl;
        final long ownerUid;
        final String type;
        final Set<Long> members = new LinkedHashSet<>();

        Group(long id, String imGroupId, String name, String iconUrl, long ownerUid, String type) {
            this.id = id;
            this.imGroupId = imGroupId;
            this.name = name;
            this.iconUrl = iconUrl;
            this.ownerUid = ownerUid;
            this.type = type;
        }

        JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("group_id", id);
            json.addProperty("im_group_id", imGroupId);
            json.addProperty("name", name);
            json.addProperty("icon_url", iconUrl);
            json.addProperty("owner_uid", ownerUid);
            json.addProperty("type", type);
            json.addProperty("member_count", members.size());
            return json;
        }
    }

    final class Post {
        final long id;
        final long groupId;
        final ApiServer.User author;
        final String title;
        final String updatedAt;

        Post(long id, long groupId, ApiServer.User author, String title, String updatedAt) {
            this.id = id;
            this.groupId = groupId;
            this.author = author;
            this.title = title;
            this.updatedAt = updatedAt;
        }

        JsonObject toJson(ApiServer.User viewer) {
            JsonObject json = new JsonObject();
            json.addProperty("id", id);
            json.addProperty("group_id", groupId);
            json.add("user", server.apiUser(author, viewer, null));
            json.addProperty("title", title);
            json.addProperty("updated_at", updatedAt);
            return json;
        }
    }
}
