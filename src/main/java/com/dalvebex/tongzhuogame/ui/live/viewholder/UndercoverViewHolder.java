package com.dalvebex.tongzhuogame.ui.live.viewholder;

import android.view.View;

import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PartyFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.UndercoverVoteDialog;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The "who is undercover" game of a party room: the user's word and the stage, as the room's
 * messages tell it. The speaker ends their turn with a tap on the line; at the vote each player
 * still in is asked whom they vote for.
 */
public class UndercoverViewHolder extends StatusTextHolder {

    private final PartyFragment fragment;
    private String word;
    private String stage;
    private View.OnClickListener onStageClick;
    /** The players still in at the last vote: uid -> name. */
    private final Map<Long, String> players = new LinkedHashMap<>();

    public UndercoverViewHolder(PartyFragment fragment, View view) {
        super(view, R.id.live_undercover_tv);
        this.fragment = fragment;
    }

    private void show() {
        String line = word == null ? "" : fragment.getString(R.string.live_undercover_word, word);
        setStatus(stage == null ? line : line.isEmpty() ? stage : line + "  " + stage);
        setStatusClick(onStageClick);
    }

    private void stage(String text, View.OnClickListener onClick) {
        stage = text;
        onStageClick = onClick;
        show();
    }

    /** The user's own word, shown with the stage. */
    public void showWord(String word) {
        this.word = word;
        show();
    }

    /** Whose turn it is: the speaker ends it with a tap. */
    private void speaking(JsonObject data, String before) {
        boolean mine = data.has("speaker_uid") && AppLike.isMyself(data.get("speaker_uid").getAsLong());
        String turn = fragment.getString(mine ? R.string.live_undercover_your_turn : R.string.live_undercover_speaking);
        stage(before == null ? turn : before + "  " + turn, mine ? v -> fragment.passSpeaking() : null);
    }

    public void onReady(WsMessage message) {
        word = null;
        players.clear();
        speaking(data(message), fragment.getString(R.string.live_undercover_ready));
    }

    public void onSpeaking(WsMessage message) {
        speaking(data(message), null);
    }

    /** The vote begins: a player still in picks one of the others. */
    public void onVoteStart(WsMessage message) {
        stage(fragment.getString(R.string.live_undercover_vote), null);
        players.clear();
        JsonObject data = data(message);
        for (JsonElement each : data.has("players") ? data.getAsJsonArray("players") : new com.google.gson.JsonArray()) {
            players.put(each.getAsJsonObject().get("uid").getAsLong(), each.getAsJsonObject().get("username").getAsString());
        }
        if (players.containsKey(AppLike.selfUid())) {
            Map<Long, String> others = new LinkedHashMap<>(players);
            others.remove(AppLike.selfUid());
            UndercoverVoteDialog dialog = new UndercoverVoteDialog();
            dialog.setCandidates(fragment.roomInfo.id(), others);
            dialog.show(fragment.getChildFragmentManager(), "UndercoverVoteDialog");
        }
    }

    public void onVoting(WsMessage message) {
        stage(fragment.getString(R.string.live_undercover_vote), null);
    }

    /** Who is out (nobody on a tie), then the next round's speaker. */
    public void onResult(WsMessage message) {
        speaking(data(message), outLine(data(message)));
    }

    private String outLine(JsonObject data) {
        long out = data.has("out_uid") ? data.get("out_uid").getAsLong() : 0;
        return out == 0 ? fragment.getString(R.string.live_undercover_tie)
                : fragment.getString(R.string.live_undercover_out, name(out));
    }

    private String name(long uid) {
        return players.containsKey(uid) ? players.get(uid) : String.valueOf(uid);
    }

    /** Who won, and who the undercover was. */
    public void onEnd(WsMessage message) {
        JsonObject data = data(message);
        if (data.has("winner")) {
            String undercover = name(data.get("undercover_uid").getAsLong());
            ToastUtils.show(outLine(data) + "  " + fragment.getString("civilian".equals(data.get("winner").getAsString())
                    ? R.string.live_undercover_civilian_win : R.string.live_undercover_undercover_win, undercover));
        }
        finishGame();
    }

    public void finishGame() {
        word = null;
        stage = null;
        onStageClick = null;
        setStatusClick(null);
        reset();
    }
}
