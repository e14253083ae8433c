/*
 * View side of the contribution list, which receives the GiftRankData rows to show.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.contract;

import com.dalvebex.model.user_info.types.GiftRankData;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface ContributionView extends MvpView {

    /**
     * Takes the same GiftRankData type that ContributionAdapter binds.
     */
    void showContributionList(List<GiftRankData> users);
}
