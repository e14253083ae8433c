package com.dalvebex.tongzhuogame.ui.play_game;

/**
 * Always loads through loadMallGame, whether or not gameServerDomain is empty.
 */
public class MallGameFragment extends DoubleGameFragment {
    @Override
    protected void startGame() {
        presenter.loadMallGame(gameInfo, mallParam, gameServerDomain, getGameCategory());
    }
}
