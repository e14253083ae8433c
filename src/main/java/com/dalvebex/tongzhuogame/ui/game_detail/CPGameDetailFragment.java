/*
 * Detail page for a two-player game. It replaces the base injection so it also gets a
 * CpGameDetailPresenter. Its start asks that presenter to start the game, then tells the parent
 * callback to start a match.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.CpGameDetailPresenter;

/** Detail page of a game two players play together. */
public class CPGameDetailFragment extends GameDetailFragment {
    CpGameDetailPresenter cpPresenter;

    public static CPGameDetailFragment newInstance(GameInfo gameInfo, boolean firstPage) {
        return withArgs(new CPGameDetailFragment(), gameInfo, firstPage);
    }

    @Override
    protected void injectDependencies() {
        // inject(this) fills the base class's fields as well, and then the extra presenter is
        // taken from the same component.
        GameDetailComponent component = (GameDetailComponent) getComponent(GameDetailComponent.class);
        component.inject(this);
        cpPresenter = component.cpGameDetailPresenter();
    }

    @Override
    protected void start() {
        // The presenter call comes before the match request, and gameInfo must already be read
        // from the arguments.
        cpPresenter.startGame(gameInfo.id());
        callback.startMatch(false);
    }
}
