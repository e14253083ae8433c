package im.provider;

import com.dalvebex.model.challenge.WinLoseRecord;

/**
 * What the app keeps about a conversation, as Gson JSON in its EMConversation ext field: whether
 * the other side is a stranger (a "dating" conversation), the win/lose record against them, a notice
 * to show, and whether the spam warning was shown. A conversation without ext, or with type
 * {@link #TYPE_UNCHECKED}, is sorted when the conversation list is read (EmChatProvider.getAll).
 */
final class ConversationExt {

    static final int TYPE_UNCHECKED = 0;
    static final int TYPE_NORMAL = 1;
    static final int TYPE_STRANGER = 2;

    private int type;
    private WinLoseRecord win_lose_record;
    private String notice;
    private boolean warned;

    private ConversationExt() {
    }

    private ConversationExt(int type, WinLoseRecord winLoseRecord, String notice, boolean warned) {
        this.type = type;
        this.win_lose_record = winLoseRecord;
        this.notice = notice;
        this.warned = warned;
    }

    static ConversationExt create(WinLoseRecord winLoseRecord, String notice, int type) {
        return new ConversationExt(type, winLoseRecord, notice, false);
    }

    static ConversationExt normal() {
        return new ConversationExt(TYPE_NORMAL, null, null, false);
    }

    static ConversationExt stranger() {
        return new ConversationExt(TYPE_STRANGER, null, null, false);
    }

    static ConversationExt newWarned() {
        return new ConversationExt(TYPE_UNCHECKED, null, null, true);
    }

    static ConversationExt ofNotice(String notice) {
        return new ConversationExt(TYPE_UNCHECKED, null, notice, false);
    }

    static ConversationExt toNormal(ConversationExt ext) {
        return withType(ext, TYPE_NORMAL);
    }

    static ConversationExt toStranger(ConversationExt ext) {
        return withType(ext, TYPE_STRANGER);
    }

    static ConversationExt markWarned(ConversationExt ext) {
        ConversationExt old = orEmpty(ext);
        return new ConversationExt(old.type, old.win_lose_record, old.notice, true);
    }

    static ConversationExt withNotice(ConversationExt ext, String notice) {
        ConversationExt old = orEmpty(ext);
        return new ConversationExt(old.type, old.win_lose_record, notice, old.warned);
    }

    static boolean isStranger(ConversationExt ext) {
        return ext != null && ext.type == TYPE_STRANGER;
    }

    static boolean isUnchecked(ConversationExt ext) {
        return ext == null || ext.type == TYPE_UNCHECKED;
    }

    int type() {
        return type;
    }

    WinLoseRecord winLoseRecord() {
        return win_lose_record;
    }

    String notice() {
        return notice;
    }

    private static ConversationExt withType(ConversationExt ext, int type) {
        ConversationExt old = orEmpty(ext);
        return new ConversationExt(type, old.win_lose_record, old.notice, old.warned);
    }

    private static ConversationExt orEmpty(ConversationExt ext) {
        return ext == null ? new ConversationExt() : ext;
    }
}
