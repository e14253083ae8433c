/*
 * Dialog whose rows come from a network request issued in bind, using the envelope id that
 * newInstance stores in the arguments; the confirm button is hidden.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.red_envelopes.RedEnvelopeSnatchIMInfo;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * Who snatched the red envelope and how many coins each got (RedEnvelopesApi.snatchList).
 */
public class LiveRedEnvelopSnatchListDialog extends SimpleLiveDialog {

    @Inject
    RedEnvelopesApi redEnvelopesApi;

    /**
     * Create the dialog through this method, because bind reads redEnvelopeId from the arguments
     * it sets.
     */
    public static LiveRedEnvelopSnatchListDialog newInstance(long redEnvelopeId) {
        Bundle args = new Bundle();
        args.putLong("redEnvelopeId", redEnvelopeId);
        LiveRedEnvelopSnatchListDialog dialog = new LiveRedEnvelopSnatchListDialog();
        dialog.setArguments(args);
        return dialog;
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
        setTitle(getString(R.string.live_snatch_list));
        hideConfirm();
        // Without injection the title still shows, but no rows are loaded.
        if (redEnvelopesApi == null) {
            return;
        }
        // The request is composed with the project's scheduler helper, errors go to
        // NetErrorProcessor, and the subscription is handed to addSubscription.
        addSubscription(redEnvelopesApi.snatchList(getArguments().getLong("redEnvelopeId"))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(snatches -> {
                    // An empty list adds no rows; each row formats the username and coin amount
                    // into the snatch-row string.
                    for (RedEnvelopeSnatchIMInfo snatch : snatches) {
                        addRow(getString(R.string.live_snatch_row, snatch.username(), snatch.coin_amount()), null);
                    }
                }, RxUtils.NetErrorProcessor));
    }
}
