/*
 * Builds a LiveGameChallengeComponent on first request from the game-detail Dagger graph and
 * caches it for later calls. It also listens on the EventBus for LiveMessageType events and
 * finishes the screen on the main thread when isType4() holds.
 */
package com.dalvebex.tongzhuogame.ui.game_chanllenge.live;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.game_chanllenge.GameChallengeActivity;
import com.dalvebex.tongzhuogame.ui.game_chanllenge.di.LiveGameChallengeComponent;
import com.dalvebex.tongzhuogame.ui.game_detail.component.DaggerGameDetailComponent;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;
import com.dalvebex.tongzhuogame.ui.live.LiveMessageType;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The challenge screen opened from a live room; closes when the room ends. */
public class LiveGameChallengeActivity extends GameChallengeActivity implements HasComponent<LiveGameChallengeComponent> {
    private LiveGameChallengeComponent component;

    @Override
    public LiveGameChallengeComponent getComponent() {
        // The component is built only once. The method reference adapts GameDetailComponent's
        // inject overload for UserInfoCarFragment to the single-method LiveGameChallengeComponent
        // interface, so no separate component class is needed.
        if (component == null) {
            GameDetailComponent graph = DaggerGameDetailComponent.builder()
                    .applicationComponent(AppLike.getInstance().appComponent()).build();
            component = graph::inject;
        }
        return component;
    }

    /**
     * POSTING delivers on whatever thread posted the event, so finish is sent through
     * runOnUiThread. Priority 2 puts this subscriber ahead of default-priority subscribers in the
     * same thread mode.
     */
    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void screenLiveEvent(LiveMessageType type) {
        if (type.isType4()) runOnUiThread(this::finish);
    }
}
