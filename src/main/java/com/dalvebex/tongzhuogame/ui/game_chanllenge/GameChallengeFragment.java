package com.dalvebex.tongzhuogame.ui.game_chanllenge;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.game.ThirdPartyGameFragment;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The challenge page (its game opens from it); shows the result of the challenge game when it comes back. */
public class GameChallengeFragment extends ThirdPartyGameFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameResult(GameResultEvent event) {
        if (textView != null) {
            textView.post(() -> textView.setText(getString(R.string.challenge_result, String.valueOf(event.resultData()))));
        }
    }
}
