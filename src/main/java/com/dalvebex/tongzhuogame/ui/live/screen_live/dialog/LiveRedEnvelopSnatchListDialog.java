package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import android.view.View;

import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * Who snatched the red envelope; the API has no endpoint for the list.
 */
public class LiveRedEnvelopSnatchListDialog extends SimpleLiveDialog {

    @Inject
    RedEnvelopesApi redEnvelopesApi;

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
    }
}
