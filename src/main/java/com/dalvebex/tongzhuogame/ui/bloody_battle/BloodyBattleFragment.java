/*
 * Lobby fragment for the knockout tournament. newInstance tags it with the kind "knockout" and
 * stores the coin-limit flag in its arguments. onViewCreated puts the rules panel in the content
 * area, and bus events later swap in OnBattleFragment or change the text. The same argument drives
 * both the label and describe.
 */
package com.dalvebex.tongzhuogame.ui.bloody_battle;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.push.NewFriendsEvent;
import com.dalvebex.tongzhuogame.ui.bloody_battle.event.TransitionsEvent;
import com.dalvebex.tongzhuogame.ui.game.ThirdPartyGameFragment;
import com.dalvebex.tongzhuogame.ui.start_battle.ReviveCardEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The tournament's lobby: its entry from the server and its rules, then the round under way; its button opens the game. */
public class BloodyBattleFragment extends ThirdPartyGameFragment {

    public static BloodyBattleFragment newInstance(boolean hasCoinLimit) {
        // The next line writes into getArguments(), so withKind must leave the fragment with an
        // arguments bundle.
        BloodyBattleFragment fragment = withKind(new BloodyBattleFragment(), null, "knockout");
        fragment.getArguments().putBoolean(BloodyBattleActivity.HAS_COIN_LIMIT, hasCoinLimit);
        return fragment;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The rules child is added only while the container is empty, so after a configuration
        // change the restored child, rules or round, is kept.
        if (getChildFragmentManager().findFragmentById(R.id.content_view) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.content_view, new BloodyBattleNoticeFragment()).commit();
        }
        textView.setText(getArguments().getBoolean(BloodyBattleActivity.HAS_COIN_LIMIT)
                ? R.string.bloody_battle_coin_limit : R.string.bloody_battle_free);
    }

    /** Whether entry costs coins, under the tournament's name. */
    @Override
    protected CharSequence describe(com.dalvebex.model.game.doll.OtherGameData data) {
        return getString(getArguments().getBoolean(BloodyBattleActivity.HAS_COIN_LIMIT)
                ? R.string.bloody_battle_coin_limit : R.string.bloody_battle_free);
    }

    /** The tournament moves to the next stage: the round is shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransitionsEvent(TransitionsEvent event) {
        if (isAdded()) {
            // The isAdded check keeps a detached fragment from touching its child manager.
            // commitAllowingStateLoss lets the switch go through even after state was saved.
            getChildFragmentManager().beginTransaction().replace(R.id.content_view, new OnBattleFragment()).commitAllowingStateLoss();
        }
    }

    @Subscribe
    public void onNewFriend(NewFriendsEvent event) {
    }

    @Subscribe
    public void onReviveCard(ReviveCardEvent event) {
        // No thread mode is given, so this can run off the main thread. post moves the text change
        // onto the view's thread.
        if (textView != null) textView.post(() -> textView.setText(R.string.bloody_battle_revived));
    }
}
