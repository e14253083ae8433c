package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;

/**
 * A part of a room shown as one line of state (a game's stage, a PK's score); hidden when reset.
 */
public class StatusTextHolder extends BaseViewHolder2 {

    private final TextView statusView;

    StatusTextHolder(View view, int statusViewId) {
        super(view);
        View found = view.findViewById(statusViewId);
        statusView = found instanceof TextView ? (TextView) found : null;
    }

    protected void setStatus(CharSequence status) {
        if (statusView != null) {
            statusView.setText(status);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    public void reset() {
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
    }
}
