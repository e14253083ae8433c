package com.dalvebex.tongzhuogame.ui.play_game;

/**
 * Always loads through loadMallGame, whether or not gameServerDomain is empty.
 */
public class MallGameFragment extends DoubleGameFragment {
    /** Extra query the mall page is opened with; none is passed by the launcher yet. */
    String mallParam;

    @Override
    protected void startGame() {
        mallParam = getArguments().getString("mallParam");
        presenter.loadMallGame(gameInfo, mallParam, gameServerDomain, getGameCategory());
    }
}
