package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyFragment;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

/**
 * The "who is undercover" game of a party room: its stage, as the room's messages tell it.
 */
public class UndercoverViewHolder extends StatusTextHolder {

    private final PartyFragment fragment;

    public UndercoverViewHolder(PartyFragment fragment, View view) {
        super(view, R.id.live_undercover_tv);
        this.fragment = fragment;
    }

    /** The user's own word, shown with the stage. */
    public void showWord(String word) {
        setStatus(fragment.getString(R.string.live_undercover_word, word));
    }

    public void onReady(WsMessage message) {
        setStatus(fragment.getString(R.string.live_undercover_ready));
    }

    public void onSpeaking(WsMessage message) {
        setStatus(fragment.getString(R.string.live_undercover_speaking));
    }

    public void onVoteStart(WsMessage message) {
        setStatus(fragment.getString(R.string.live_undercover_vote));
    }

    public void onVoting(WsMessage message) {
        setStatus(fragment.getString(R.string.live_undercover_vote));
    }

    public void onResult(WsMessage message) {
        setStatus(fragment.getString(R.string.live_undercover_result));
    }

    public void onEnd(WsMessage message) {
        finishGame();
    }

    public void finishGame() {
        reset();
    }
}
