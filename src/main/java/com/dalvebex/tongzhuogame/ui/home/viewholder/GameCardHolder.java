/*
 * Shows a set of games as a vertical list inside one view holder. The constructor wires the
 * holder's RecyclerView to a SimpleListAdapter, and setGameData later replaces the adapter's items
 * with the values of a map.
 */
package com.dalvebex.tongzhuogame.ui.home.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.model.game.GameData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.game_detail.GameDetailActivity;
import com.dalvebex.tongzhuogame.ui.home.adapter.SimpleListAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * The discover page's game cards; a tap opens the game's detail page.
 */
public class GameCardHolder extends BaseViewHolder2 {

    private final SimpleListAdapter<GameData> adapter;

    public GameCardHolder(View root) {
        super(root);
        RecyclerView list = root.findViewById(R.id.mGameList);
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        // The adapter is given a function for each item's name, one for its id, and a tap action
        // that starts GameDetailActivity with "single" and the tapped game's id.
        adapter = new SimpleListAdapter<>(GameData::name, GameData::id, game -> root.getContext()
                .startActivity(GameDetailActivity.newIntent(root.getContext(), "single", game.id())));
        list.setAdapter(adapter);
    }

    public void setGameData(Map<String, GameData> games) {
        // The map's values are copied into a new list in the map's iteration order. An empty map
        // clears the list, and a null map throws NullPointerException at values().
        adapter.setItems(new ArrayList<>(games.values()));
    }

    /** The cards have no animation of their own to start or stop. */
    public void onVisible() {
    }

    public void onInvisible() {
    }
}
