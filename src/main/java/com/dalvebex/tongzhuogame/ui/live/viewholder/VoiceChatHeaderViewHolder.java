/*
 * Keeps a voice room's header in step with the room. The constructor wires the header buttons to a
 * Listener, bindRoom shows the title and the host's avatar and keeps the RoomInfo, and
 * updateUserList shows the online count from user-list messages. The stored RoomInfo and count
 * later feed getLiveSummary, so its text depends on which of those calls have already run. Views
 * absent from the layout come back null and are skipped wherever they are used.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.user_info.types.GiftRankInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ws.messages.UserListData;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The head of a voice room: the host, the title, the online count and the room's buttons.
 */
public class VoiceChatHeaderViewHolder extends BaseViewHolder2 {

    /** What the head's buttons ask of the room. */
    public interface Listener {
        void onExitRequested();

        void minimized();

        void toggleVolume();

        void onAnimToggleClick();

        void onVoiceQuitRequested();

        void showGiftPanel();

        void showLiveEndTips();
    }

    private final VoiceChatFragment fragment;
    private final TextView title;
    private final TextView onlineCount;
    private final SimpleDraweeView avatar;
    /**
     * Null until bindRoom runs; getLiveSummary falls back to an empty title while it is null.
     */
    private RoomInfo roomInfo;
    /**
     * Last online count seen in a user-list message; stays 0 until the first one arrives.
     */
    private int online;

    public VoiceChatHeaderViewHolder(VoiceChatFragment fragment, View view, Listener listener) {
        super(view);
        this.fragment = fragment;
        title = view.findViewById(R.id.mLiveTitleTv);
        onlineCount = view.findViewById(R.id.mViewerCount);
        avatar = view.findViewById(R.id.mPublisherHead);
        // A button missing from this layout gets no listener; click checks for it.
        click(view, R.id.iv_cancel, listener::onExitRequested);
        click(view, R.id.live_header_minimize, listener::minimized);
        click(view, R.id.live_header_volume, listener::toggleVolume);
        click(view, R.id.live_header_anim, listener::onAnimToggleClick);
    }

    /**
     * Looks the view up under root and, if found, makes each tap run the action.
     */
    private static void click(View root, int id, Runnable action) {
        View view = root.findViewById(id);
        if (view != null) {
            view.setOnClickListener(v -> action.run());
        }
    }

    /**
     * room must not be null, since its title is read before any check; the avatar is set only when
     * the room has a user.
     */
    public void bindRoom(RoomInfo room) {
        roomInfo = room;
        if (title != null) {
            title.setText(room.title());
        }
        if (avatar != null && room.user() != null) {
            avatar.setImageURI(room.user().avatar_url());
        }
    }

    public void updateUserList(WsMessage message) {
        // Messages whose data is not UserListData are ignored, leaving the shown count and online
        // unchanged.
        if (message.getData() instanceof UserListData) {
            online = ((UserListData) message.getData()).online_user_count();
            if (onlineCount != null) {
                onlineCount.setText(String.valueOf(online));
            }
        }
    }

    public void updateGiftRank(GiftRankInfo info) {
    }

    public void setFollowed(boolean followed) {
    }

    public void showRecommend() {
    }

    public void collapse() {
    }

    /** What the host is told before ending the room. */
    public String getLiveSummary() {
        // Before bindRoom and any user list, this gives the summary an empty name and a count of
        // 0.
        String name = roomInfo != null ? roomInfo.title() : "";
        return fragment.getString(R.string.live_end_summary, name, online);
    }
}
