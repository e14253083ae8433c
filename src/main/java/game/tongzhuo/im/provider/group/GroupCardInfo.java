package game.tongzhuo.im.provider.group;

import com.dalvebex.model.group.GroupInfo;

import java.util.List;

/**
 * The group card of a group chat, and the data of the group_new_members command: how users came
 * into the group (action "invite", "search", "share", "apply", "family_list" ...), who, and the
 * group. Read and written with Gson. users() is the list itself: the provider edits it in place.
 */
public final class GroupCardInfo {

    private String action;
    private List<EaseUser> users;
    private GroupInfo group;

    private GroupCardInfo() {
    }

    public static GroupCardInfo create(String action, List<EaseUser> users, GroupInfo group) {
        GroupCardInfo info = new GroupCardInfo();
        info.action = action;
        info.users = users;
        info.group = group;
        return info;
    }

    public String action() {
        return action;
    }

    public List<EaseUser> users() {
        return users;
    }

    public GroupInfo group() {
        return group;
    }
}
