/*
 * Starts the claw-doll game without a screen of its own. onCreate reads the GameData put in by
 * newIntent and reports the play through a ThirdPartyGameRepo built from the app's Retrofit and
 * Gson. It then hands the game to GameLauncher in "single" mode with from set to "doll", and
 * finishes at once.
 */
package com.dalvebex.tongzhuogame.ui.play_claw_doll;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalvebex.model.game.GameData;
import com.dalvebex.model.game.third_party.ThirdPartyGameApi;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.play_game.util.GameLauncher;

/**
 * The claw-doll game: opens its page (its room, rank or own dolls, as the game data passed names)
 * as other H5 games open, and counts the play.
 */
public class PlayClawDollActivity extends AppCompatActivity {
    private static final String GAME_DATA = "game_data";

    public static Intent newIntent(Context context, GameData gameData) {
        return new Intent(context, PlayClawDollActivity.class).putExtra(GAME_DATA, gameData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the extra set by newIntent, since gameData.id() below requires it to be non-null.
        GameData gameData = getIntent().getParcelableExtra(GAME_DATA);
        ApplicationComponent app = AppLike.getInstance().appComponent();
        new ThirdPartyGameRepo(app.retrofit().create(ThirdPartyGameApi.class), app.gson())
                .statisticThirdGame(gameData.id());
        GameLauncher.with(this).setGameInfo(gameData.mapInfo(), "single", 0L).setFrom("doll").start();
        // Finished right away, so this activity never shows anything itself.
        finish();
    }
}
