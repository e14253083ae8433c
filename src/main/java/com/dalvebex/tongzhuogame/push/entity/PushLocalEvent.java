/*
 * Holds one process-wide conversation target in static fields. init overwrites all four values
 * together and the getters read them back. isEmpty starts true until init changes it.
 */
package com.dalvebex.tongzhuogame.push.entity;

public final class PushLocalEvent {
    private static String mConversationId;
    private static String mToAvatar;
    private static String mToName;
    private static boolean isEmpty = true;

    private PushLocalEvent() {
    }

    public static String getConversationId() {
        return mConversationId;
    }

    public static String getToAvatar() {
        return mToAvatar;
    }

    public static String getToName() {
        return mToName;
    }

    /**
     * No argument is checked, so passing null simply clears that value.
     */
    public static void init(boolean isEmpty, String conversationId, String toName, String toAvatar) {
        PushLocalEvent.isEmpty = isEmpty;
        mConversationId = conversationId;
        mToAvatar = toAvatar;
        mToName = toName;
    }

    public static boolean isIsEmpty() {
        return isEmpty;
    }
}
