package com.dalvebex.tongzhuogame.ui.game_detail.live;

import com.dalvebex.tongzhuogame.ui.game_detail.GameMatchFragment;

/** The match page inside a live room. */
public class LiveGameMatchFragment extends GameMatchFragment {
}
