/*
 * Shows the guess-word game's current stage in one status line. Server messages arrive through the
 * on* methods, which pick a stage string; the message-taking stage also remembers the latest round
 * and word. The line is tappable only when the message's speaker_uid is this user, and a tap opens
 * GuessWordStepDialog, whose steps call back into the fragment. The constructor registers the
 * holder on the EventBus and release() unregisters it. While it is registered, a matched keyword
 * heard by a player marks success and reports the round and text to the fragment.
 */
package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.KeywordHit;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.GuessWordStepDialog;
import com.google.gson.JsonObject;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The guess-word game of a party room: its stage, and whether this user plays. While it lives it
 * listens for the keyword the speech recognizer hears. The speaker sees the word and, with a tap
 * on the line, shows it, takes another or passes the turn.
 */
public class GuessWordViewHolder extends StatusTextHolder {

    private final PartyFragment fragment;
    private final EventBus eventBus;
    private boolean player;

    public GuessWordViewHolder(PartyFragment fragment, View view, EventBus eventBus) {
        super(view, R.id.live_guess_word_tv);
        this.fragment = fragment;
        this.eventBus = eventBus;
        // The guard keeps the same instance from being registered twice, which EventBus rejects
        // with an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public boolean isPlayer() {
        return player;
    }

    public void setAsPlayer() {
        player = true;
    }

    private void stage(int text) {
        // Plain stage: replaces the text only, so the tap listener and the remembered round and
        // word stay as they were.
        setStatus(fragment.getString(text));
    }

    private int round;
    private String word;

    /**
     * The stage, as the message tells the round, its word and speaker: the speaker is shown the word
     * to describe, and a tap on the line offers their steps.
     */
    private void stage(int text, WsMessage message) {
        JsonObject data = data(message);
        // A field missing from the message keeps its previous value. A later message without a
        // word therefore still lets the speaker see and act on the last word.
        round = data.has("round") ? data.get("round").getAsInt() : round;
        word = data.has("word") ? data.get("word").getAsString() : word;
        boolean speaker = data.has("speaker_uid") && AppLike.isMyself(data.get("speaker_uid").getAsLong());
        // The speaker's text needs a known word. Before any word arrives the generic stage text
        // shows, though the line is still tappable for the speaker.
        setStatus(speaker && word != null ? fragment.getString(R.string.live_guess_word_yours, word) : fragment.getString(text));
        setStatusClick(speaker ? v -> showSteps() : null);
    }

    private void showSteps() {
        // Local copies make the dialog steps act on the round and word current when the dialog
        // opened, not on values a later message sets.
        int round = this.round;
        String word = this.word;
        new GuessWordStepDialog()
                .addStep(fragment.getString(R.string.live_guess_word_reveal), () -> fragment.revealWord(round, word))
                .addStep(fragment.getString(R.string.live_guess_word_skip), () -> fragment.nextWord(round, word))
                .addStep(fragment.getString(R.string.live_guess_word_pass), () -> fragment.nextPeople(round))
                .show(fragment.getChildFragmentManager(), "GuessWordStepDialog");
    }

    public void onNew(WsMessage message) {
        stage(R.string.live_guess_word_new, message);
    }

    public void onReady(WsMessage message) {
        stage(R.string.live_guess_word_new, message);
    }

    public void onSpeak(WsMessage message) {
        stage(R.string.live_guess_word_speak, message);
    }

    /** The word nobody guessed, shown to everyone. */
    public void onRevealWord(WsMessage message) {
        JsonObject data = data(message);
        if (data.has("revealed_word")) {
            setStatus(fragment.getString(R.string.live_guess_word_revealed, data.get("revealed_word").getAsString()));
        } else {
            stage(R.string.live_guess_word_speak, message);
        }
    }

    public void onGuessSuccess(WsMessage message) {
        stage(R.string.live_guess_word_success, message);
    }

    public void onSkipWord(WsMessage message) {
        stage(R.string.live_guess_word_speak, message);
    }

    public void onNobodyGuess(WsMessage message) {
        // Uses the plain stage, so a tap listener left by an earlier speaker stage stays attached.
        stage(R.string.live_guess_word_nobody);
    }

    public void onOrderTimeout(WsMessage message) {
        stage(R.string.live_guess_word_nobody);
    }

    public void onBreak(WsMessage message) {
        reset();
    }

    public void onEnd(WsMessage message) {
        reset();
    }

    @Override
    public void reset() {
        super.reset();
        // The plain stages never clear the listener, so reset does. Round and word are kept; only
        // the tap and the player flag are cleared.
        setStatusClick(null);
        player = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceRecognizeEvent(KeywordHit hit) {
        // Only a holder marked by setAsPlayer reacts. The round it sends is the last one a stage
        // message carried.
        if (player && hit.isMatched()) {
            stage(R.string.live_guess_word_success);
            fragment.sendGuessSuccess(round, hit.getText());
        }
    }

    @Override
    public void release() {
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        super.release();
    }
}
