/*
 * Reads a group id and an optional post id from its arguments and builds a DiscussionGroupApi from
 * the app's Retrofit instance. When the view is created, it fetches either one post (for a nonzero
 * post id) or the whole group. Both fetches go through RxUtils' scheduler helper, are registered
 * with addSubscription, and send failures to RxUtils.NetErrorProcessor. A group fills the title, a
 * description joined with a member-count line, and a plain text list of its posts; a post fills
 * only the title and a by-line. A DiscussionEvent with allRead set, received on the main thread,
 * stores a per-group flag in preferences.
 */
package com.dalvebex.tongzhuogame.ui.discussion_group_detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.discussion_group.DiscussionGroupApi;
import com.dalvebex.model.discussion_group.DiscussionGroupInfo;
import com.dalvebex.model.discussion_group.DiscussionInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.discussion_group_detail.event.DiscussionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A discussion group (its name, description, member count and posts) or one post (its title,
 * author and time), loaded by the id it was opened with. Once all its posts were read, the
 * group's new-post count is no longer shown.
 */
public class DiscussionGroupDetailFragment extends BaseTZFragment {

    /**
     * Read from the "groupId" argument; it also forms the key of the read flag written on an
     * all-read event.
     */
    private long groupId;
    /**
     * Set in injectDependencies; onViewCreated uses it, so injectDependencies must have run first.
     */
    private DiscussionGroupApi api;
    private TextView title;
    private TextView description;
    /**
     * Backs the post ListView; showGroup clears it before filling it, so a repeated group load
     * replaces the rows instead of appending to them.
     */
    private ArrayAdapter<String> posts;

    /**
     * A post id of 0 means "show the group", because onViewCreated fetches a single post only for
     * a nonzero id.
     */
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
        // getArguments() is dereferenced without a check, so the fragment must have arguments, as
        // newInstance gives it.
        groupId = getArguments().getLong("groupId");
        api = AppLike.getInstance().appComponent().retrofit().create(DiscussionGroupApi.class);
    }

    @Override
    protected EventBus getEventBus() {
        return AppLike.getInstance().appComponent().eventBus();
    }

    @Override
    protected void onViewCreated(View view) {
        // A missing "postId" key reads as 0L, the same as newInstance(groupId, 0), and so selects
        // the group view.
        long postId = getArguments().getLong("postId");
        title = view.findViewById(R.id.mTitleTv);
        description = view.findViewById(R.id.mDescriptionTv);
        posts = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ((ListView) view.findViewById(R.id.mPostList)).setAdapter(posts);
        // Example: newInstance(5, 12) loads post 12 alone and leaves the list empty;
        // newInstance(5, 0) loads group 5 with its posts.
        if (postId != 0L) {
            // The post's title goes to the title view and its by-line to the description; the post
            // list stays as it was just created.
            addSubscription(api.getPost(postId).compose(RxUtils.rxSchedulerHelper()).subscribe(post -> {
                title.setText(post.title());
                description.setText(byLine(post));
            }, RxUtils.NetErrorProcessor));
        } else {
            addSubscription(api.getDiscussionGroup(groupId).compose(RxUtils.rxSchedulerHelper())
                    .subscribe(this::showGroup, RxUtils.NetErrorProcessor));
        }
    }

    private void showGroup(DiscussionGroupInfo group) {
        title.setText(group.name());
        String members = getString(R.string.discussion_group_members, group.member_count());
        // An empty or null description leaves only the member line; otherwise the member line
        // follows the description after a line break.
        description.setText(TextUtils.isEmpty(group.description()) ? members : group.description() + "\n" + members);
        posts.clear();
        // A null post list leaves the adapter empty instead of throwing.
        if (group.postList() != null) {
            for (DiscussionInfo post : group.postList()) {
                // Each row has two lines: the post title, then the same by-line a single post
                // shows.
                posts.add(post.title() + "\n" + byLine(post));
            }
        }
    }

    private String byLine(DiscussionInfo post) {
        // A missing user or update time becomes an empty string in the formatted text; the time
        // shows only its date part, via toLocalDate().
        return getString(R.string.discussion_post_by, post.user() == null ? "" : post.user().username(),
                post.updated_at() == null ? "" : post.updated_at().toLocalDate().toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDiscussionGroupEvent(DiscussionEvent event) {
        // Only an all-read event writes the flag; a false event leaves an earlier flag in place,
        // since nothing here clears it.
        if (event.isAllRead()) {
            // The key ends in the group id, e.g. "DISCUSSION_GROUP_READ_5" for group 5.
            PreferenceUtils.putBoolean("DISCUSSION_GROUP_READ_" + groupId, true);
        }
    }
}
