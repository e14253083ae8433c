package com.dalvebex.tongzhuogame.ui.live.message_cache;

import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import java.util.ArrayDeque;

import rx.functions.Action0;

/**
 * Shows a game's gifts one at a time in its container, each for SHOW_MILLIS; what comes while one
 * shows waits in line.
 */
public class GiftAnimationController {

    static final long SHOW_MILLIS = 2000;

    private final ViewGroup container;
    private final ArrayDeque<WsMessage<GiftData>> pending = new ArrayDeque<>();
    private boolean playing;

    public GiftAnimationController(ViewGroup container) {
        this.container = container;
    }

    public boolean isIdle() {
        return !playing;
    }

    public void enqueue(WsMessage<GiftData> message) {
        pending.add(message);
        if (isIdle()) {
            play(null, null, null);
        }
    }

    /** Shows the message (or the next waiting one when null); onEnd runs when it has shown. */
    public void play(WsMessage<GiftData> message, Object options, Action0 onEnd) {
        WsMessage<GiftData> shown = message != null ? message : pending.poll();
        if (shown == null || container == null) {
            return;
        }
        playing = true;
        TextView line = new TextView(container.getContext());
        line.setText(NoticeTextHolder.describe(shown));
        container.addView(line);
        container.postDelayed(() -> {
            container.removeView(line);
            playing = false;
            if (onEnd != null) {
                onEnd.call();
            } else if (!pending.isEmpty()) {
                play(null, null, null);
            }
        }, SHOW_MILLIS);
    }
}
