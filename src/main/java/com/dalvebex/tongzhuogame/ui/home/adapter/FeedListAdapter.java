/*
 * Supplies the two pages of the feed list pager: a following feed and a nearby feed. Each page has
 * its own title from string resources.
 */
package com.dalvebex.tongzhuogame.ui.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.feed_list.FollowingFeedsFragment;
import com.dalvebex.tongzhuogame.ui.feed_list.NearbyFeedsFragment;

public class FeedListAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this fixed value, so the pager only asks for positions 0 and 1.
     */
    private final static int PAGE_COUNT = 2;
    private Context context;


    public FeedListAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FollowingFeedsFragment();
            case 1:
                return new NearbyFeedsFragment();
            // Any other position falls back to the following feed, matching position 0.
            default:
                return new FollowingFeedsFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {


        switch (position) {
            case 0:
                return context.getString(R.string.challenge_title_2);

            case 1:
                return context.getString(R.string.feed_tab_title);
            default:
                // Other positions reuse the first page's title, matching the fallback in getItem.
                return context.getString(R.string.challenge_title_2);

        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
