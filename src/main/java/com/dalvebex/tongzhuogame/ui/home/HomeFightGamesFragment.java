/*
 * Lists the two-player games in a RecyclerView and reports a pick back through the bus. initView
 * asks the presenter for the games, and showGames and showLoadFailed update the list and the empty
 * view. A click goes to presenter.onGameClicked. openGame posts the chosen game's mapInfo() as a
 * GameSelectEvent and finishes the hosting activity.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.model.game.GameData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.all_games.contract.GameListView;
import com.dalvebex.tongzhuogame.ui.home.adapter.SimpleListAdapter;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.home.injection.HomeGameContract;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The two-player games of the street; the picked game goes out as a GameSelectEvent and the
 * screen closes.
 */
public class HomeFightGamesFragment extends BaseFragment<GameListView, HomeGameContract> implements GameListView {

    /**
     * Used here only to post; getEventBus returns null.
     */
    @Inject
    EventBus eventBus;

    private SimpleListAdapter<GameData> adapter;
    private View mEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void injectDependencies() {
        DiscoverComponent component = getComponent(DiscoverComponent.class);
        component.inject(this);
        presenter = component.homeGamesView();
    }

    @Override
    protected void initView(View view) {
        mEmptyView = view.findViewById(R.id.mEmptyView);
        RecyclerView list = view.findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SimpleListAdapter<>(GameData::name, GameData::id,
                game -> presenter.onGameClicked(game, null, list, adapter.getItems().indexOf(game)));
        list.setAdapter(adapter);
        // The false flag is handed to the presenter's loader unchanged.
        presenter.loadDoubleGames(false);
    }

    @Override
    public void showGames(List<GameData> games) {
        adapter.setItems(games);
        // An empty list shows the empty view in place of the list.
        mEmptyView.setVisibility(games.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadFailed() {
        // A failed load shows the same empty view as an empty result, and items already in the
        // adapter are left alone.
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openGame(BaseQuickAdapter quickAdapter, View view, int position) {
        // position indexes this adapter's current items, so it must come from this same adapter.
        eventBus.post(new GameSelectEvent(adapter.getItems().get(position).mapInfo()));
        // The activity closes right after the post, so the pick leaves only through the event.
        getActivity().finish();
    }
}
