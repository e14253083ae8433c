package com.dalvebex.tongzhuogame.ui.relationship.mvp.contract;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

/** The relations presenter the game-detail component offers; its screens call nothing on it yet. */
public interface RelationshipPresenter extends MvpPresenter<MvpView> {
}
