/*
 * Lists one row per round result, with the user's name and total score. A tap passes that row's
 * user uid to the click action. setResult must come before the dialog binds, because bind builds
 * the rows from the list only once.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.party_song;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ws.messages.party_song.PartySongRoundResult;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The scores of a song-snatch round, one row a singer; a tap on a row hands its uid on.
 */
public class PartySongResultDialog extends SimpleLiveDialog {

    private final List<PartySongRoundResult> results = new ArrayList<>();
    private Action1<Long> onUserClick;

    public void setResult(List<PartySongRoundResult> roundResults, Action1<Long> onUserClick) {
        // Copies into the dialog's own list, so later changes to the caller's list do not show
        // here; null gives an empty dialog.
        results.clear();
        if (roundResults != null) {
            results.addAll(roundResults);
        }
        this.onUserClick = onUserClick;
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_song_result));
        hideConfirm();
        for (PartySongRoundResult result : results) {
            // A result with no user shows only its score, and tapping its row does nothing.
            String name = result.user() != null ? result.user().username() : "";
            addRow(name + "  " + result.total_score(), v -> {
                if (onUserClick != null && result.user() != null) {
                    onUserClick.call(result.user().uid());
                }
            });
        }
    }
}
