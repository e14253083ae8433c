package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.types.RoomSummary;

import java.util.ArrayList;

/**
 * View contract for the live room list page.
 */
public interface RoomPageView extends MvpView {

    void showRooms(RoomInfo room, ArrayList<RoomSummary> recommendedPart);
}
