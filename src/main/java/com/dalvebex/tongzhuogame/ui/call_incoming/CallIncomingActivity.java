/*
 * Hosts the incoming-call fragment and keeps the static isEmpty flag in step with the activity's
 * lifetime. The flag is false from onCreate and true again in onDestroy.
 */
package com.dalvebex.tongzhuogame.ui.call_incoming;

import android.os.Bundle;

import com.dalvebex.tongzhuogame.base.BaseTZActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * An incoming voice call: hosts CallIncomingFragment. Extra: "mUid", the caller's chat id.
 */
public class CallIncomingActivity extends BaseTZActivity {

    /** True while no incoming-call screen is open. */
    public static boolean isEmpty = true;

    @Override
    protected void initComponent() {
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isEmpty = false;
        // Only the first creation adds the fragment. On recreation the fragment manager restores
        // it, and the flag is still set to false.
        if (savedInstanceState == null) {
            safeCommit(getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    CallIncomingFragment.newInstance(getIntent().getStringExtra("mUid"))));
        }
    }

    @Override
    protected void onDestroy() {
        isEmpty = true;
        super.onDestroy();
    }
}
