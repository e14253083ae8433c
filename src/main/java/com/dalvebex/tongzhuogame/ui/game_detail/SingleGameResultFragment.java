/*
 * Result screen for a solo game. It shows the score from the result event, and play again
 * relaunches the same game in single mode. Recommended-game events are passed on to the parent.
 * Its own fields and the result presenter come from the GameDetailComponent.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;
import com.dalvebex.tongzhuogame.ui.game_detail.event.RecommendGameEvent;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;
import com.dalvebex.tongzhuogame.ui.play_game.util.GameLauncher;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

/** Result page of a game played alone: the score, play again, and the next game. */
public class SingleGameResultFragment extends BaseGameResultFragment {
    @Inject
    GameApi gameApi;
    @Inject
    GameInfoRepo gameInfoRepo;
    @Inject
    NetUtils netUtils;

    /**
     * Builds the fragment through the parent's argument helper, which attaches the game data and
     * the result.
     */
    public static SingleGameResultFragment newInstance(GameData gameData, GameResultEvent result) {
        return withArgs(new SingleGameResultFragment(), gameData, result);
    }

    @Override
    protected void injectDependencies() {
        GameDetailComponent component = (GameDetailComponent) getComponent(GameDetailComponent.class);
        component.inject(this);
        // The presenter comes from the component after inject, not from a field.
        presenter = component.gameResultPresenter();
    }

    @Override
    protected String resultText() {
        // String.valueOf turns the result into text before it is formatted; for example, a result
        // of 120 fills the placeholder with "120".
        return getString(R.string.game_result_score, String.valueOf(result.resultData()));
    }

    @Override
    protected void playAgain() {
        // Relaunches from gameData.mapInfo() with the mode "single", 0L, and the source
        // "game_result".
        GameLauncher.with(this).setGameInfo(gameData.mapInfo(), "single", 0L).setFrom("game_result").start();
    }

    @Override
    @Subscribe
    public void onRecommendGameEvent(RecommendGameEvent event) {
        super.onRecommendGameEvent(event);
    }
}
