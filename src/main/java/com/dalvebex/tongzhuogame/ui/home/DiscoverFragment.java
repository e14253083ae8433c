/*
 * Shows the game list through a GameCardHolder and falls back to an EmptyView on error. Dagger
 * injection supplies the bus and other services and sets presenter, and the first lazy load asks
 * it to refresh. showGames and hideLoading are the GameListView callbacks for the two outcomes.
 * Visibility changes from onResume, onPause and setUserVisibleHint reach the card holder only
 * while the empty view isn't visible, that is while games are shown.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.app.Activity;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.model.game.GameData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.home.presenter.GameListView;
import com.dalvebex.tongzhuogame.ui.home.presenter.RefreshView;
import com.dalvebex.tongzhuogame.ui.home.viewholder.GameCardHolder;
import com.dalvebex.tongzhuogame.utils.widget.EmptyView;

import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;

public class DiscoverFragment extends BaseFragment<GameListView, RefreshView> implements GameListView {

    @Inject
    EventBus eventBus;
    @Inject
    DeepLinkRouter dataManager;
    @Inject
    Resources resources;

    GameCardHolder gameCardHolder;

    @BindView(R.id.mEmptyView)
    EmptyView mEmptyView;

    private SafeActionGuard host;

    @Override
    public void hideLoading() {
        // On error the error view stays up, and its retry repeats the same setRefreshing(false)
        // call that onLazyLoad makes.
        mEmptyView.showErrorView();
        mEmptyView.setErrorRetryCallback(() -> presenter.setRefreshing(false));
    }

    @Override
    public void showGames(Map<String, GameData> games) {
        // Hiding the empty view first also turns on the visibility forwarding in onPause, onResume
        // and setUserVisibleHint.
        mEmptyView.setVisibility(View.GONE);
        gameCardHolder.setGameData(games);
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Built here because it needs the inflated root view; addViewHolder hands it to the base
        // fragment.
        gameCardHolder = new GameCardHolder(rootView);
        addViewHolder(gameCardHolder);
        mEmptyView.setOnClickListener(v -> {
            Timber.d("EmptyView click");
        });
    }

    @Override
    protected void injectDependencies() {
        DiscoverComponent component = getComponent(DiscoverComponent.class);
        component.inject(this);
        // presenter is taken from the component after inject, so it stays null until this runs;
        // setUserVisibleHint checks for that.
        presenter = component.refreshView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        presenter.setRefreshing(false);
    }

    @Override
    protected void clearHost() {
        super.clearHost();
        host = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // host stays null when the activity doesn't implement SafeActionGuard, and clearHost
        // resets it.
        if (activity instanceof SafeActionGuard) {
            host = (SafeActionGuard) activity;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (gameCardHolder != null && mEmptyView.getVisibility() != View.VISIBLE) {
            gameCardHolder.onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resumed fragment that isn't the page the user sees doesn't start its cards.
        if (getUserVisibleHint()) {  //在可见的情况下
            if (gameCardHolder != null && mEmptyView.getVisibility() != View.VISIBLE) {
                gameCardHolder.onVisible();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before the view exists; without the presenter and viewReady checks,
        // mEmptyView could still be null.
        if (presenter != null && viewReady) {
            if (isVisibleToUser) {
                if (gameCardHolder != null && mEmptyView.getVisibility() != View.VISIBLE) {
                    gameCardHolder.onVisible();
                }
            } else {
                if (gameCardHolder != null && mEmptyView.getVisibility() != View.VISIBLE) {
                    gameCardHolder.onInvisible();
                }
            }
        }
    }
}
