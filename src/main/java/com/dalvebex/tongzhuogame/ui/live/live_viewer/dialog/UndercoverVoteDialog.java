/*
 * Offers one row per candidate for the undercover vote. A tap sends that candidate's uid and the
 * room id through screenLiveApi.voteUndercover. setCandidates must be called before the view is
 * bound, because bind reads the map only once. The "stage" string in the reply picks which room
 * message goes out with the reply, and the dialog then closes.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatPresenterImpl;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The vote of the undercover game: one row a player the user may vote for; a tap votes
 * (ScreenLiveApi.voteUndercover) and tells the room how the vote stands ("undercover_voting"), who is
 * out ("undercover_result") or who won ("undercover_end").
 */
public class UndercoverVoteDialog extends SimpleLiveDialog {

    @Inject
    ScreenLiveApi screenLiveApi;

    private long roomId;
    /**
     * A LinkedHashMap keeps the rows in the order the caller's map iterated. setCandidates
     * replaces its contents by copying the entries rather than keeping the caller's map.
     */
    private final Map<Long, String> candidates = new LinkedHashMap<>();

    public void setCandidates(long roomId, Map<Long, String> candidates) {
        this.roomId = roomId;
        this.candidates.clear();
        this.candidates.putAll(candidates);
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_undercover_vote));
        hideConfirm();
        for (Map.Entry<Long, String> candidate : candidates.entrySet()) {
            addRow(candidate.getValue(), v -> vote(candidate.getKey()));
        }
    }

    private void vote(long uid) {
        addSubscription(screenLiveApi.voteUndercover(roomId, uid)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(vote -> {
                    // Stage "voting" sends "undercover_voting", "end" sends "undercover_end", and
                    // any other value sends "undercover_result".
                    String stage = vote.get("stage").getAsString();
                    VoiceChatPresenterImpl.tellRoom(roomId, "voting".equals(stage) ? "undercover_voting"
                            : "end".equals(stage) ? "undercover_end" : "undercover_result", vote);
                    dismissSafely();
                }, RxUtils.NetErrorProcessor));
    }
}
