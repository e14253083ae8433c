/*
 * Shows a list of games in a RecyclerView and reacts to taps; subclasses supply the detail type
 * and start the load. initView builds the adapter and then calls loadGames, whose presenter later
 * answers through showGames or showLoadFailed. A tap is turned into a position in the adapter's
 * items and passed to openGame, which either launches the game at once or opens its detail page.
 */
package com.dalvebex.tongzhuogame.ui.all_games;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.model.game.GameData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.all_games.contract.GameListView;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;
import com.dalvebex.tongzhuogame.ui.home.adapter.SimpleListAdapter;
import com.dalvebex.tongzhuogame.ui.play_game.util.GameLauncher;

import java.util.List;

/**
 * A list of games (the subclass loads them); a tap opens the game's detail page, or starts a game
 * that opens directly.
 */
public abstract class GameListFragment<P extends MvpPresenter<GameListView>> extends BaseFragment<GameListView, P>
        implements GameListView {

    private SimpleListAdapter<GameData> adapter;
    private View mEmptyView;

    /** The detail type the games open with: "single" or "double". */
    protected abstract String detailType();

    protected abstract void loadGames();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    protected void initView(View view) {
        mEmptyView = view.findViewById(R.id.mEmptyView);
        RecyclerView list = view.findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The click lambda finds the tapped game's position with indexOf, which returns the first
        // equal item. It reads the adapter field only at tap time, after the field is assigned.
        adapter = new SimpleListAdapter<>(GameData::name, GameData::id, game -> openGame(null, list,
                adapter.getItems().indexOf(game)));
        list.setAdapter(adapter);
        // Runs last so that the adapter and the empty view already exist when the result arrives.
        loadGames();
    }

    @Override
    public void showGames(List<GameData> games) {
        adapter.setItems(games);
        mEmptyView.setVisibility(games.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoadFailed() {
        // Leaves the current items in place; only the empty view is shown.
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void openGame(BaseQuickAdapter quickAdapter, View view, int position) {
        GameData game = adapter.getItems().get(position);
        // open_directly is a nullable Boolean, and null counts as false. A game opened directly
        // starts in "single" mode for the "single" detail type and in "double_match" mode for any
        // other type, e.g. "double".
        if (game.open_directly() != null && game.open_directly()) {
            // the detail lists no game opened directly: it starts as the detail starts its games
            GameLauncher.with(this).setGameInfo(game.mapInfo(), "single".equals(detailType()) ? "single" : "double_match", 0L).start();
        } else {
            startActivity(GameDetailActivity.newIntent(getContext(), detailType(), game.id()));
        }
    }
}
