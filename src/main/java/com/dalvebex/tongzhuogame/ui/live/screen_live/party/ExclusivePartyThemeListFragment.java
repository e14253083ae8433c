package com.dalvebex.tongzhuogame.ui.live.screen_live.party;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

/**
 * The party themes reserved for the host, listed like the others.
 */
public class ExclusivePartyThemeListFragment extends LivePartyThemeListFragment {

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = getComponent(ScreenLiveComponent.class);
        component.inject(this);
        super.injectDependencies();
    }
}
