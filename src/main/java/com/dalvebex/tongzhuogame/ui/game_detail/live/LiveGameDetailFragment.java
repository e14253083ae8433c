package com.dalvebex.tongzhuogame.ui.game_detail.live;

import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailFragment;

/** The game's detail page inside a live room. */
public class LiveGameDetailFragment extends GameDetailFragment {
}
