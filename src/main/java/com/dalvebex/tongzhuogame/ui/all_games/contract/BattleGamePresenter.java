package com.dalvebex.tongzhuogame.ui.all_games.contract;

/**
 * The two-player game list's presenter as a live room offers it.
 */
public interface BattleGamePresenter extends GamesPresenter {
}
