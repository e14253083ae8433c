/*
 * An activity that builds the top-up Dagger component, injects itself from it and exposes it
 * through getComponent. On first creation it adds TopUpFragment over the whole content area.
 */
package com.dalvebex.tongzhuogame.ui.top_up;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.top_up.di.DaggerTopUpComponent;
import com.dalvebex.tongzhuogame.ui.top_up.di.TopUpComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts TopUpFragment: the coin balance and buying coins.
 */
public class TopUpActivity extends BaseTZActivity implements HasComponent<TopUpComponent> {

    private TopUpComponent component;

    public static Intent newIntent(Context context) {
        return new Intent(context, TopUpActivity.class);
    }

    @Override
    protected void initComponent() {
        // Needs the application component; TopUpFragment later injects itself from this same
        // component via getComponent.
        component = DaggerTopUpComponent.builder().applicationComponent(getApplicationComponent()).build();
        component.inject(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    public TopUpComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second one.
        if (savedInstanceState == null) {
            safeCommit(getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new TopUpFragment(), "TopUpFragment"));
        }
    }
}
