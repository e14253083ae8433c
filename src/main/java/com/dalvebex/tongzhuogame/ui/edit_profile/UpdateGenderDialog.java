/*
 * Shows a list dialog for choosing a gender and reports the choice to a caller-set listener as an
 * int code. The femaleOnly flag travels in the fragment arguments, set only through newInstance,
 * and decides whether the list holds one item or two.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dalvebex.tongzhuogame.R;

/** Picks a gender (1 male, 2 female); the female-only flow offers female alone. */
public class UpdateGenderDialog extends DialogFragment {

    public interface OnGenderSelectedListener {
        void onGenderSelected(int gender);
    }

    private OnGenderSelectedListener listener;

    /**
     * The flag goes in the arguments bundle rather than a field, so onCreateDialog can read it
     * back.
     */
    public static UpdateGenderDialog newInstance(boolean femaleOnly) {
        Bundle args = new Bundle();
        args.putBoolean("femaleOnly", femaleOnly);
        UpdateGenderDialog dialog = new UpdateGenderDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnGenderSelectedListener(OnGenderSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments() is non-null only when the dialog was made through newInstance.
        boolean femaleOnly = getArguments().getBoolean("femaleOnly");
        String[] items = femaleOnly ? new String[]{getString(R.string.edit_profile_female)}
                : new String[]{getString(R.string.edit_profile_male), getString(R.string.edit_profile_female)};
        return new AlertDialog.Builder(getContext())
                .setTitle(R.string.gender_edit_tips)
                .setItems(items, (dialog, which) -> {
                    // With no listener set, a tap just closes the dialog without reporting
                    // anything.
                    if (listener != null) {
                        // With the full list, index 0 maps to 0+1=1 (male) and index 1 to 2
                        // (female). The female-only list has its single item at index 0, so it is
                        // forced to 2 rather than 0+1=1.
                        listener.onGenderSelected(femaleOnly ? 2 : which + 1);
                    }
                })
                .create();
    }
}
