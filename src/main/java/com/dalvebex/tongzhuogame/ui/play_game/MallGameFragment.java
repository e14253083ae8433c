package com.dalvebex.tongzhuogame.ui.play_game;

/**
 * Always loads through loadMallGame, whether or not gameServerDomain is empty. Opened directly,
 * it has no match user and no game-detail page lists it: its end reports no result, and the user is
 * back where the game was started (its record was ended by the page's exit).
 */
public class MallGameFragment extends DoubleGameFragment {
    /** Extra query the mall page is opened with; none is passed by the launcher yet. */
    String mallParam;

    @Override
    protected void startGame() {
        mallParam = getArguments().getString("mallParam");
        presenter.loadMallGame(gameInfo, mallParam, gameServerDomain, getGameCategory());
    }

    @Override
    protected void onGameExit(String reason) {
    }
}
