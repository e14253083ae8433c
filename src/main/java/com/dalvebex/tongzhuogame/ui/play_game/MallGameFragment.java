package com.dalvebex.tongzhuogame.ui.play_game;

import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;

/**
 * Always loads through loadMallGame, whether or not gameServerDomain is empty. Opened directly,
 * it has no match user: its exit reports the result without one.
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
        eventBus.post(GameResultEvent.create(reason, gameInfo.type(), gameModel, gameInfo.id(), fightId,
                userType, 0L, null, isLive || isViewer, buildGameCloseData()));
    }
}
