/*
 * Base for the room's notice lines: it finds a TextView by id, and show sets the text, makes it
 * visible and posts the shared hide runnable SHOW_MILLIS later. Since show first cancels any
 * pending hide, a new notice restarts the timer instead of being cut short by the old one.
 * describe is static so code without a holder can build the same line.
 */
package com.dalvebex.tongzhuogame.ui.live.message_cache;

import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.OnlineData;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

/**
 * Shows one line about a room message in a text view for a few seconds, newest first. The room
 * screens' message holders share it.
 */
public class NoticeTextHolder extends BaseViewHolder2 {

    private static final long SHOW_MILLIS = 3000;

    private final TextView textView;
    /**
     * A single runnable instance so removeCallbacks can cancel exactly the pending hide.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        }
    };

    public NoticeTextHolder(View view, int textViewId) {
        super(view);
        View found = view.findViewById(textViewId);
        // When the id is missing or not a TextView, textView stays null and every method does
        // nothing.
        textView = found instanceof TextView ? (TextView) found : null;
    }

    /** The line a message reads as: who, and what they sent or did. */
    public static String describe(WsMessage<?> message) {
        // A missing sender or username gives an empty name. For example, user "A" with gift "Rose"
        // reads "A 送出 Rose", and a text "hi" reads "A hi". Any other data type reads as the name
        // alone.
        String who = message.getSender_info() != null && message.getSender_info().username() != null
                ? message.getSender_info().username() : "";
        Object data = message.getData();
        if (data instanceof GiftData) {
            return who + " 送出 " + ((GiftData) data).gift_name();
        } else if (data instanceof OnlineData) {
            return ((OnlineData) data).username() + " 进入房间";
        } else if (data instanceof Text) {
            return who + " " + ((Text) data).text();
        }
        return who;
    }

    protected void show(CharSequence text) {
        if (textView == null) {
            return;
        }
        // Cancels the earlier timer: a notice at 0 s and another at 2 s stays until 5 s instead of
        // hiding at 3 s.
        textView.removeCallbacks(hide);
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
        textView.postDelayed(hide, SHOW_MILLIS);
    }

    /** Hides the line now. */
    public void stop() {
        if (textView != null) {
            textView.removeCallbacks(hide);
            // Hides at once on the calling thread instead of waiting for the posted run.
            hide.run();
        }
    }

    public void setVisibility(int visibility) {
        if (textView != null) {
            textView.setVisibility(visibility);
        }
    }

    @Override
    public void release() {
        // Stops first so no hide stays posted on the text view after release.
        stop();
        super.release();
    }
}
