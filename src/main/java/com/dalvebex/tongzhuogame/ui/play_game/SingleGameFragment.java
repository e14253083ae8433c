/*
 * Ends a solo H5 game by posting its result on the event bus, and starts one by passing the game's
 * html_url to the presenter.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;

/** A game played alone: its result (the score) goes back to the game-detail page. */
public class SingleGameFragment extends PlayGameFragment {

    @Override
    protected void onGameExit(String payload) {
        // There is no opponent here, so matchUid is 0 and the avatar is null; the live flag is
        // true when either isLive or isViewer holds.
        eventBus.post(GameResultEvent.create(payload, gameInfo.type(), gameModel, gameInfo.id(), fightId,
                userType, 0L, null, isLive || isViewer, buildGameCloseData()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_double_game;
    }

    @Override
    protected String getGameCategory() {
        return gameInfo.html_url();
    }

    @Override
    protected void startGame() {
        presenter.loadGame(gameInfo, getGameCategory());
    }
}
