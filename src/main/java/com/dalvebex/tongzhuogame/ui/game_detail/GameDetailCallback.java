/*
 * Declares what the game-detail pages call on the parent fragment they cast from
 * getParentFragment(): moving between pages, such as starting a match, showing a result or going
 * back, and guarding actions passed in as Action0.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.game.GameData;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;

import rx.functions.Action0;

/** What the detail, match and result pages ask of their controller fragment. */
public interface GameDetailCallback {
    void getRecommendGame(String gameId);

    void clearFirstFlag();

    boolean isFirst();

    void nextGame(GameData gameData);

    boolean popBackStack();

    void safeAction(Action0 action);

    boolean safeOperate(Action0 action);

    void setScrollEnable(boolean canScroll);

    void startMatch(boolean random);

    void showResultFragment(GameResultEvent resultEvent, GameData gameData);

    void startDouDiZhuMatch(int talent);
}
