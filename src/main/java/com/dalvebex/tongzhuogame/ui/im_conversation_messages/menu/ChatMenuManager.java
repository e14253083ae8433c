/*
 * Swaps IMOperationDialog panels into one bottom container through a fragment manager, and tracks
 * the panel on screen in shown. showDialog hides the keyboard, replaces whatever the container
 * holds, shows the container and fires onOpen. closeAll removes the tracked panel, hides the
 * container and fires onClose. A back press only calls closeAll. All settings come from Builder,
 * which needs the activity, container, input view and fragment manager set before showDialog.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.menu;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalvebex.tongzhuogame.utils.widget.opdialog.IMOperationDialog;

/**
 * The panels under a chat's input (images, emoticons ...): one shows at a time in the bottom
 * container, in place of the keyboard.
 */
public class ChatMenuManager {

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }

    private final Builder builder;
    /**
     * Null whenever no panel is open; closeAll reads it to decide whether there is anything to
     * remove.
     */
    private IMOperationDialog shown;

    private ChatMenuManager(Builder builder) {
        this.builder = builder;
    }

    public void showDialog(IMOperationDialog dialog) {
        hideKeyboard();
        // Replace rather than add, so a panel already in the container is removed.
        // commitAllowingStateLoss lets this run after the state is saved, but the change may then
        // be lost on restore.
        builder.fragmentManager.beginTransaction().replace(builder.bottomContainer.getId(), dialog)
                .commitAllowingStateLoss();
        // The new panel becomes the one closeAll will remove, even if another was open before.
        shown = dialog;
        builder.bottomContainer.setVisibility(View.VISIBLE);
        if (builder.onOpen != null) {
            builder.onOpen.onOpen();
        }
    }

    public void closeAll() {
        // The early return makes repeated calls harmless and keeps onClose from firing when
        // nothing was open.
        if (shown == null) {
            return;
        }
        builder.fragmentManager.beginTransaction().remove(shown).commitAllowingStateLoss();
        shown = null;
        builder.bottomContainer.setVisibility(View.GONE);
        if (builder.onClose != null) {
            builder.onClose.onClose();
        }
    }

    public void hideKeyboard() {
        InputMethodManager keyboard = (InputMethodManager) builder.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the input's window token, so inputView must be set in the
        // Builder.
        keyboard.hideSoftInputFromWindow(builder.inputView.getWindowToken(), 0);
    }

    /** Back closes the open panel. */
    public void onBackPressed() {
        closeAll();
    }

    /**
     * Collects the parts before build. Activity is required by the constructor; onOpen and onClose
     * may stay null and are then skipped.
     */
    public static class Builder {
        private final Activity activity;
        private View contentView;
        private ViewGroup bottomContainer;
        private EditText inputView;
        private FragmentManager fragmentManager;
        private OnCloseListener onClose;
        private OnOpenListener onOpen;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder bottomContainer(ViewGroup bottomContainer) {
            this.bottomContainer = bottomContainer;
            return this;
        }

        public Builder inputView(EditText inputView) {
            this.inputView = inputView;
            return this;
        }

        public Builder fragmentManager(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        public Builder onClose(OnCloseListener onClose) {
            this.onClose = onClose;
            return this;
        }

        public Builder onOpen(OnOpenListener onOpen) {
            this.onOpen = onOpen;
            return this;
        }

        /**
         * Nothing is checked here, so a missing container or fragment manager only fails when a
         * panel is shown.
         */
        public ChatMenuManager build() {
            return new ChatMenuManager(this);
        }
    }
}
