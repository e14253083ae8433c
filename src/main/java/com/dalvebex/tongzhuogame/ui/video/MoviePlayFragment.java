/*
 * A fragment that builds a PIVideoView in code, adds it over its layout and plays the movie from
 * its arguments. With a video URL it plays at once. Without one it fetches the movie by id and
 * plays the loaded copy if the view still exists. With no movie, nothing plays. A listener hides
 * the cover when video rendering starts and shows it again on completion. onDestroyView cancels
 * the fetch and stops playback.
 */
package com.dalvebex.tongzhuogame.ui.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.video.MovieApi;
import com.dalvebex.model.video.MovieListData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.video.di.MoviePlayComponent;
import com.dalvebex.tongzhuogame.ws.events.WebSocketConnectSuccessEvent;

import javax.inject.Inject;

import net.powerinfo.videoview.PIVideoView;
import rx.Subscription;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The movie's room: its cover and name, and the player playing its URL (loaded by its id when
 * opened from a link).
 */
public class MoviePlayFragment extends BaseTZFragment {

    /**
     * Injected from the host activity's MoviePlayComponent and returned from getEventBus.
     */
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

    private PIVideoView player;
    /**
     * Set only when the movie has to be fetched; kept so onDestroyView can cancel it.
     */
    private Subscription loading;

    @Override
    protected void onViewCreated(View view) {
        MovieListData movie = getArguments().getParcelable(MoviePlayActivity.EXTRA_MOVIE);
        // The player is added to the root view, so the layout root must be a ViewGroup or the cast
        // fails.
        player = new PIVideoView(getContext());
        ((ViewGroup) view).addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player.addPIVideoViewListener(new RenderingListener(view.findViewById(R.id.mCover)));
        // A null movie matches neither branch: the player stays idle and no title is set.
        if (movie != null && movie.video_url() != null) {
            play(view, movie);
        } else if (movie != null) {
            // opened by its id from a link: the movie is loaded first
            loading = AppLike.getInstance().appComponent().retrofit().create(MovieApi.class).getMovie(movie.id())
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(loaded -> {
                        // Uses the view that exists when the result arrives, not the one captured
                        // earlier; a null view means it is gone, and nothing plays.
                        if (getView() != null) play(getView(), loaded);
                    }, RxUtils.NetErrorProcessor);
        }
    }

    /** Shows the movie's cover and name and plays its URL. */
    private void play(View view, MovieListData movie) {
        ((TextView) view.findViewById(R.id.mTitleTv)).setText(movie.name());
        // A missing cover leaves the drawee as the layout sets it.
        if (movie.cover_url() != null) {
            ((SimpleDraweeView) view.findViewById(R.id.mCover)).setImageURI(movie.cover_url());
        }
        // A fetched movie without a URL still gets its title, but playback never starts.
        if (movie.video_url() != null) {
            player.setVideoPath(movie.video_url());
            player.start();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling first keeps a late fetch result from calling play while the view is being
        // torn down.
        if (loading != null) loading.unsubscribe();
        if (player != null) player.stopPlayback();
        super.onDestroyView();
    }

    /** The cover gives way to the picture once the video renders. */
    private static final class RenderingListener implements PIVideoView.PIVideoViewListener {
        private final View cover;

        RenderingListener(View cover) {
            this.cover = cover;
        }

        @Override
        public void onVideoRenderingStart() {
            // The cover is hidden on the first video frame; audio rendering alone leaves it shown.
            cover.setVisibility(View.GONE);
        }

        @Override
        public void onPlayerCompleted() {
            // Back to the cover when playback ends.
            cover.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAudioRenderingStart() {
        }

        @Override
        public void onBufferingStart() {
        }

        @Override
        public void onBufferingEnd() {
        }

        @Override
        public void onVideoBufferingStart() {
        }

        @Override
        public void onVideoBufferingEnd() {
        }

        @Override
        public void onBufferingUpdate(int percent) {
        }

        @Override
        public void onClosed() {
        }
    }

    /** The room's socket is up; the page has nothing to ask it for. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScoketConnectSuccessEvent(WebSocketConnectSuccessEvent event) {
    }
}
