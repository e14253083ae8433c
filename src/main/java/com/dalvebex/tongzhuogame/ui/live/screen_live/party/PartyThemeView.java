/*
 * Mosby MVP view that is handed a list of live party themes to display.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.party;

import com.dalvebex.model.game_live.LivePartyThemeInfo;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface PartyThemeView extends MvpView {

    void showThemes(List<LivePartyThemeInfo> themes);
}
