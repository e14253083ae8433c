/*
 * Copies text to the clipboard with a toast, either directly or from a bottom menu. The menu form
 * adds a copy item and a cancel item and calls the direct form only when the first item is tapped.
 */
package com.dalvebex.tongzhuogame.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuItems;

/** Copies text to the clipboard. */
public final class ClipboardHelper {

    private ClipboardHelper() {
    }

    /** Copies text and shows the toast toastRes. */
    public static void copy(Context context, String text, int toastRes) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // A null label is passed, so only the plain text goes on the clipboard; with no
            // clipboard service nothing is copied and no toast shows.
            cm.setPrimaryClip(ClipData.newPlainText(null, text));
            ToastUtils.show(toastRes);
        }
    }

    /** Offers a one-item menu labelled itemRes that copies text. */
    public static void copy(Context context, int itemRes, String text, FragmentManager fm) {
        new BottomMenuFragment.BottomMenuBuilder(fm)
                .addItem(BottomMenuItems.normal(itemRes))
                .addItem(BottomMenuItems.cancel(android.R.string.cancel))
                .setOnItemClickListener(index -> {
                    // Index 0 is the copy item and index 1 is cancel, which does nothing.
                    if (index == 0) {
                        // The menu label itemRes doubles as the toast text.
                        copy(context, text, itemRes);
                    }
                })
                .show();
    }
}
