/*
 * Binds each presenter interface used by the game-detail graph to an implementation class. Every
 * @Provides method receives the implementation, built by the graph, and returns it unchanged under
 * the interface type. Screens ask the component for the interface type.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.component;

import com.dalvebex.tongzhuogame.ui.game_detail.ChallengeGameDetailPresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.CpGameDetail;
import com.dalvebex.tongzhuogame.ui.game_detail.CpInviteHelper;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailPresenterImpl;
import com.dalvebex.tongzhuogame.ui.game_detail.GameMatchPresenterImpl;
import com.dalvebex.tongzhuogame.ui.game_detail.GameResultPresenterImpl;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.ChallengeGamePresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.CpGameDetailPresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.CpInvitePresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameDetailPresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameMatchPresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameResultPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies bindings only; the graph builds every implementation these methods receive.
 */
@Module
public class GameDetailModule {
    @Provides
    GameDetailPresenter provideGameDetailPresenter(GameDetailPresenterImpl presenter) {
        return presenter;
    }

    @Provides
    GameMatchPresenter provideGameMatchPresenter(GameMatchPresenterImpl presenter) {
        return presenter;
    }

    /**
     * GameResultPresenterImpl is built through GameResultPresenterImpl_Factory, so it arrives here
     * with its fields already injected.
     */
    @Provides
    GameResultPresenter provideGameResultPresenter(GameResultPresenterImpl presenter) {
        return presenter;
    }

    /**
     * CpInviteHelper is the object that serves as the invite presenter.
     */
    @Provides
    CpInvitePresenter provideCpInvitePresenter(CpInviteHelper presenter) {
        return presenter;
    }

    @Provides
    CpGameDetailPresenter provideCpGameDetailPresenter(CpGameDetail presenter) {
        return presenter;
    }

    /**
     * ChallengeGameDetailPresenter is exposed under the ChallengeGamePresenter interface.
     */
    @Provides
    ChallengeGamePresenter provideChallengeGamePresenter(ChallengeGameDetailPresenter presenter) {
        return presenter;
    }
}
