package com.dalvebex.tongzhuogame.ui.all_games.contract;

/**
 * The single-player game list's presenter as a live room offers it.
 */
public interface SoloGamePresenter extends SoloGameAdapter {
}
