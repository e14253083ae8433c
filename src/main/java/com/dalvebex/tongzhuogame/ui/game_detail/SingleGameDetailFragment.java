/*
 * Detail screen for a solo game. It takes its presenter from the GameDetailComponent, and start()
 * first reports the start to the presenter and then launches the game in single mode.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;
import com.dalvebex.tongzhuogame.ui.play_game.util.GameLauncher;

/** Detail page of a game played alone: the button opens the game at once. */
public class SingleGameDetailFragment extends GameDetailFragment {

    public static SingleGameDetailFragment newInstance(GameInfo gameInfo) {
        return withArgs(new SingleGameDetailFragment(), gameInfo, false);
    }

    @Override
    protected void injectDependencies() {
        GameDetailComponent component = (GameDetailComponent) getComponent(GameDetailComponent.class);
        component.inject(this);
        // The presenter is fetched from the component rather than field-injected, so it is only
        // set once inject has returned.
        presenter = component.gameDetailPresenter();
    }

    @Override
    protected void start() {
        presenter.startGame(gameInfo.id());
        // The launch uses the mode "single", 0L, and the source "game_detail"; the presenter is
        // told about the start before the game opens.
        GameLauncher.with(this).setGameInfo(gameInfo, "single", 0L).setFrom("game_detail").start();
    }
}
