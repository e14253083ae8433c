/*
 * Shows the room's web PK on a single status line. bind chooses between the notice, which gives
 * the start time text, and the started line, and update keeps the started line showing while the
 * PK runs.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.view.View;

import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.WebPkInfo;
import com.dalvebex.model.game_live.WebPkPreData;
import com.dalvebex.model.game_live.WebPkStartData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide PK ranking the room takes part in: shown from its notice to its end.
 */
public class WebPkViewHolder extends StatusTextHolder {

    private final VoiceChatFragment fragment;
    private final Gson gson;
    private final EventBus eventBus;
    private final RoomInfo roomInfo;

    public WebPkViewHolder(VoiceChatFragment fragment, View view, Gson gson, EventBus eventBus, RoomInfo roomInfo) {
        super(view, R.id.live_web_pk_tv);
        this.fragment = fragment;
        this.gson = gson;
        this.eventBus = eventBus;
        this.roomInfo = roomInfo;
    }

    /** The PK as the room finds it: begun, or announced. */
    public void bind(WebPkInfo info) {
        // start_data takes priority; only when it is null is pre_data used, and that must then be
        // non-null because showNotice reads it.
        if (info.start_data() != null) {
            start(info.start_data());
        } else {
            showNotice(info.pre_data());
        }
    }

    public void showNotice(WebPkPreData data) {
        // The start time comes as ready-made text from pre_data and is placed into the notice
        // string unchanged.
        setStatus(fragment.getString(R.string.web_pk_notice, data.start_at_txt()));
    }

    public void start(WebPkStartData data) {
        setStatus(fragment.getString(R.string.web_pk_start));
    }

    /**
     * The message content is not read; each update only shows the started line again.
     */
    public void update(WsMessage message) {
        setStatus(fragment.getString(R.string.web_pk_start));
    }
}
