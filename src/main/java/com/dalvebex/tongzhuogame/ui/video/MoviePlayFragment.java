package com.dalvebex.tongzhuogame.ui.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.model.video.MovieListData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.video.di.MoviePlayComponent;
import com.dalvebex.tongzhuogame.ws.events.WebSocketConnectSuccessEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The movie's room: its cover and name. No player can be had, so nothing plays.
 */
public class MoviePlayFragment extends BaseTZFragment {

    @Inject
    EventBus eventBus;

    public static MoviePlayFragment newInstance(MovieListData movie) {
        MoviePlayFragment fragment = new MoviePlayFragment();
        Bundle args = new Bundle();
        args.putParcelable(MoviePlayActivity.EXTRA_MOVIE, movie);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_movie_play;
    }

    @Override
    protected void injectDependencies() {
        getComponent(MoviePlayComponent.class).inject(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onViewCreated(View view) {
        MovieListData movie = getArguments().getParcelable(MoviePlayActivity.EXTRA_MOVIE);
        if (movie != null) {
            ((TextView) view.findViewById(R.id.mTitleTv)).setText(movie.name());
            if (movie.cover_url() != null) {
                ((SimpleDraweeView) view.findViewById(R.id.mCover)).setImageURI(movie.cover_url());
            }
        }
    }

    /** The room's socket is up; the page has nothing to ask it for. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoketConnectSuccessEvent(WebSocketConnectSuccessEvent event) {
    }
}
