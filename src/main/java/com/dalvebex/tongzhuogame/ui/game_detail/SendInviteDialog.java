/*
 * Shows a one-button alert whose message is formatted from the name passed to newInstance and kept
 * in the arguments under "name".
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dalvebex.tongzhuogame.R;

/** Tells the player that the game invitation was sent. */
public class SendInviteDialog extends DialogFragment {

    public static SendInviteDialog newInstance(String name) {
        SendInviteDialog dialog = new SendInviteDialog();
        Bundle args = new Bundle();
        // The key must match the one read in onCreateDialog; the arguments also keep the name when
        // the dialog is recreated.
        args.putString("name", name);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A null click listener means the OK button only closes the dialog.
        return new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.game_invite_sent, getArguments().getString("name")))
                .setPositiveButton(R.string.s7b_ok, null)
                .create();
    }
}
