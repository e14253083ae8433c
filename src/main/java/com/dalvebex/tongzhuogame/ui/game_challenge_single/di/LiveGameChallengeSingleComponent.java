package com.dalvebex.tongzhuogame.ui.game_challenge_single.di;

import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;

/** What the challenge screen opened from a live room injects: the user card. */
public interface LiveGameChallengeSingleComponent {
    void inject(UserInfoCarFragment fragment);
}
