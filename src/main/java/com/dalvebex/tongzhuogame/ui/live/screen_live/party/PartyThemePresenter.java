package com.dalvebex.tongzhuogame.ui.live.screen_live.party;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * The party themes a host picks from.
 */
public interface PartyThemePresenter extends MvpPresenter<PartyThemeView> {

    void loadThemes();
}
