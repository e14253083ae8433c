/*
 * Shows a long-pressed emoji as a large text popup beside the anchor view.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji.LongPressInfo;

/**
 * A long-pressed emoji shown large.
 */
public class EmojiLongClickDialog extends MessageLongClickDialog {

    @Override
    public void show(Context context, View anchor, LongPressInfo info, int position) {
        // The size is 48 in scale-independent pixels, the default unit of setTextSize. Tapping the
        // emoji closes the popup.
        TextView emoji = new TextView(context);
        emoji.setText(info.getContent());
        emoji.setTextSize(48f);
        emoji.setBackgroundResource(R.drawable.s10_popup_bg);
        emoji.setOnClickListener(v -> dismiss());
        showPopup(anchor, emoji);
    }
}
