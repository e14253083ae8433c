package com.dalvebex.tongzhuogame.ui.home.challenge.contract;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The strangers page's presenter; it has nothing to load (no endpoint serves strangers).
 */
public interface ChallengeFragmentPresenter extends MvpPresenter<MvpView> {
}
