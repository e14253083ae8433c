/*
 * Launches the knockout tournament screen. getInstanse puts the coin-limit flag into the intent,
 * and createFragment reads it back to build BloodyBattleFragment.
 */
package com.dalvebex.tongzhuogame.ui.bloody_battle;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalvebex.tongzhuogame.ui.game.SimpleGameActivity;

/** The knockout ("bloody battle") tournament; hasCoinLimit says whether entry costs coins. */
public class BloodyBattleActivity extends SimpleGameActivity {
    static final String HAS_COIN_LIMIT = "has_coin_limit";

    public static Intent getInstanse(Context context, boolean hasCoinLimit) {
        return new Intent(context, BloodyBattleActivity.class).putExtra(HAS_COIN_LIMIT, hasCoinLimit);
    }

    @Override
    protected Fragment createFragment() {
        // An intent without the extra is treated as free entry (false).
        return BloodyBattleFragment.newInstance(getIntent().getBooleanExtra(HAS_COIN_LIMIT, false));
    }
}
