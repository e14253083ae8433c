/*
 * Shows a fixed title and text in the home simple-dialog layout and closes the activity when the
 * confirm button is tapped; it builds no component and supplies no event bus.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks a user that the server flagged to confirm being a person; confirming closes it.
 */
public class CaptchaActivity extends BaseTZActivity {

    /**
     * Left empty because this screen has no injected fields to fill.
     */
    @Override
    protected void initComponent() {
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_simple);
        setTitle(R.string.captcha_title);
        ((android.widget.TextView) findViewById(R.id.mContent)).setText(R.string.captcha_content);
        // Confirming only finishes the activity; no result is set for the caller.
        findViewById(R.id.mConfirmBtn).setOnClickListener(v -> finish());
    }
}
