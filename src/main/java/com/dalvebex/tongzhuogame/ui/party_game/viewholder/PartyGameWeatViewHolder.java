/*
 * Keeps the room's voice seats in a static list shared by every instance, and shows a summary of
 * taken seats, total seats and online users. Seats arrive all at once through updateSeats or one
 * at a time through updateSeat, and online counts arrive through onUserList. Each change
 * re-renders the summary. onSeatClick turns an index string into a seat and asks PartyGameFragment
 * to start that seat's voice.
 */
package com.dalvebex.tongzhuogame.ui.party_game.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameFragment;
import com.dalvebex.tongzhuogame.ws.messages.UserListData;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** The room's voice seats, kept in seat order; the game page picks one by its index, which the user then asks for. */
public class PartyGameWeatViewHolder extends BaseViewHolder2 {
    private final PartyGameFragment fragment;
    private final TextView seatsView;
    /** Static, as in the other rooms' seat holders, so the user card can read the room's seats. */
    private static final List<SeatInfo> seats = new ArrayList<>();
    private RoomInfo roomInfo;
    /**
     * Last online count from a user list; stays 0 until one arrives.
     */
    private int onlineCount;

    public PartyGameWeatViewHolder(PartyGameFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        seatsView = (TextView) view.findViewById(R.id.mSeats);
    }

    public static Collection<SeatInfo> getSeatInfos() {
        return seats;
    }

    public void setRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
    }

    public void onSeatClick(String index) {
        // isDigitsOnly is true for the empty string, hence the extra check: "2" gives 2, while "",
        // "-1" or "a" give -1 and nothing happens.
        int i = TextUtils.isDigitsOnly(index) && !index.isEmpty() ? Integer.parseInt(index) : -1;
        if (i >= 0 && i < seats.size()) {
            fragment.startSeatVoice(seats.get(i).seat_id());
        }
    }

    public void updateSeats(List<SeatInfo> seatList) {
        seats.clear();
        // A null list just empties the seats.
        if (seatList != null) seats.addAll(seatList);
        render();
    }

    public void updateSeat(SeatInfo seat) {
        for (int i = 0; i < seats.size(); i++) {
            // Seats are matched by seat_id: a known id is replaced in place, and an unknown one is
            // appended last.
            if (TextUtils.equals(seats.get(i).seat_id(), seat.seat_id())) {
                seats.set(i, seat);
                render();
                return;
            }
        }
        seats.add(seat);
        render();
    }

    public void onUserList(WsMessage<UserListData> message) {
        if (message.getData() != null) {
            onlineCount = message.getData().online_user_count();
            render();
        }
    }

    private void render() {
        int taken = 0;
        for (SeatInfo seat : seats) {
            // A seat counts as taken only with a positive uid: uids 5, null and 0 give 1 taken.
            if (seat.uid() != null && seat.uid() > 0) taken++;
        }
        seatsView.setText(fragment.getString(R.string.party_seats, taken, seats.size(), onlineCount));
    }
}
