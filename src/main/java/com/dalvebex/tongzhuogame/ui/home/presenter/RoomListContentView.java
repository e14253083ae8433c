/*
 * Mosby view contract that shows one RoomInfo together with a recommended list of RoomSummary
 * items.
 */
package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.types.RoomSummary;

import java.util.ArrayList;

public interface RoomListContentView extends MvpView {

    void showRooms(RoomInfo room, ArrayList<RoomSummary> recommendedPart);
}
