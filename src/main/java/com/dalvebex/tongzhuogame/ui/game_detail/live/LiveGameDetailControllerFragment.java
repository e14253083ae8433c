/*
 * Redeclares three EventBus handlers of the controller fragment with explicit delivery settings,
 * and hands each event unchanged to the superclass. Game results come at priority 1 on the posting
 * thread, ahead of lower-priority posting-mode subscribers. DouDiZhuReadyState and NeedFinishEvent
 * are delivered on the main thread.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.live;

import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailControllerFragment;

import com.dalvebex.tongzhuogame.ui.game_detail.event.NeedFinishEvent;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.result.DouDiZhuReadyState;
import com.dalvebex.tongzhuogame.ui.play_game.event.GameResultEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The controller of one game's pages inside a live room. */
public class LiveGameDetailControllerFragment extends GameDetailControllerFragment {
    @Override
    @Subscribe(priority = 1, threadMode = ThreadMode.POSTING)
    public void onGameResult(GameResultEvent event) {
        super.onGameResult(event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDouDiZhuResult(DouDiZhuReadyState state) {
        super.onDouDiZhuResult(state);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNeedFinished(NeedFinishEvent event) {
        super.onNeedFinished(event);
    }
}
