/*
 * A screenless launcher that reads a GameData and a CollaborationData from its intent. It starts
 * the game through GameLauncher, using the collaboration's server, id and room and the
 * invitation's user as opponent, then finishes at once.
 */
package com.dalvebex.tongzhuogame.ui.match_game;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalvebex.model.game.GameData;
import com.dalvebex.tongzhuogame.ui.play_game.util.GameLauncher;
import com.dalvebex.tongzhuogame.ws.messages.Collaboration;
import com.dalvebex.tongzhuogame.ws.messages.CollaborationData;

/** Opens a matched game with the opponent and the room the invitation named. */
public class MatchGameActivity extends AppCompatActivity {
    private static final String GAME = "game_data";
    private static final String MATCH = "collaboration_data";

    public static Intent newIntent(Context context, GameData gameData, CollaborationData data) {
        // Both objects travel as Parcelable extras under the GAME and MATCH keys, which onCreate
        // reads back.
        return new Intent(context, MatchGameActivity.class).putExtra(GAME, gameData).putExtra(MATCH, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameData gameData = getIntent().getParcelableExtra(GAME);
        CollaborationData data = getIntent().getParcelableExtra(MATCH);
        // Both extras must be present: a missing one arrives as null here, and the following calls
        // throw NullPointerException.
        Collaboration collaboration = data.collaboration();
        GameLauncher.with(this)
                .setGameInfo(gameData.mapInfo(), "double_match", collaboration.server_url(), 0L)
                .setOpponent(data.user(), collaboration.id(), collaboration.room_id(), "real")
                .start();
        // Finishing right after start removes this contentless activity, so leaving the game does
        // not return to a blank screen.
        finish();
    }
}
