/*
 * A pager with two fixed pages: the two-player game list at index 0 and the single-player list at
 * index 1. Its Resources and EventBus come from DiscoverComponent before the view is built.
 * showPage lets outside code switch pages once the pager exists.
 */
package com.dalvebex.tongzhuogame.ui.all_games;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * All games: the two-player (0) and the single-player (1) lists.
 */
public class AllGamesTabFragment extends BaseTZFragment {

    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed_tab;
    }

    @Override
    protected void injectDependencies() {
        // Injection must happen before onViewCreated, because getPageTitle reads the injected
        // resources.
        getComponent(DiscoverComponent.class).inject(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    /**
     * The pager is null until onViewCreated has run.
     */
    private ViewPager pager;

    /** Shows the two-player (0) or the single-player (1) list. */
    public void showPage(int index) {
        // A call that comes before the view exists does nothing, and the index is not kept for
        // later.
        if (pager != null) {
            pager.setCurrentItem(index);
        }
    }

    @Override
    protected void onViewCreated(View view) {
        pager = view.findViewById(R.id.mViewPager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the child manager has no fragment
                // for that position. Fragments that were restored are reused instead of being
                // created again.
                return position == 0 ? new BattleGameFragment() : new SoloGameFragment();
            }

            @Override
            public int getCount() {
                // This fixed count has to agree with the 0/1 branches in getItem and getPageTitle.
                // Any position other than 0 gets the single-player page.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return resources.getString(position == 0 ? R.string.all_games_double : R.string.all_games_single);
            }
        });
    }
}
