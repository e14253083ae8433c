/*
 * Lists the room owner's tools from one of two string arrays, chosen by the party flag stored in
 * the arguments. Tapping a row reports that row's position to a listener.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

/**
 * The room owner's tools, listed for a party room or a voice room; the listener gets the index
 * of the tool tapped.
 */
public class ToolsDialog extends SimpleLiveDialog {

    public interface OnToolClickListener {
        void onToolClick(int index);
    }

    private OnToolClickListener listener;

    public static ToolsDialog newInstance(boolean party) {
        Bundle args = new Bundle();
        args.putBoolean("party", party);
        ToolsDialog dialog = new ToolsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnToolClickListener(OnToolClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_tools_title));
        hideConfirm();
        // A true flag selects R.array.live_tools_party; false, or a missing flag read as false,
        // selects R.array.live_tools_voice.
        String[] tools = getResources().getStringArray(getArguments().getBoolean("party")
                ? R.array.live_tools_party : R.array.live_tools_voice);
        for (int i = 0; i < tools.length; i++) {
            // The lambda captures a copy of i, so tapping the third row passes 2. The dialog is
            // dismissed before the listener runs.
            final int index = i;
            addRow(tools[i], v -> {
                dismissSafely();
                if (listener != null) {
                    listener.onToolClick(index);
                }
            });
        }
    }
}
