/*
 * An activity that fetches the movie list once in onCreate and shows it in a RecyclerView, each
 * row labeled with the movie's name. Tapping a row opens MoviePlayActivity for that movie. The
 * empty view shows when the list is empty or the request fails.
 */
package com.dalvebex.tongzhuogame.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.video.MovieApi;
import com.dalvebex.model.video.MovieListData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.home.adapter.SimpleListAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * The movie rooms, as the server lists them; a movie opens its room, where it plays.
 */
public class MovieListActivity extends BaseTZActivity {

    public static Intent newIntent(Context context) {
        return new Intent(context, MovieListActivity.class);
    }

    @Override
    protected void initComponent() {
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_simple_list);
        View empty = findViewById(R.id.mEmptyView);
        RecyclerView list = findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        SimpleListAdapter<MovieListData> adapter = new SimpleListAdapter<>(MovieListData::name,
                movie -> null, movie -> startActivity(MoviePlayActivity.newIntent(this, movie)));
        list.setAdapter(adapter);
        // A new MovieApi is created on each onCreate, and the subscription is handed to
        // addSubscription.
        addSubscription(getApplicationComponent().retrofit().create(MovieApi.class).getMovies()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(movies -> {
                    adapter.setItems(movies);
                    empty.setVisibility(movies.isEmpty() ? View.VISIBLE : View.GONE);
                }, e -> {
                    RxUtils.NetErrorProcessor.call(e);
                    // On error the adapter is left untouched, which at first means no items, and
                    // the empty view shows.
                    empty.setVisibility(View.VISIBLE);
                }));
    }
}
