/*
 * Declares the injection entry points and presenter getters of the game-detail graph. Each inject
 * overload fills the injected fields of one screen type. If a class calls component.inject(this)
 * and has no overload of its own, the call resolves to its supertype's overload, and only that
 * supertype's fields are set. The presenter getters let screens pull presenters, which
 * GameDetailModule binds from implementation classes. Activities build the component with the
 * application component as its parent, as SelectCPActivity does.
 */
package com.dalvebex.tongzhuogame.ui.game_detail.component;

import com.dalvebex.tongzhuogame.ui.game_detail.BaseGameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.CPGameDetailFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.CPSendInviteDialog;
import com.dalvebex.tongzhuogame.ui.game_detail.DouDiZhuMatchFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailControllerFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.GameMatchFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.GameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.SelectCPActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.SelectCPFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.SelectCPFriendFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.SendInviteDialog;
import com.dalvebex.tongzhuogame.ui.game_detail.SingleGameDetailFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.SingleGameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveBaseGameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveCPGameDetailFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameDetailActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameDetailControllerFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameDetailFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameMatchFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveSingleGameDetailFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveSingleGameResultFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.ChallengeGamePresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.CpGameDetailPresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.CpInvitePresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameDetailPresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameMatchPresenter;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameResultPresenter;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.InviteToPlayGameDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.LivePublisherHeadMoreDialog;
import com.dalvebex.tongzhuogame.ui.live.screen_live.dialog.WaitToPlayDialog;
import com.dalvebex.tongzhuogame.ui.relationship.mvp.contract.RelationshipPresenter;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;

/** Graph of the game-detail, match and result screens and their live-room variants. */
public interface GameDetailComponent {
    /**
     * Each activity overload is called right after the activity builds this component.
     */
    void inject(GameDetailActivity activity);

    void inject(LiveGameDetailActivity activity);

    void inject(GameDetailFragment fragment);

    void inject(LiveGameDetailFragment fragment);

    /**
     * Used by SingleGameDetailFragment.injectDependencies; all the fields it sets belong to
     * GameDetailFragment.
     */
    void inject(SingleGameDetailFragment fragment);

    void inject(LiveSingleGameDetailFragment fragment);

    void inject(GameResultFragment fragment);

    void inject(LiveGameResultFragment fragment);

    void inject(CPGameDetailFragment fragment);

    void inject(LiveCPGameDetailFragment fragment);

    /**
     * Called by SelectCPFragment with the component obtained from its host activity.
     */
    void inject(SelectCPFragment fragment);

    /**
     * Called by SelectCPActivity in initComponent.
     */
    void inject(SelectCPActivity activity);

    /**
     * Sets the bus and resources that SelectCPFriendFragment reads in onViewCreated.
     */
    void inject(SelectCPFriendFragment fragment);

    void inject(SendInviteDialog dialog);

    void inject(CPSendInviteDialog dialog);

    /**
     * Base result fragment overload; a subclass without its own overload would receive only the
     * base fields.
     */
    void inject(BaseGameResultFragment fragment);

    void inject(LiveBaseGameResultFragment fragment);

    void inject(GameMatchFragment fragment);

    void inject(LiveGameMatchFragment fragment);

    void inject(DouDiZhuMatchFragment fragment);

    void inject(GameDetailControllerFragment fragment);

    void inject(LiveGameDetailControllerFragment fragment);

    /**
     * Needed because SingleGameResultFragment adds its own injected fields, which the base
     * overload would leave unset.
     */
    void inject(SingleGameResultFragment fragment);

    void inject(LiveSingleGameResultFragment fragment);

    /**
     * Screens outside the game-detail package also inject from this component.
     */
    void inject(UserInfoCarFragment fragment);

    void inject(InviteToPlayGameDialog dialog);

    void inject(WaitToPlayDialog dialog);

    void inject(LivePublisherHeadMoreDialog dialog);

    /**
     * Returns the presenter bound in GameDetailModule; SingleGameDetailFragment calls this right
     * after inject.
     */
    GameDetailPresenter gameDetailPresenter();

    GameMatchPresenter gameMatchPresenter();

    /**
     * Used by SingleGameResultFragment; it resolves to GameResultPresenterImpl through the module.
     */
    GameResultPresenter gameResultPresenter();

    CpInvitePresenter cpInvitePresenter();

    CpGameDetailPresenter cpGameDetailPresenter();

    ChallengeGamePresenter challengeGamePresenter();

    /**
     * GameDetailModule has no binding for this type.
     */
    RelationshipPresenter relationshipPresenter();
}
