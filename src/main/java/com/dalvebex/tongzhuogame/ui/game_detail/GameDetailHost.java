package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.game.GameData;

/** What a game-detail page asks of the activity that pages through the games. */
public interface GameDetailHost {
    void getRecommendGame(String gameId);

    boolean isFeature();

    boolean isSingleRandom();

    void nextGame(GameData gameData);

    long getRoomId();

    void operate();

    void setBannerVisible();

    void setBannerInvisible();

    void setScrollEnable(boolean enable);
}
