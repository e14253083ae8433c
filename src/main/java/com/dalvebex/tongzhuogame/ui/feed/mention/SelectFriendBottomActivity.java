/*
 * Hosts SelectFriendFragment full screen, with nothing injected and no event bus of its own; the
 * fragment closes this activity after a pick.
 */
package com.dalvebex.tongzhuogame.ui.feed.mention;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.tongzhuogame.base.BaseTZActivity;

import org.greenrobot.eventbus.EventBus;

/** Picks a friend to mention in a feed (SelectFriendFragment). */
public class SelectFriendBottomActivity extends BaseTZActivity {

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
        // Only on first creation; after recreation the fragment manager restores the fragment, and
        // adding it again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SelectFriendFragment()).commit();
        }
    }
}
