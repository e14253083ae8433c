package com.dalvebex.tongzhuogame.ui.game_chanllenge.di;

import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;

/** What the challenge screen opened from a live room injects: the user card. */
public interface LiveGameChallengeComponent {
    void inject(UserInfoCarFragment fragment);
}
