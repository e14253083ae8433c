package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

/** Posted after a red envelope was snatched, with its new state. */
public class SnatchRedEnvelopeEvent {
    private final com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo info;

    public SnatchRedEnvelopeEvent(com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo info) {
        this.info = info;
    }

    public com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo getInfo() {
        return info;
    }
}
