/*
 * Provides the layout and view lookup shared by the home text dialogs. Subclasses call
 * super.initView first, then set their texts, and override onConfirm to give the button an action.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.tongzhuogame.R;

/**
 * The home dialogs' form: a title, a text and one button that runs onConfirm and closes.
 */
public abstract class SimpleTextDialog extends BaseDialogFragment {

    protected TextView mTitle;
    protected TextView mContent;
    protected TextView mConfirmBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_simple;
    }

    @Override
    protected void initView(View view) {
        // A subclass with another layout must keep these three ids, because the listener below is
        // set on mConfirmBtn without a null check.
        mTitle = view.findViewById(R.id.mTitle);
        mContent = view.findViewById(R.id.mContent);
        mConfirmBtn = view.findViewById(R.id.mConfirmBtn);
        mConfirmBtn.setOnClickListener(v -> {
            // onConfirm runs before the dismiss, so subclass work such as starting an activity
            // happens while the fragment is still attached.
            onConfirm();
            dismissAllowingStateLoss();
        });
    }

    /**
     * Empty by default, so the button only closes the dialog.
     */
    protected void onConfirm() {
    }
}
