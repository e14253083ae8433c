/*
 * An activity that builds a MoviePlayComponent and exposes it through getComponent. On first
 * creation it adds MoviePlayFragment over the content area with the movie passed in the intent.
 */
package com.dalvebex.tongzhuogame.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.model.video.MovieListData;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.video.di.DaggerMoviePlayComponent;
import com.dalvebex.tongzhuogame.ui.video.di.MoviePlayComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts MoviePlayFragment for the movie in the extras.
 */
public class MoviePlayActivity extends BaseTZActivity implements HasComponent<MoviePlayComponent> {

    /**
     * Key used both for this intent extra and for the fragment's argument.
     */
    static final String EXTRA_MOVIE = "movie";

    private MoviePlayComponent component;

    public static Intent newIntent(Context context, MovieListData movie) {
        // MovieListData travels as a Parcelable; getParcelableExtra reads it back in onCreate.
        return new Intent(context, MoviePlayActivity.class).putExtra(EXTRA_MOVIE, movie);
    }

    @Override
    protected void initComponent() {
        // Not injected here; MoviePlayFragment injects itself from it.
        component = DaggerMoviePlayComponent.builder().applicationComponent(getApplicationComponent()).build();
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    public MoviePlayComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            safeCommit(getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    MoviePlayFragment.newInstance(getIntent().getParcelableExtra(EXTRA_MOVIE)), "MoviePlayFragment"));
        }
    }
}
