/*
 * Shows the room's red envelope in one TextView through three states. refresh reads the current
 * envelope from PartyGameFragment, hiding the view when there is none and otherwise showing the
 * waiting text. startSnatch forces the view visible with the snatch text, and onSnatched swaps in
 * the snatched text.
 */
package com.dalvebex.tongzhuogame.ui.party_game.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameFragment;

/** The room's red envelope, shown while there is one and marked once it is snatched. */
public class GameRedEnvelopViewHolder extends BaseViewHolder2 {
    private final PartyGameFragment fragment;
    private final TextView envelope;

    public GameRedEnvelopViewHolder(PartyGameFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        envelope = (TextView) view.findViewById(R.id.mRedEnvelope);
    }

    public void refresh() {
        RedEnvelopesDetailInfo info = fragment.getRedEnvelope();
        envelope.setVisibility(info == null ? View.GONE : View.VISIBLE);
        // The waiting text is set on every refresh, so it replaces an earlier snatched text.
        envelope.setText(R.string.red_envelope_waiting);
    }

    public void startSnatch() {
        envelope.setVisibility(View.VISIBLE);
        envelope.setText(R.string.red_envelope_snatch);
    }

    public void onSnatched() {
        envelope.setText(R.string.red_envelope_snatched);
    }
}
