/*
 * An activity with no layout of its own that builds a HomeComponent and exposes it through
 * getComponent. On first creation it shows UserInviteTipsDialog for the uid passed in the intent.
 */
package com.dalvebex.tongzhuogame.ui.user_invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.home.UserInviteTipsDialog;
import com.dalvebex.tongzhuogame.ui.home.injection.DaggerHomeComponent;
import com.dalvebex.tongzhuogame.ui.home.injection.HomeComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the card of the user who invited this one (a shared link); the card closes the screen.
 */
public class UserInviteActivity extends BaseTZActivity implements HasComponent<HomeComponent> {

    private static final String EXTRA_UID = "uid";

    private HomeComponent component;

    public static Intent getInstance(Context context, long uid) {
        return new Intent(context, UserInviteActivity.class).putExtra(EXTRA_UID, uid);
    }

    @Override
    protected void initComponent() {
        // Only built and exposed; this activity injects nothing from it.
        component = DaggerHomeComponent.builder().applicationComponent(getApplicationComponent()).build();
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    public HomeComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped after recreation, when the fragment manager restores the dialog itself.
        if (savedInstanceState == null) {
            // A missing extra gives uid 0, which is passed on unchanged.
            UserInviteTipsDialog.newInstance(getIntent().getLongExtra(EXTRA_UID, 0))
                    .show(getSupportFragmentManager(), "UserInviteTipsDialog");
        }
    }
}
