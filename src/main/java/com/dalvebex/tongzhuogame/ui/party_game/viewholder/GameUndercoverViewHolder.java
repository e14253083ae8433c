/*
 * Shows the current stage of the undercover game in one TextView, with a pass button only while
 * speaking. Each stage method calls show with its text and whether passing is allowed. A tap on
 * pass hides the button and tells PartyGameFragment to pass speaking. clear and stop hide both
 * views.
 */
package com.dalvebex.tongzhuogame.ui.party_game.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameFragment;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

/** The stage of the "who is undercover" game; while speaking, the player can pass. */
public class GameUndercoverViewHolder extends BaseViewHolder2 {
    private final PartyGameFragment fragment;
    private final TextView state;
    private final View pass;

    public GameUndercoverViewHolder(PartyGameFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        state = (TextView) view.findViewById(R.id.mUndercoverState);
        pass = view.findViewById(R.id.mUndercoverPass);
        pass.setOnClickListener(v -> {
            // The button is hidden before the call, so a second tap cannot pass again before the
            // next stage redraws it.
            pass.setVisibility(View.GONE);
            fragment.passSpeaking();
        });
        // Both views start hidden until the first stage arrives.
        clear();
    }

    private void show(int text, boolean canPass) {
        state.setVisibility(View.VISIBLE);
        state.setText(text);
        pass.setVisibility(canPass ? View.VISIBLE : View.GONE);
    }

    public void showWaiting() {
        show(R.string.undercover_waiting, false);
    }

    public void onReady(WsMessage message) {
        show(R.string.undercover_ready, false);
    }

    public void onSpeaking(WsMessage message) {
        show(R.string.undercover_speaking, true);
    }

    public void onVoteStart(WsMessage message) {
        show(R.string.undercover_vote, false);
    }

    /**
     * Voting keeps the same text as vote start.
     */
    public void onVoting(WsMessage message) {
        show(R.string.undercover_vote, false);
    }

    public void onResult(WsMessage message) {
        show(R.string.undercover_result, false);
    }

    public void onEnd(WsMessage message) {
        show(R.string.undercover_end, false);
    }

    public void stop() {
        clear();
    }

    public void clear() {
        state.setVisibility(View.GONE);
        pass.setVisibility(View.GONE);
    }
}
