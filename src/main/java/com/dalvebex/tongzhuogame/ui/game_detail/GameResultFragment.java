/*
 * Gives BaseGameResultFragment its arguments through withArgs and its dependencies from
 * GameDetailComponent, taking the result presenter from that component into the inherited
 * presenter field.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.game.GameData;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;

/** Result page of a two-player game. */
public class GameResultFragment extends BaseGameResultFragment {

    public static GameResultFragment newInstance(GameData gameData, GameResultEvent result) {
        return withArgs(new GameResultFragment(), gameData, result);
    }

    @Override
    protected void injectDependencies() {
        GameDetailComponent component = (GameDetailComponent) getComponent(GameDetailComponent.class);
        component.inject(this);
        presenter = component.gameResultPresenter();
    }
}
