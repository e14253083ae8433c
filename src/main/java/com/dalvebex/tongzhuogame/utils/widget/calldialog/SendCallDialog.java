/*
 * Shows a dialog while a paid call is being placed, with a hang-up button.
 */
package com.dalvebex.tongzhuogame.utils.widget.calldialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dalvebex.tongzhuogame.R;

import com.dalvebex.model.call.PayCallApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoApi;

import javax.inject.Inject;

/** A paid voice call being placed; it can be called off. */
public class SendCallDialog extends DialogFragment {

    /**
     * This field and the two below are filled by injection and stay null until it runs.
     */
    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    UserInfoApi userInfoApi;
    @Inject
    PayCallApi payCallApi;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With a null listener, tapping hang-up only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.c3_call_sending)
                .setNegativeButton(R.string.c3_call_hang_up, null)
                .create();
    }
}
