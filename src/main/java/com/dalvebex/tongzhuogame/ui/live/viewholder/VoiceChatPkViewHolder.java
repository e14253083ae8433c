package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.view.View;

import com.dalvebex.model.game_live.PkInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.google.gson.Gson;

/**
 * The gift PK of a voice room: shown while one runs.
 */
public class VoiceChatPkViewHolder extends StatusTextHolder {

    private final VoiceChatFragment fragment;
    private final Gson gson;

    public VoiceChatPkViewHolder(VoiceChatFragment fragment, View view, Gson gson) {
        super(view, R.id.live_pk_tv);
        this.fragment = fragment;
        this.gson = gson;
    }

    public void bindGiftFight(PkInfo pkInfo) {
        if (pkInfo != null) {
            setStatus(fragment.getString(R.string.live_pk_running));
        } else {
            reset();
        }
    }

    public void startPk(WsMessage message) {
        setStatus(fragment.getString(R.string.live_pk_running));
    }

    public void updatePk(WsMessage message) {
        setStatus(fragment.getString(R.string.live_pk_running));
    }

    /** The chat line that tells the PK ended: the end itself, which the chat shows with its top three. */
    public WsMessage endPk(WsMessage message) {
        return message.getData() != null ? message : new WsMessage<>("announcement", message.getRoom_id(),
                Text.create(fragment.getString(R.string.live_pk_end)), message.getSender_uid());
    }

    public void collapse() {
    }
}
