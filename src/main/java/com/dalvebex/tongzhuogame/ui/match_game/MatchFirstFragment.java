package com.dalvebex.tongzhuogame.ui.match_game;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameFragment;
import com.dalvebex.tongzhuogame.ui.home.dialog.FilterEvent;
import com.dalvebex.tongzhuogame.ui.match_game.event.MatchTimesEvent;

import org.greenrobot.eventbus.Subscribe;

/** The first matching page: who is looked for, and how many matches are left today. */
public class MatchFirstFragment extends SimpleGameFragment {
    private int matches;

    @Subscribe
    public void onFilterEvent(FilterEvent event) {
        show();
    }

    @Subscribe
    public void onMatchTimesEvent(MatchTimesEvent event) {
        matches++;
        show();
    }

    private void show() {
        if (textView != null) textView.post(() -> textView.setText(getString(R.string.match_times, matches)));
    }
}
