package game.tongzhuo.im.provider.group;

import java.util.List;

/**
 * A notice in a group chat about its members (who joined, who changed the group's name or icon):
 * its text, the users it names and the user who did it. Read and written with Gson.
 */
public final class GroupInviteInfo {

    private String content;
    private List<EaseUser> users;
    private EaseUser user;

    private GroupInviteInfo() {
    }

    public static GroupInviteInfo create(String content, List<EaseUser> users, EaseUser user) {
        GroupInviteInfo info = new GroupInviteInfo();
        info.content = content;
        info.users = users;
        info.user = user;
        return info;
    }
}
