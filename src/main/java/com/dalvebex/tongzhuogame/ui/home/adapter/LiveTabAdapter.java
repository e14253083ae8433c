/*
 * Supplies the live tab's two pages and their titles to a ViewPager.
 */
package com.dalvebex.tongzhuogame.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.home.LiveFollowFragment;
import com.dalvebex.tongzhuogame.ui.home.LiveFragment;

/**
 * The live tab's pages: the followed users' rooms (0) and all rooms (1).
 */
public class LiveTabAdapter extends FragmentPagerAdapter {

    public LiveTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the all-rooms page. FragmentPagerAdapter calls this
        // only when no fragment exists yet for that position.
        return position == 0 ? new LiveFollowFragment() : new LiveFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the application context, so no attached activity is needed.
        return AppLike.getContext().getString(position == 0 ? R.string.live_tab_follow : R.string.live_tab_all);
    }
}
