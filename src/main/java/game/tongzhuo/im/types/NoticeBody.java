package game.tongzhuo.im.types;

/**
 * The data of a notice message (tz_type "notice"): its text. Written with Gson.
 */
public final class NoticeBody {

    private String content;

    private NoticeBody() {
    }

    public static NoticeBody create(String content) {
        NoticeBody body = new NoticeBody();
        body.content = content;
        return body;
    }
}
