/*
 * Builds a dialog with a numeric coin input and one selectable row per envelope count, and tracks
 * the chosen count. On confirm it checks the coins against the count and sends the request. When
 * the send succeeds, it passes the result to the parent fragment if that fragment is a
 * RedEnvelopeDetailView, then dismisses itself.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.utils.net.RetrofitUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.screen_live.RedEnvelopeDetailView;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpSucEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sending a red envelope to the room: its coins (typed) shared by the count picked in the rows,
 * paid from the sender's coins (RedEnvelopesApi.send). The envelope sent is shown by the room
 * fragment that opened the dialog (a RedEnvelopeDetailView).
 */
public class LiveSendRedEnvelopesFragment extends SimpleLiveDialog {

    /**
     * The envelope counts offered, one row each; the first is the default.
     */
    private static final int[] COUNTS = {1, 5, 10};

    @Inject
    RedEnvelopesApi redEnvelopesApi;
    @Inject
    EventBus eventBus;
    @Inject
    SelfInfoApi selfInfoApi;

    private int count = COUNTS[0];
    /**
     * Row views that match COUNTS by index, filled in bind.
     */
    private final TextView[] countRows = new TextView[COUNTS.length];

    /**
     * bind and onConfirm read roomId from the arguments this method sets.
     */
    public static LiveSendRedEnvelopesFragment newInstance(long roomId, boolean screenLive) {
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        args.putBoolean("screenLive", screenLive);
        LiveSendRedEnvelopesFragment fragment = new LiveSendRedEnvelopesFragment();
        fragment.setArguments(args);
        return fragment;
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
        setTitle(getString(R.string.live_red_envelope_send));
        showInput(getString(R.string.live_red_envelope_coins_hint), null).setInputType(InputType.TYPE_CLASS_NUMBER);
        for (int i = 0; i < COUNTS.length; i++) {
            int chosen = COUNTS[i];
            // chosen is a per-iteration copy, so each row's click picks its own count.
            countRows[i] = addRow(null, v -> pickCount(chosen));
        }
        // Marks the default count's row once all rows exist.
        pickCount(count);
    }

    /**
     * Stores the count and relabels every row, using the chosen label for the match: picking 5
     * gives rows 1 and 10 the plain label and row 5 the chosen label.
     */
    private void pickCount(int chosen) {
        count = chosen;
        for (int i = 0; i < COUNTS.length; i++) {
            countRows[i].setText(getString(COUNTS[i] == count ? R.string.live_red_envelope_count_chosen
                    : R.string.live_red_envelope_count, COUNTS[i]));
        }
    }

    @Override
    protected boolean onConfirm() {
        int coins;
        try {
            // Empty input, non-numeric input and numbers outside int range all become 0.
            coins = Integer.parseInt(inputText());
        } catch (NumberFormatException e) {
            coins = 0;
        }
        // Requires at least one coin per envelope: 3 coins with count 5 is rejected, while 10
        // coins with count 5 is sent.
        if (coins < count) {
            ToastUtils.showWarning(R.string.live_red_envelope_invalid);
            return false;
        }
        addSubscription(redEnvelopesApi.send(getArguments().getLong("roomId"), coins, count)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(detail -> {
                    if (getParentFragment() instanceof RedEnvelopeDetailView) {
                        ((RedEnvelopeDetailView) getParentFragment()).showRedEnvelopeDetail(detail);
                    }
                    dismissSafely();
                }, error -> {
                    RxUtils.NetErrorProcessor.call(error);
                    // After the general error handling, error code 40201 also shows the
                    // not-enough-coins warning.
                    if (RetrofitUtils.getErrorCode(error) == 40201) {
                        ToastUtils.showWarning(R.string.im_tips_gold_not_enough);
                    }
                }));
        return false;
    }

    @Subscribe
    public void onTopUpSuc(TopUpSucEvent event) {
    }
}
