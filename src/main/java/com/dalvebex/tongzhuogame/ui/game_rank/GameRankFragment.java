/*
 * Once the view exists, requests the ranking for the game id in its arguments and writes it into
 * the inherited text view, one line per entry. The request is held in loading, which onDestroyView
 * cancels, and show still returns early when the fragment is no longer added.
 */
package com.dalvebex.tongzhuogame.ui.game_rank;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game.GameApi;
import com.dalvebex.model.game_live.PkRankData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.game.SimpleGameFragment;

import java.util.List;

import rx.Subscription;

/** The ranking of the game named by its arguments, as the server ranks it: place, user, score. */
public class GameRankFragment extends SimpleGameFragment {
    static final String ARG_GAME_ID = "game_id";

    private Subscription loading;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loading = AppLike.getInstance().appComponent().retrofit().create(GameApi.class)
                .getGameRank(getArguments().getString(ARG_GAME_ID))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(this::show, RxUtils.NetErrorProcessor);
    }

    @Override
    public void onDestroyView() {
        if (loading != null) loading.unsubscribe();
        super.onDestroyView();
    }

    private void show(List<PkRankData> ranks) {
        if (!isAdded()) {
            return;
        }
        StringBuilder rows = new StringBuilder();
        // Each row is game_rank_row filled with the place (index plus one), the username and the
        // score, and every row but the first is preceded by a newline, so two entries give two
        // lines numbered 1 and 2.
        for (int i = 0; i < ranks.size(); i++) {
            rows.append(i == 0 ? "" : "\n").append(getString(R.string.game_rank_row, i + 1,
                    ranks.get(i).user().username(), ranks.get(i).score()));
        }
        // An empty list shows game_rank_empty instead of blank text.
        textView.setText(ranks.isEmpty() ? getString(R.string.game_rank_empty) : rows);
    }
}
