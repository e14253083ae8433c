package com.dalvebex.tongzhuogame.ui.play_claw_doll;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalvebex.model.game.GameData;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameActivity;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameFragment;

/** The claw-doll game: its room, rank or own dolls, as the game data passed names. */
public class PlayClawDollActivity extends SimpleGameActivity {
    private static final String GAME_DATA = "game_data";

    public static Intent newIntent(Context context, GameData gameData) {
        return new Intent(context, PlayClawDollActivity.class).putExtra(GAME_DATA, gameData);
    }

    @Override
    protected Fragment createFragment() {
        GameData gameData = getIntent().getParcelableExtra(GAME_DATA);
        return SimpleGameFragment.withText(new SimpleGameFragment(), gameData.name(), gameData.html_url());
    }
}
