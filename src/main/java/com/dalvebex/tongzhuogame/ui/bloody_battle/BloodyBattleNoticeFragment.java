/*
 * Rules panel shown as BloodyBattleFragment's first child until a TransitionsEvent replaces it
 * with OnBattleFragment. Its view only shows the notice text.
 */
package com.dalvebex.tongzhuogame.ui.bloody_battle;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.push.NewFriendsEvent;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameFragment;

import org.greenrobot.eventbus.Subscribe;

/** The tournament's rules, shown before it starts. */
public class BloodyBattleNoticeFragment extends SimpleGameFragment {
    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textView.setText(R.string.bloody_battle_notice);
    }

    @Subscribe
    public void onNewFriend(NewFriendsEvent event) {
    }
}
