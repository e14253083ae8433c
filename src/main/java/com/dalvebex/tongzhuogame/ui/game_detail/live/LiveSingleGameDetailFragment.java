package com.dalvebex.tongzhuogame.ui.game_detail.live;

import com.dalvebex.tongzhuogame.ui.game_detail.SingleGameDetailFragment;

/** The detail page of a single-player game inside a live room. */
public class LiveSingleGameDetailFragment extends SingleGameDetailFragment {
}
