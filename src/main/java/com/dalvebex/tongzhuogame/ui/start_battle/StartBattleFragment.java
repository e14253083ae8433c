package com.dalvebex.tongzhuogame.ui.start_battle;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameFragment;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The start of a tournament match; shows the match's result when the game ends. */
public class StartBattleFragment extends SimpleGameFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameResult(GameResultEvent event) {
        if (textView != null) {
            textView.setText(getString(R.string.challenge_result, String.valueOf(event.resultData())));
        }
    }
}
