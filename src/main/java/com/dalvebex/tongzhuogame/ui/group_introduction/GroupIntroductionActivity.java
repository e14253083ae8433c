package com.dalvebex.tongzhuogame.ui.group_introduction;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalvebex.tongzhuogame.ui.group_setting.GroupHostActivity;

/**
 * A group's introduction, where the user may join it. Extras: "mGroupId", "mFrom" (how the user
 * came: "share", "family_list" ...).
 */
public class GroupIntroductionActivity extends GroupHostActivity {

    long mGroupId;
    String mFrom;

    public static Intent getInstanse(Context context, long groupId, String from) {
        return GroupIntroductionActivityAutoBundle.builder(groupId, from).build(context);
    }

    @Override
    protected Fragment createFragment() {
        GroupIntroductionActivityAutoBundle.bind(this, getIntent());
        return GroupIntroctionMembersFragment.newInstance(mGroupId, mFrom);
    }
}
