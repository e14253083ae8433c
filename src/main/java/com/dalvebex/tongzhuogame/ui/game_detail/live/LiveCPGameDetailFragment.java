package com.dalvebex.tongzhuogame.ui.game_detail.live;

import com.dalvebex.tongzhuogame.ui.game_detail.CPGameDetailFragment;

/** The detail page of a two-player team game inside a live room. */
public class LiveCPGameDetailFragment extends CPGameDetailFragment {
}
