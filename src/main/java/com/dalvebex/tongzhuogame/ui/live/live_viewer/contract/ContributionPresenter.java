/*
 * Presenter contract for the contribution list, attached to a ContributionView.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.contract;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface ContributionPresenter extends MvpPresenter<ContributionView> {

    /**
     * Takes the room id on each call rather than holding one.
     */
    void loadContributionList(long roomId);
}
