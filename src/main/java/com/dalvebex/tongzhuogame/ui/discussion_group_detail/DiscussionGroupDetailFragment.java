package com.dalvebex.tongzhuogame.ui.discussion_group_detail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.discussion_group_detail.event.DiscussionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A discussion group or post, named by its id (the API serves no discussion content). Once all
 * its posts were read, the group's new-post count is no longer shown.
 */
public class DiscussionGroupDetailFragment extends BaseTZFragment {

    private long groupId;

    public static DiscussionGroupDetailFragment newInstance(long groupId, long postId) {
        DiscussionGroupDetailFragment fragment = new DiscussionGroupDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        bundle.putLong("postId", postId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s10_fragment_discussion_detail;
    }

    @Override
    protected void injectDependencies() {
        groupId = getArguments().getLong("groupId");
    }

    @Override
    protected EventBus getEventBus() {
        return AppLike.getInstance().appComponent().eventBus();
    }

    @Override
    protected void onViewCreated(View view) {
        long postId = getArguments().getLong("postId");
        ((TextView) view.findViewById(R.id.mTitleTv)).setText(postId != 0L
                ? getString(R.string.s10_discussion_post_title, postId)
                : getString(R.string.s10_discussion_group_title, groupId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiscussionGroupEvent(DiscussionEvent event) {
        if (event.isAllRead()) {
            PreferenceUtils.putBoolean("DISCUSSION_GROUP_READ_" + groupId, true);
        }
    }
}
