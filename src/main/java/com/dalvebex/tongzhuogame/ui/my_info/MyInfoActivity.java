/*
 * Builds the my-info dependency graph from the application component and injects itself into it.
 * On first creation it adds MyInfoFragment to the content root, and getComponent then exposes the
 * same graph.
 */
package com.dalvebex.tongzhuogame.ui.my_info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.my_info.di.DaggerMyInfoComponent;
import com.dalvebex.tongzhuogame.ui.my_info.di.MyInfoComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/** The "me" sheet: hosts MyInfoFragment. */
public class MyInfoActivity extends BaseTZActivity implements HasComponent<MyInfoComponent> {

    @Inject
    EventBus eventBus;

    private MyInfoComponent component;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyInfoActivity.class);
    }

    @Override
    protected void initComponent() {
        component = DaggerMyInfoComponent.builder().applicationComponent(getApplicationComponent()).build();
        // Injection fills eventBus from the graph. Until this method has run, component stays
        // null, so getComponent returns null.
        component.inject(this);
    }

    @Override
    public MyInfoComponent getComponent() {
        return component;
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is skipped on recreation because the fragment manager restores the earlier
        // fragment; adding it again would stack a second copy over the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, MyInfoFragment.newInstance()).commit();
        }
    }
}
