package com.dalvebex.tongzhuogame.ui.match_game;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameActivity;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameFragment;

/** Matching with a stranger to play or chat. */
public class MatchActivity extends SimpleGameActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MatchActivity.class);
    }

    @Override
    protected Fragment createFragment() {
        return SimpleGameFragment.withText(new MatchFirstFragment(), getString(R.string.match_title), null);
    }
}
