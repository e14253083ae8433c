package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.common.OperationalActivities;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.types.RoomItem;
import com.dalvebex.model.game_live.types.RoomSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * View contract for a room page that is filled in sections and extended by the append methods.
 */
public interface RoomPageView extends MvpView {

    void showActivities(OperationalActivities data);

    void hideRoomPage();

    /**
     * hasNext flags whether more items remain; joinedList is passed apart from data.
     */
    void showRoomSections(List<RoomItem> data, boolean hasNext, List<OperationalActivities> activityList,
                          List<RoomItem> joinedList);

    void showRooms(RoomInfo room, ArrayList<RoomSummary> recommendedPart);

    void clearRoomList();

    /**
     * Adds to the rooms already shown, where showRooms replaces them.
     */
    void appendRooms(RoomInfo room, ArrayList<RoomSummary> recommendedPart);

    void appendRoomItems(List<RoomItem> data);

    void onPageEnd();
}
