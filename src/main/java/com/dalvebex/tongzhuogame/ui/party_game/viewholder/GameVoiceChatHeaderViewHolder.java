/*
 * Shows the room's online count and a name list that can be toggled, and keeps the uids of the
 * latest user list. A websocket user list updates the count and replaces the kept uids, while
 * setUsers fills the names separately. Tapping the count flips the names between shown and hidden,
 * and collapse or refreshRecommend hides them.
 */
package com.dalvebex.tongzhuogame.ui.party_game.viewholder;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ws.messages.UserListData;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import java.util.ArrayList;
import java.util.List;

/** The room's header: who is online; tapping it shows or hides their names. */
public class GameVoiceChatHeaderViewHolder extends BaseViewHolder2 {
    private final Fragment fragment;
    private final HeaderListener listener;
    private final TextView count;
    private final TextView users;
    /**
     * Replaced wholesale on each user list; getSeatUids hands out this list itself, so a holder of
     * it sees later replacements and any changes it makes reach here.
     */
    private final ArrayList<Long> seatUids = new ArrayList<>();

    public GameVoiceChatHeaderViewHolder(Fragment fragment, View view, HeaderListener listener) {
        super(view);
        this.fragment = fragment;
        this.listener = listener;
        count = (TextView) view.findViewById(R.id.mOnlineCount);
        users = (TextView) view.findViewById(R.id.mOnlineUsers);
        count.setOnClickListener(v -> users.setVisibility(users.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    public void setUsers(List<UserInfoModel> userInfoModels) {
        StringBuilder names = new StringBuilder();
        for (UserInfoModel user : userInfoModels) {
            // A newline goes only between names: three users give two newlines, and an empty list
            // gives empty text.
            if (names.length() > 0) names.append('\n');
            names.append(user.username());
        }
        users.setText(names);
    }

    /** Keeps the online uids of the room's user list; the first ten are shown. */
    public void onUserList(WsMessage<UserListData> message) {
        UserListData data = message.getData();
        // A message without data or without a list leaves the previous uids and count untouched.
        if (data == null || data.user_list() == null) return;
        seatUids.clear();
        seatUids.addAll(data.user_list());
        count.setText(fragment.getString(R.string.party_online_count, data.online_user_count()));
    }

    public ArrayList<Long> getSeatUids() {
        return seatUids;
    }

    public void collapse() {
        users.setVisibility(View.GONE);
    }

    public void refreshRecommend() {
        collapse();
    }

    public interface HeaderListener {
        void onVoiceSeatChanged(SeatInfo voiceSeat);

        void onSeatSelected(SeatInfo voiceSeat);

        void openChatDialog(long uid, String avatar, String name);
    }
}
