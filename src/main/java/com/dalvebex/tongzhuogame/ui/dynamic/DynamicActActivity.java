/*
 * Builds intents that carry a "url" plus "to_home" and "game" flags. On first creation it hosts
 * DynamicGameFragment or DynamicActFragment for that url in the content view. The same extras
 * decide how it leaves: finish starts HomeActivity when "to_home" is set and this activity is the
 * task root. releaseResources posts a DecorationUpdateEvent on the app bus when the "decoration"
 * extra is set.
 */
package com.dalvebex.tongzhuogame.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.dynamic.event.DecorationUpdateEvent;
import com.dalvebex.tongzhuogame.ui.home.HomeActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * An in-app web page (DynamicActFragment), or a web game (DynamicGameFragment). A decoration page
 * tells on closing that the decorations may have changed; a "to home" page opened on its own leads
 * home on leaving.
 */
public class DynamicActActivity extends BaseTZActivity {

    /**
     * Plain page: both the to-home and game flags are false.
     */
    public static Intent newIntent(Context context, String url) {
        return build(context, DynamicActActivity.class, url, false, false);
    }

    /**
     * The "decoration" extra is read back only in releaseResources.
     */
    public static Intent newDecorationIntent(Context context, String url) {
        return build(context, DynamicActActivity.class, url, false, false).putExtra("decoration", true);
    }

    /** The page about another user's CP relation. */
    public static Intent newOtherCpIntent(Context context, String url, long uid) {
        // The uid is appended as a query parameter, and any parameters the url already has are
        // kept; e.g. uid 7 adds "uid=7".
        return newIntent(context, Uri.parse(url).buildUpon().appendQueryParameter("uid", String.valueOf(uid))
                .build().toString());
    }

    public static Intent newToHomeIntent(Context context, String url, boolean toHome, boolean game) {
        return build(context, DynamicActActivity.class, url, toHome, game);
    }

    public static Intent newDynamicGameIntent(Context context, String url) {
        return build(context, DynamicActActivity.class, url, false, true);
    }

    /**
     * Package-visible, so the full-screen subclass can build intents for its own class with the
     * same extras.
     */
    static Intent build(Context context, Class<?> type, String url, boolean toHome, boolean game) {
        return new Intent(context, type).putExtra("url", url).putExtra("to_home", toHome).putExtra("game", game);
    }

    @Override
    protected void initComponent() {
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        // No bus is given to the base class; the decoration event is posted through the app
        // component's bus directly.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start; after recreation the fragment manager restores the page, and
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            String url = getIntent().getStringExtra("url");
            Fragment page = getIntent().getBooleanExtra("game", false)
                    ? DynamicGameFragment.newInstance(url) : DynamicActFragment.newInstance(url);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commit();
        }
    }

    @Override
    public void finish() {
        // isTaskRoot means no activity of this task lies beneath, so without starting
        // HomeActivity, leaving would end the task instead of showing home.
        if (getIntent().getBooleanExtra("to_home", false) && isTaskRoot()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.finish();
    }

    @Override
    protected void releaseResources() {
        // Posted as the page releases its resources, so listeners learn that decorations may have
        // changed.
        if (getIntent().getBooleanExtra("decoration", false)) {
            AppLike.getInstance().appComponent().eventBus().post(new DecorationUpdateEvent());
        }
    }
}
