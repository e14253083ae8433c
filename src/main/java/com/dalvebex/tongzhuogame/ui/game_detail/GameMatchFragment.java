/*
 * Shows the game name and the user's own avatar, records the match start through the presenter,
 * and schedules the game launch OPEN_DELAY_MS after the view is created. The delayed runnable
 * marks the page as opened before launching, so once the user comes back the next onResume pops
 * back. Cancel pops back at once, and destroying the view drops a launch that has not run yet. The
 * parent fragment must implement GameDetailCallback.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;
import com.dalvebex.tongzhuogame.ui.game_detail.presenter.GameMatchPresenter;
import com.dalvebex.tongzhuogame.ui.match_game.view.AvatarContainerLayer;
import com.dalvebex.tongzhuogame.ui.play_game.util.GameLauncher;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Match page: shows the searching animation, then opens the game, whose page finds the opponent.
 * Coming back without a result returns to the detail page.
 */
public class GameMatchFragment extends BaseTZFragment {
    /**
     * Delay in milliseconds between the view appearing and the launch, so 1.5 seconds.
     */
    static final long OPEN_DELAY_MS = 1500;

    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;
    @Inject
    StatisticRepo statisticRepo;
    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    GameInfoRepo gameInfoRepo;

    protected GameInfo gameInfo;
    protected GameDetailCallback callback;
    GameMatchPresenter presenter;
    /**
     * Set only by the delayed launch; once it is true, the next onResume leaves this page.
     */
    private boolean opened;
    /**
     * Kept so onDestroyView can cancel the pending launch on the same view that postDelayed used.
     */
    private View root;

    public static GameMatchFragment newInstance(GameInfo gameInfo) {
        return withGame(new GameMatchFragment(), gameInfo);
    }

    /**
     * Accepts any BaseTZFragment, so another page can carry the same GameInfo under
     * GameDetailFragment's key.
     */
    static <F extends BaseTZFragment> F withGame(F fragment, GameInfo gameInfo) {
        Bundle args = new Bundle();
        args.putParcelable(GameDetailFragment.ARG_GAME, gameInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameInfo = getArguments().getParcelable(GameDetailFragment.ARG_GAME);
        // Throws ClassCastException here if the parent does not implement GameDetailCallback.
        callback = (GameDetailCallback) getParentFragment();
    }

    @Override
    protected void injectDependencies() {
        GameDetailComponent component = (GameDetailComponent) getComponent(GameDetailComponent.class);
        component.inject(this);
        presenter = component.gameMatchPresenter();
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_match;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        root = view;
        ((TextView) view.findViewById(R.id.mName)).setText(gameInfo.name());
        ((AvatarContainerLayer) view.findViewById(R.id.mAvatarLayer))
                .init(String.valueOf(AppLike.selfInfo().avatar_url()), null, true);
        view.findViewById(R.id.mCancel).setOnClickListener(v -> callback.popBackStack());
        // The start is recorded before the delay runs, so it stays recorded even if the user
        // cancels within 1.5 seconds.
        presenter.startMatch(gameInfo, "game_match");
        view.postDelayed(openGame, OPEN_DELAY_MS);
    }

    private final Runnable openGame = () -> {
        // If the fragment was removed meanwhile, nothing launches and opened stays false.
        if (!isAdded()) return;
        // Set before launching so the onResume after returning already sees it.
        opened = true;
        launch();
    };

    protected void launch() {
        // Multi-player games launch as "multi" and others as "double_match", with 0L as the third
        // argument.
        GameLauncher.with(this).setGameInfo(gameInfo, gameInfo.isMulti() ? "multi" : "double_match", 0L)
                .setFrom("game_detail").start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume comes before the launch, with opened still false, so the page stays;
        // only a return after a launch pops it.
        if (opened) {
            callback.popBackStack();
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the pending runnable so a view destroyed within the delay never launches; root is
        // null if no view was ever created.
        if (root != null) root.removeCallbacks(openGame);
        super.onDestroyView();
    }
}
