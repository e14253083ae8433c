/*
 * Hosts GroupListFragment inside GroupHostActivity's group component. getInstanse stores the uid
 * as the "mUid" extra, and createFragment binds it onto mUid before making the fragment.
 */
package com.dalvebex.tongzhuogame.ui.group_list;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalvebex.tongzhuogame.ui.group_setting.GroupHostActivity;

/** The groups a user is in. Extra: "mUid". */
public class GroupListActivity extends GroupHostActivity {

    long mUid;

    public static Intent getInstanse(Context context, long uid) {
        return GroupListActivityAutoBundle.builder(uid).build(context);
    }

    @Override
    protected Fragment createFragment() {
        GroupListActivityAutoBundle.bind(this, getIntent());
        return new GroupListFragment();
    }
}
