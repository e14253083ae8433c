/*
 * Round panel that counts KnockoutSyncEvent posts and shows the count through the
 * bloody_battle_round string.
 */
package com.dalvebex.tongzhuogame.ui.bloody_battle;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.bloody_battle.event.KnockoutSyncEvent;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The tournament round under way; refreshed whenever the server syncs it. */
public class OnBattleFragment extends SimpleGameFragment {
    /**
     * Held only in this instance and starting at 0, so a newly created panel shows 0 until the
     * next sync.
     */
    private int syncs;

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textView.setText(getString(R.string.bloody_battle_round, syncs));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKnockoutSyncEvent(KnockoutSyncEvent event) {
        syncs++;
        // If the view does not exist yet, the count still rises and onViewCreated shows it later.
        if (textView != null) textView.setText(getString(R.string.bloody_battle_round, syncs));
    }
}
