/*
 * Alert dialog with agree and decline buttons that cannot be dismissed with back or an outside
 * touch; agreeing runs the listener the caller set, declining finishes the host activity.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dalvebex.tongzhuogame.R;

import rx.functions.Action0;

/** The privacy notice shown before first use: agreeing goes on, declining leaves the app. */
public class PrivacyTipsDialog extends DialogFragment {

    /**
     * Held only in a field, so it is lost if the fragment is recreated, and agree then does
     * nothing.
     */
    private Action0 onAgree;

    public void setOnAgreeListener(Action0 onAgree) {
        this.onAgree = onAgree;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.c3_privacy_title)
                .setMessage(R.string.c3_privacy_content)
                .setPositiveButton(R.string.c3_privacy_agree, (d, w) -> {
                    if (onAgree != null) {
                        onAgree.call();
                    }
                })
                .setNegativeButton(R.string.c3_privacy_decline, (d, w) -> {
                    // getActivity is null once the fragment is detached, hence the check.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                })
                .create();
    }
}
