/*
 * Opens a game's ranking. The extras given to getInstanse become a fragment titled with the name,
 * whose text is the game_rank_text string formatted with the game id, and that id is passed on as
 * the fragment's argument.
 */
package com.dalvebex.tongzhuogame.ui.game_rank;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameActivity;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameFragment;

/** The ranking of one game, named by its extras, loaded from the server. */
public class GameRankActivity extends SimpleGameActivity {

    public static Intent getInstanse(Context context, String name, String type, String gameId) {
        return new Intent(context, GameRankActivity.class)
                .putExtra("name", name).putExtra("type", type).putExtra("game_id", gameId);
    }

    @Override
    protected Fragment createFragment() {
        GameRankFragment fragment = SimpleGameFragment.withText(new GameRankFragment(), getIntent().getStringExtra("name"),
                getString(R.string.game_rank_text, getIntent().getStringExtra("game_id")));
        // This works only if withText has already given the fragment an arguments bundle; a null
        // bundle would throw here.
        fragment.getArguments().putString(GameRankFragment.ARG_GAME_ID, getIntent().getStringExtra("game_id"));
        return fragment;
    }
}
