/*
 * Redeclares the base result fragment's two EventBus handlers on this class. Friend events use the
 * default posting thread, while rematch events are delivered on the main thread, and both handlers
 * pass the event unchanged to the superclass.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.live;

import com.dalvebex.tongzhuogame.ui.game_detail.BaseGameResultFragment;

import com.dalvebex.tongzhuogame.push.NewFriendsEvent;
import com.dalvebex.tongzhuogame.ui.game_detail.event.RematchEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The result page base inside a live room. */
public class LiveBaseGameResultFragment extends BaseGameResultFragment {
    @Override
    @Subscribe
    public void onNewFriend(NewFriendsEvent event) {
        super.onNewFriend(event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRematch(RematchEvent event) {
        super.onRematch(event);
    }
}
