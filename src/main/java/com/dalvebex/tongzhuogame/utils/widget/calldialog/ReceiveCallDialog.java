/*
 * Shows a dialog for an incoming paid call, with a decline button.
 */
package com.dalvebex.tongzhuogame.utils.widget.calldialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dalvebex.tongzhuogame.R;

import com.dalvebex.model.call.PayCallApi;

import javax.inject.Inject;

/** An incoming paid voice call; it can be declined. */
public class ReceiveCallDialog extends DialogFragment {

    /**
     * Set by ReceiveCallDialog_MembersInjector, and null until that injection runs.
     */
    @Inject
    PayCallApi payCallApi;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With a null listener, tapping decline only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.c3_call_incoming)
                .setNegativeButton(R.string.c3_call_decline, null)
                .create();
    }
}
