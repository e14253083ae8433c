package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.game.GameData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;

/** Result page of a game two players play together: a score they reached as a team. */
public class CPGameResultFragment extends BaseGameResultFragment {

    public static CPGameResultFragment newInstance(GameData gameData, GameResultEvent result) {
        return withArgs(new CPGameResultFragment(), gameData, result);
    }

    @Override
    protected String resultText() {
        return getString(R.string.game_result_score, String.valueOf(result.resultData()));
    }
}
