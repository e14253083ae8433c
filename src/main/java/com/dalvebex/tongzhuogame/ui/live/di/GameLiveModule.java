/*
 * Each @Provides method returns its argument unchanged. A request for BattleGamePresenter or
 * SoloGamePresenter is therefore served by whatever instance Dagger builds for
 * LiveBattleGamePresenter or LiveSoloGamePresenter, with that class's own dependencies and scope.
 */
package com.dalvebex.tongzhuogame.ui.live.di;

import com.dalvebex.tongzhuogame.ui.all_games.contract.BattleGamePresenter;
import com.dalvebex.tongzhuogame.ui.all_games.contract.SoloGamePresenter;
import com.dalvebex.tongzhuogame.ui.game.live.LiveBattleGamePresenter;
import com.dalvebex.tongzhuogame.ui.game.live.LiveSoloGamePresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the game presenters of a game live to their contracts.
 */
@Module
public class GameLiveModule {
    @Provides
    BattleGamePresenter provideBattleGamePresenter(LiveBattleGamePresenter presenter) {
        return presenter;
    }

    @Provides
    SoloGamePresenter provideSoloGamePresenter(LiveSoloGamePresenter presenter) {
        return presenter;
    }
}
