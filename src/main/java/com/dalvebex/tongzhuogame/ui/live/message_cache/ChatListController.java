/*
 * Keeps room messages in arrival order and holds at most MAX of them. add appends and, once the
 * list passes MAX, removes the oldest.
 */
package com.dalvebex.tongzhuogame.ui.live.message_cache;

import android.view.View;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the room's latest chat and danmu lines (at most MAX), oldest dropped first.
 */
public class ChatListController extends BaseViewHolder2 {

    static final int MAX = 100;

    private final EventBus eventBus;
    private final boolean party;
    private final List<WsMessage> messages = new ArrayList<>();

    public ChatListController(View view, EventBus eventBus, boolean party) {
        super(view);
        this.eventBus = eventBus;
        this.party = party;
    }

    public void add(WsMessage message) {
        messages.add(message);
        // For example, the 101st add makes the size 101, which exceeds 100, so index 0 is removed
        // and 100 remain. remove(0) shifts every later element.
        if (messages.size() > MAX) {
            messages.remove(0);
        }
    }
}
