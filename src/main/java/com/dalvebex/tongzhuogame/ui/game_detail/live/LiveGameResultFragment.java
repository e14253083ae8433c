package com.dalvebex.tongzhuogame.ui.game_detail.live;

import com.dalvebex.tongzhuogame.ui.game_detail.GameResultFragment;

/** The result page of a two-player game inside a live room. */
public class LiveGameResultFragment extends GameResultFragment {
}
