/*
 * Declares what the game screens can ask of their object graph: member injection for two
 * activities and three fragments, plus access to the H5 game and dou-di-zhu presenters.
 */
package com.dalvebex.tongzhuogame.ui.play_game.di;

import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.PlayDouDiZhuActivity;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.contract.DouDiZhuPresenter;
import com.dalvebex.tongzhuogame.ui.play_game.MultiGameWithVoiceFragment;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameActivity;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameFragment;
import com.dalvebex.tongzhuogame.ui.play_game.mvp.PlayGamePresenter;

/** Graph of the game-playing screens: the H5 game screen and the Cocos dou-di-zhu screen. */
public interface PlayGameComponent {
    void inject(UserInfoCarFragment fragment);

    void inject(PlayGameActivity activity);

    void inject(PlayGameFragment fragment);

    void inject(MultiGameWithVoiceFragment fragment);

    void inject(PlayDouDiZhuActivity activity);

    /**
     * The implementation caches this, so repeated calls return one instance per component.
     */
    PlayGamePresenter getPresenter();

    DouDiZhuPresenter douDiZhuPresenter();
}
