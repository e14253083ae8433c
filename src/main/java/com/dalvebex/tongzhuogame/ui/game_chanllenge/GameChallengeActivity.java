/*
 * Opens the challenge page: createFragment builds a GameChallengeFragment with the challenge kind,
 * which load and tile in ThirdPartyGameFragment treat as their default branch.
 */
package com.dalvebex.tongzhuogame.ui.game_chanllenge;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalvebex.tongzhuogame.ui.game.SimpleGameActivity;
import com.dalvebex.tongzhuogame.ui.game.ThirdPartyGameFragment;

/** The game challenge screen: the challenge page, and its result once a game ends. */
public class GameChallengeActivity extends SimpleGameActivity {

    public static Intent getInstance(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets callers start it from a Context that is not an activity.
        return new Intent(context, GameChallengeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected Fragment createFragment() {
        return ThirdPartyGameFragment.withKind(new GameChallengeFragment(), getString(com.dalvebex.tongzhuogame.R.string.challenge_title), "challenge");
    }
}
