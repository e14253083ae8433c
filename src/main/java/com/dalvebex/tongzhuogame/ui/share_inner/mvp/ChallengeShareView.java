/*
 * View contract that ChallengeSharePresenter drives: toggling a loading indicator and rendering a
 * list of ChallengeInfo entries.
 */
package com.dalvebex.tongzhuogame.ui.share_inner.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.tongzhuogame.ui.home.challenge.model.ChallengeInfo;

import java.util.List;

public interface ChallengeShareView extends MvpView {

    void showLoading();

    void hideLoading();

    void showChallenges(List<ChallengeInfo> challengeInfos);
}
