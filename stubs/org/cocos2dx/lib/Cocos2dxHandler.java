/* Stand-in for the Cocos2d-x engine's Java library (org.cocos2dx.lib), which no registry serves:
 * only the members the app calls, doing no native rendering. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

/** Shows the dialogs the engine asks for on the main thread. */
public class Cocos2dxHandler extends Handler {
    public static final int HANDLER_SHOW_DIALOG = 1;

    private final Activity activity;

    public Cocos2dxHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == HANDLER_SHOW_DIALOG && !activity.isFinishing()) {
            DialogMessage dialog = (DialogMessage) msg.obj;
            new AlertDialog.Builder(activity).setTitle(dialog.title).setMessage(dialog.message)
                    .setPositiveButton(android.R.string.ok, null).show();
        }
    }

    public static class DialogMessage {
        public final String title;
        public final String message;

        public DialogMessage(String title, String message) {
            this.title = title;
            this.message = message;
        }
    }
}
