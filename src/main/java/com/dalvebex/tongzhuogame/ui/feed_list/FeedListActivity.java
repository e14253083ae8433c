/*
 * Hosts the feed screens. The static getInstanse overloads pack their arguments into Intent
 * extras. onCreate reads them back through FeedListActivityAutoBundle and the type extra and picks
 * one fragment to show. The activity also builds the FeedDetailComponent that getComponent
 * returns. As FeedListController, it can add the list of users who starred the feed on top of the
 * current fragment.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.feed_list.di.DaggerFeedDetailComponent;
import com.dalvebex.tongzhuogame.ui.feed_list.di.FeedDetailComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Feeds: one feed's detail (feed_id), a topic's feeds (tagId), the super feeds (type 1) or a
 * user's feeds (type 2 with uid).
 */
public class FeedListActivity extends BaseTZActivity implements FeedListController, HasComponent<FeedDetailComponent> {

    @Inject
    EventBus eventBus;

    String feedId;
    long tagId;
    /**
     * Built in initComponent and null before that runs.
     */
    private FeedDetailComponent component;

    public static Intent getInstanse(Context context, String feedId) {
        return getInstanse(context, feedId, null);
    }

    public static Intent getInstanse(Context context, long tagId) {
        // The short overloads fill the rest with defaults: comment id 0, no keyboard, no gift and
        // target 1.
        return getInstanse(context, null, null, 0L, false, false, 0, tagId, 0L, 1);
    }

    /** type 1: the super feeds. */
    public static Intent getInstanse(Context context, int type) {
        return getInstanse(context, null, null, 0L, false, false, type, 0L, 0L, 1);
    }

    /** type 2: the feeds of uid. */
    public static Intent getInstanse(Context context, int type, long uid) {
        return getInstanse(context, null, null, 0L, false, false, type, 0L, uid, 1);
    }

    public static Intent getInstanse(Context context, String feedId, String source) {
        return getInstanse(context, feedId, source, 0L, false, false, 0, 0L, 0L, 1);
    }

    /** target: 0 the square, 1 others, 2 super feeds; with a feedId the others pick a list. */
    public static Intent getInstanse(Context context, String feedId, String source, long commentId,
                                     boolean showKeyboard, boolean showGift, int type, long tagId, long uid,
                                     int target) {
        // All ten extras are always written, nulls included, so feed_id is present even when
        // feedId is null.
        return new Intent(context, FeedListActivity.class)
                .putExtra("feed_id", feedId)
                .putExtra("channel", source)
                .putExtra("comment_id", commentId)
                .putExtra("need_show_keyboard", showKeyboard)
                .putExtra("need_show_gift", showGift)
                .putExtra("type", type)
                .putExtra("tagId", tagId)
                .putExtra("uid", uid)
                .putExtra("target", target);
    }

    @Override
    protected void initComponent() {
        component = DaggerFeedDetailComponent.builder().applicationComponent(getApplicationComponent()).build();
        component.inject(this);
    }

    @Override
    public FeedDetailComponent getComponent() {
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
        // The fields must be filled before the branch below, which reads feedId and tagId.
        FeedListActivityAutoBundle.bind(this, getIntent());
        // On re-creation the fragment manager restores the fragment added earlier, so adding
        // another one here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment;
        int type = getIntent().getIntExtra("type", 0);
        // feedId wins over everything: an Intent with a feed id and tagId 5 still opens
        // FeedDetailFragment, which receives all the extras. With no feedId, type 2 and tagId 0
        // open TagFeedsFragment with tagId 0 and the uid. Type 1, or no arguments at all, fall
        // through to SuperFeedsFragment.
        if (feedId != null) {
            fragment = new FeedDetailFragment();
            fragment.setArguments(getIntent().getExtras());
        } else if (tagId > 0 || type == 2) {
            fragment = TagFeedsFragment.newInstance(tagId, getIntent().getLongExtra("uid", 0));
        } else {
            fragment = new SuperFeedsFragment();
        }
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    @Override
    public void showStarUsersList() {
        // The list is added over the current fragment and put on the back stack, so Back removes
        // only the list; it uses the feedId read from the Intent.
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, StarUserListFragment.newInstance(feedId))
                .addToBackStack(null).commit();
    }
}
