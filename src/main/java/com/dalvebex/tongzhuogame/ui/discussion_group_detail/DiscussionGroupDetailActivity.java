/*
 * Opens a discussion group or one of its posts. getInstanse writes groupId and postId through the
 * AutoBundle builder, and onCreate binds them back into the two fields before creating the detail
 * fragment.
 */
package com.dalvebex.tongzhuogame.ui.discussion_group_detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvebex.tongzhuogame.base.BaseTZActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * A discussion group, or one of its posts. Extras: "groupId", "postId" (0 when not given).
 */
public class DiscussionGroupDetailActivity extends BaseTZActivity {

    /**
     * Package-private so DiscussionGroupDetailActivityAutoBundle.bind can assign them. Both stay 0
     * when the intent lacks the extra.
     */
    long groupId;
    long postId;

    public static Intent getInstanse(Context context, long groupId, long postId) {
        return DiscussionGroupDetailActivityAutoBundle.builder().groupId(groupId).postId(postId).build(context);
    }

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
        DiscussionGroupDetailActivityAutoBundle.bind(this, getIntent());
        // On recreation the fragment manager restores the existing fragment, so no second one is
        // added.
        if (savedInstanceState == null) {
            safeCommit(getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    DiscussionGroupDetailFragment.newInstance(groupId, postId)));
        }
    }
}
