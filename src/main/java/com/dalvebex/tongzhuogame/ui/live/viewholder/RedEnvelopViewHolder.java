/*
 * Mirrors the fragment's red envelope in the room. refresh shows or hides the entry depending on
 * whether the fragment holds envelope detail, and writes its coin amount. A tap opens
 * OpenRedenvelopFragment. The holder keeps no envelope of its own and rereads the fragment's field
 * on each call, so the fragment must set it before refresh.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.BasicViewerFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.OpenRedenvelopFragment;

/**
 * The room's red envelope (the fragment's redEnvelopDetail): its entry shows while there is one,
 * and a tap opens it.
 */
public class RedEnvelopViewHolder extends BaseViewHolder2 {

    public interface Listener {
        void onRedEnvelopeSnatched(RedEnvelopesDetailInfo info);
    }

    private final BasicViewerFragment fragment;
    private final View entry;
    private final TextView content;
    private Listener listener;

    public RedEnvelopViewHolder(BasicViewerFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        entry = view.findViewById(R.id.mRedEnvelopes);
        content = view.findViewById(R.id.mContent);
        if (entry != null) {
            entry.setOnClickListener(v -> showSnatch());
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void refresh() {
        if (entry != null) {
            entry.setVisibility(fragment.redEnvelopDetail != null ? View.VISIBLE : View.GONE);
        }
        refreshDetail();
    }

    public void refreshDetail() {
        RedEnvelopesDetailInfo detail = fragment.redEnvelopDetail;
        // Without detail the old amount text stays; visibility is handled by refresh.
        if (content != null && detail != null) {
            content.setText(String.valueOf(detail.coin_amount()));
        }
    }

    public void showDetail() {
        refresh();
    }

    /** Opens the envelope for snatching. */
    public void showSnatch() {
        RedEnvelopesDetailInfo detail = fragment.redEnvelopDetail;
        // Skipped when there is no envelope, no room or no attached fragment, because the dialog
        // needs the room owner's uid and the child fragment manager.
        if (detail == null || fragment.roomInfo == null || !fragment.isAdded()) {
            return;
        }
        OpenRedenvelopFragment dialog = OpenRedenvelopFragment.newInstance(fragment.roomInfo.uid(), detail,
                fragment.isScreenLive());
        // The detail captured at tap time is what the optional Listener receives when the dialog
        // reports an opening.
        dialog.setOnOpenListener((uid, type) -> {
            if (listener != null) {
                listener.onRedEnvelopeSnatched(detail);
            }
        });
        dialog.show(fragment.getChildFragmentManager(), "OpenRedenvelopFragment");
    }
}
