/*
 * Supplies the home screen's tab fragments by position: live, game, home game, feed and challenge.
 * The tab count starts at 5 and can be changed through setCount. Which game fragment appears at
 * position 1 depends on ChallengeModeSwitch when that page's fragment is created.
 */
package com.dalvebex.tongzhuogame.ui.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalvebex.tongzhuogame.helper.ChallengeModeSwitch;
import com.dalvebex.tongzhuogame.ui.home.FeedTabFragment;
import com.dalvebex.tongzhuogame.ui.home.GameTabForNewFragment;
import com.dalvebex.tongzhuogame.ui.home.GameTabFragment;
import com.dalvebex.tongzhuogame.ui.home.HomeGameFragment;
import com.dalvebex.tongzhuogame.ui.home.LiveTabFragment;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengeContainerFragment;

public class HomeAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this value as is, so a lower count drops tabs from the end and a higher one
     * fills positions 4 and up with ChallengeContainerFragment.
     */
    private int count = 5;

    public HomeAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new LiveTabFragment();
        } else if (position == 1) {
            // FragmentPagerAdapter reuses a fragment it has already added for a position, so the
            // switch is read only when position 1's fragment is first created.
            if (ChallengeModeSwitch.isOn()) {
                return new GameTabFragment();
            } else
                return new GameTabForNewFragment();
        } else if (position == 2) {
            return new HomeGameFragment();
        } else if (position == 3) {
            return new FeedTabFragment();
        } else {
            // Position 4 and every higher position return a new ChallengeContainerFragment.
            return new ChallengeContainerFragment();
        }
    }
}
