/*
 * Reuses LiveBattleGameFragment's rows, tap handling and cleanup, changing only games() to the
 * single-player presenter's stream from the same ScreenLiveComponent.
 */
package com.dalvebex.tongzhuogame.ui.game.live;

import android.os.Bundle;

import com.dalvebex.model.game.GameData;

import java.util.List;

import rx.Observable;

/** The single-player games of the live room's game list. */
public class LiveSoloGameFragment extends LiveBattleGameFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component().inject(this);
    }

    @Override
    protected Observable<List<GameData>> games() {
        return ((LiveSoloGamePresenter) component().soloGamePresenter()).games();
    }
}
