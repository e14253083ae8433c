/*
 * A SimpleTextDialog that puts teenager-mode strings into the title, text and confirm button after
 * the base view setup, and whose confirm opens TeenagerModeActivity.
 */
package com.dalvebex.tongzhuogame.ui.teenager_mode;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.home.dialog.SimpleTextDialog;

/**
 * Tells the user about teenager mode; the button opens its settings.
 */
public class TeenagerModeTipsDialog extends SimpleTextDialog {

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTitle.setText(R.string.teenager_mode_title);
        mContent.setText(R.string.teenager_mode_tips);
        mConfirmBtn.setText(R.string.teenager_mode_open_settings);
    }

    @Override
    protected void onConfirm() {
        // Only starts the settings screen; nothing here dismisses the dialog.
        startActivity(TeenagerModeActivity.newIntent(getContext()));
    }
}
