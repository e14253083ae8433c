/*
 * Live-room game list with a switch between two child lists: LiveBattleGameFragment for two-player
 * games and LiveSoloGameFragment for single-player ones. The title line names the list shown and
 * the text line acts as the toggle, naming the other list. onCreate injects from the hosting
 * activity's ScreenLiveComponent before the view is built.
 */
package com.dalvebex.tongzhuogame.ui.game.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/** The live room's game list: two-player games, or single-player ones. */
public class LiveGameFragment extends Fragment {
    @Inject
    EventBus eventBus;

    public static LiveGameFragment newInstance(boolean admin) {
        LiveGameFragment fragment = new LiveGameFragment();
        Bundle args = new Bundle();
        args.putBoolean("admin", admin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HasComponent<ScreenLiveComponent>) getActivity()).getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.s7b_simple_screen, container, false);
        // After recreation the child manager has restored the earlier child, so the labels follow
        // it rather than assuming the battle list.
        boolean restoredSolo = getChildFragmentManager().findFragmentById(R.id.content_view) instanceof LiveSoloGameFragment;
        ((TextView) view.findViewById(R.id.mTitle)).setText(restoredSolo ? R.string.live_game_solo : R.string.live_game_battle);
        TextView toggle = (TextView) view.findViewById(R.id.mText);
        toggle.setText(restoredSolo ? R.string.live_game_battle : R.string.live_game_solo);
        toggle.setOnClickListener(v -> {
            // Reads the current child at tap time; for example, with the solo list shown, solo is
            // true, so the title becomes battle, the toggle becomes solo and a new battle list
            // replaces the solo one.
            boolean solo = getChildFragmentManager().findFragmentById(R.id.content_view) instanceof LiveSoloGameFragment;
            ((TextView) view.findViewById(R.id.mTitle)).setText(solo ? R.string.live_game_battle : R.string.live_game_solo);
            toggle.setText(solo ? R.string.live_game_solo : R.string.live_game_battle);
            show(solo ? new LiveBattleGameFragment() : new LiveSoloGameFragment());
        });
        // Only on a fresh start; on recreation the restored child stays.
        if (savedInstanceState == null) show(new LiveBattleGameFragment());
        return view;
    }

    private void show(Fragment fragment) {
        // replace leaves one child list in content_view at a time.
        getChildFragmentManager().beginTransaction().replace(R.id.content_view, fragment).commit();
    }
}
