package game.tongzhuo.im.provider.group;

/**
 * A user as chat messages carry them (group cards, invitations, family messages): uid, name and
 * avatar. Read and written with Gson.
 */
public final class EaseUser {

    private long uid;
    private String username;
    private String avatar_url;

    private EaseUser() {
    }

    public static EaseUser create(long uid, String username, String avatarUrl) {
        EaseUser user = new EaseUser();
        user.uid = uid;
        user.username = username;
        user.avatar_url = avatarUrl;
        return user;
    }

    public long uid() {
        return uid;
    }

    public String username() {
        return username;
    }

    /** The same user under another name (e.g. the remark the self user gave them). */
    public EaseUser withName(String name) {
        return create(uid, name, avatar_url);
    }
}
