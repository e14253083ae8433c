package com.dalvebex.tongzhuogame.ui.game_detail.live;

import com.dalvebex.tongzhuogame.ui.game_detail.SingleGameResultFragment;

/** The result page of a single-player game inside a live room. */
public class LiveSingleGameResultFragment extends SingleGameResultFragment {
}
