/*
 * Reuses DynamicActActivity's extras and page hosting but builds intents for its own class, so
 * they open this variant. It adds the window's fullscreen flag before calling super.onCreate.
 */
package com.dalvebex.tongzhuogame.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

/** A DynamicActActivity page over the whole screen. */
public class DynamicActFullScreenActivity extends DynamicActActivity {

    public static Intent newIntent(Context context, String url) {
        return build(context, DynamicActFullScreenActivity.class, url, false, false);
    }

    public static Intent newDecorationIntent(Context context, String url) {
        // Uses the same decoration extra as the parent, so releaseResources still posts the
        // update.
        return newIntent(context, url).putExtra("decoration", true);
    }

    public static Intent newToHomeIntent(Context context, String url) {
        // Single-url form: to-home is always true and game always false.
        return newToHomeIntent(context, url, true, false);
    }

    public static Intent newToHomeIntent(Context context, String url, boolean toHome, boolean game) {
        return build(context, DynamicActFullScreenActivity.class, url, toHome, game);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Added before super.onCreate, which goes on to add the page fragment.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }
}
