package com.dalvebex.tongzhuogame.ws.messages;

/** Data of "first": the room's notice shown as the first chat line. */
public final class FirstNotice {

    private String text;
    private boolean voice_chat;

    public String text() {
        return text;
    }

    public boolean isVoiceChat() {
        return voice_chat;
    }
}
