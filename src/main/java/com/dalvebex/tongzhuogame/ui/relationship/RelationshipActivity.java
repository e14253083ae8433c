/*
 * Hosts one relation list, chosen by the tab extra. The list is added straight into the window's
 * content view, without a layout of its own.
 */
package com.dalvebex.tongzhuogame.ui.relationship;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dalvebex.tongzhuogame.base.BaseTZActivity;

import org.greenrobot.eventbus.EventBus;

/** The user's relations: tab 0 friends, 1 the users followed, 2 the followers. */
public class RelationshipActivity extends BaseTZActivity {

    public static Intent newInstance(Context context, int tab) {
        return new Intent(context, RelationshipActivity.class).putExtra("tab", tab);
    }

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
        // Adds the list only on first creation. After recreation the fragment manager restores the
        // earlier fragment, and adding another would stack a second list on top of it.
        if (savedInstanceState == null) {
            int tab = getIntent().getIntExtra("tab", 0);
            // Tab 1 gives followings and tab 2 gives followers. Any other value gives friends,
            // including a missing extra, which defaults to 0.
            Fragment fragment = tab == 1 ? new FollowerListFragment() : tab == 2 ? new FollowerDetailFragment()
                    : new FriendFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
