package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.view.View;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The seats of a party room (drawn by its web page): kept by seat id for the user cards, and a
 * tap on an empty seat asks for it.
 */
public class PartyWeatViewHolder extends BaseViewHolder2 {

    private static final Map<String, SeatInfo> seatInfos = new LinkedHashMap<>();

    private final PartyFragment fragment;
    private RoomInfo roomInfo;

    public PartyWeatViewHolder(PartyFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
    }

    public static Collection<SeatInfo> getSeatInfos() {
        return seatInfos.values();
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void setSeats(List<SeatInfo> seats) {
        if (seats == null) {
            return;
        }
        for (SeatInfo seat : seats) {
            setSeats(seat);
        }
    }

    public void setSeats(SeatInfo seat) {
        if (seat != null) {
            seatInfos.put(seat.seat_id(), seat);
        }
    }

    public void onUserList(WsMessage message) {
    }

    /** An empty seat is asked for, unless this user already sits. */
    public void onSeatClick(String seatId) {
        SeatInfo seat = seatInfos.get(seatId);
        if ((seat == null || seat.uid() == null) && VoiceChatFragment.getVoiceSeat() == null) {
            fragment.requestWithRetry(seatId);
        }
    }

    public void reset() {
        seatInfos.clear();
    }
}
