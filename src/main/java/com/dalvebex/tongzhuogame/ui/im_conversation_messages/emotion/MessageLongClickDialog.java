/*
 * Shows a one-item popup under a long-pressed message that copies the message's text to the
 * clipboard. show builds the item and passes it to showPopup, which keeps the window in a field.
 * The item's click handler then calls dismiss, which uses that field to close the window.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji.LongPressInfo;

/**
 * The menu of a long-pressed message: copying its text.
 */
public class MessageLongClickDialog {

    /**
     * Stays null until the first show, and each show replaces it, so dismiss only reaches the
     * latest popup.
     */
    protected PopupWindow popup;

    /**
     * position is not read here; only info's content is used.
     */
    public void show(Context context, View anchor, LongPressInfo info, int position) {
        TextView copy = new TextView(context);
        copy.setText(R.string.text_copy);
        copy.setPadding(24, 16, 24, 16);
        copy.setBackgroundResource(R.drawable.s10_popup_bg);
        copy.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Puts info.getContent() on the clipboard as plain text with the label "message", then
            // confirms with a toast before closing.
            clipboard.setPrimaryClip(ClipData.newPlainText("message", info.getContent()));
            ToastUtils.show(R.string.text_copy_success);
            dismiss();
        });
        showPopup(anchor, copy);
    }

    protected void showPopup(View anchor, View content) {
        // Sizes to the item's content; the trailing true makes the window focusable.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        // The guard lets dismiss run before any show, or after the popup has already closed.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
