package com.dalvebex.tongzhuogame.ws.messages;

import java.util.List;

/** Data of "voice_user_list": the uids on voice in the room. */
public final class VoiceListData {

    private List<Long> user_list;

    public List<Long> user_list() {
        return user_list;
    }
}
