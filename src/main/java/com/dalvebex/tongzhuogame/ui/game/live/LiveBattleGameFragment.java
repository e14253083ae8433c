/*
 * List of games offered in a live room, one text row per game. The hosting activity supplies both
 * the injection component, through HasComponent, and LiveStartCallback. onCreate injects,
 * onCreateView subscribes to games() and adds rows, and a tapped row starts that game and closes
 * the list. Subclasses override games() to list other games with the same rows and handling.
 */
package com.dalvebex.tongzhuogame.ui.game.live;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game.GameData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.screen_live.LiveStartCallback;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;

/** The two-player games of the live room's game list; a tap starts one in the room. */
public class LiveBattleGameFragment extends Fragment {
    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;
    private Subscription loading;

    @SuppressWarnings("unchecked")
    protected ScreenLiveComponent component() {
        // The hosting activity must implement HasComponent for ScreenLiveComponent, or this cast
        // throws ClassCastException.
        return ((HasComponent<ScreenLiveComponent>) getActivity()).getComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        component().inject(this);
    }

    protected Observable<List<GameData>> games() {
        // Cast to the concrete presenter to reach its package-level games() stream; this reads the
        // stream directly rather than through loadGames, so no GameListView is attached.
        return ((LiveBattleGamePresenter) component().battleGamePresenter()).games();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.s7b_game_list, container, false);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.mList);
        // Each emitted list appends its rows after those already in the layout.
        loading = games().compose(RxUtils.rxSchedulerHelper()).subscribe(games -> {
            for (GameData game : games) {
                TextView item = (TextView) inflater.inflate(R.layout.item_game_gift, list, false);
                item.setText(game.name());
                item.setOnClickListener(v -> start(game));
                list.addView(item);
            }
        }, RxUtils.NetErrorProcessor);
        return view;
    }

    private void start(GameData game) {
        // The hosting activity must also implement LiveStartCallback; the game is started before
        // the list fragment is removed.
        LiveStartCallback callback = (LiveStartCallback) getActivity();
        callback.startGame(game);
        callback.removeGameFragment();
    }

    @Override
    public void onDestroyView() {
        // Cancels the load so rows are never added to a view that is gone.
        if (loading != null) loading.unsubscribe();
        super.onDestroyView();
    }
}
