package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpSucEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sending a red envelope to the room: its coins. The API has no red envelope endpoint, so it is
 * not sent.
 */
public class LiveSendRedEnvelopesFragment extends SimpleLiveDialog {

    @Inject
    RedEnvelopesApi redEnvelopesApi;
    @Inject
    EventBus eventBus;
    @Inject
    SelfInfoApi selfInfoApi;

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
    }

    @Subscribe
    public void onTopUpSuc(TopUpSucEvent event) {
    }
}
