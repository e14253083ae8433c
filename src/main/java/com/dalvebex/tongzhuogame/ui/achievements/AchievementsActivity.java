/*
 * Hosts the achievements list of one user in a screen that has no layout of its own. The uid and
 * refer extras are bound into fields, and a fragment that shows them is attached to the content
 * root.
 */
package com.dalvebex.tongzhuogame.ui.achievements;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.tongzhuogame.base.BaseTZActivity;

import org.greenrobot.eventbus.EventBus;

/** The achievements of a user (AchievementsFragment). */
public class AchievementsActivity extends BaseTZActivity {

    long mUid;
    String refer;

    /** fromProfile: opened from a profile page rather than the "me" sheet. */
    public static Intent getInstanse(Context context, long uid, String refer, boolean fromProfile) {
        // The builder writes uid and refer. fromProfile is added afterwards as a plain extra.
        return AchievementsActivityAutoBundle.builder(uid, refer).createIntent(context)
                .putExtra("fromProfile", fromProfile);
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
        // The binding has to run before the fragment is built, because the builder reads mUid and
        // refer.
        AchievementsActivityAutoBundle.bind(this, getIntent());
        // When the activity is recreated, the fragment manager puts the old fragment back. Adding
        // another one then would show two lists on top of each other.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    AchievementsFragmentAutoBundle.builder(mUid, refer).newFragment()).commit();
        }
    }
}
