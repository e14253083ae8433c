/*
 * A confirm dialog about the PK ranking. Confirming opens the page at WebUrls.livePkUrl through
 * the injected DeepLinkRouter, and cancelling calls the listener's onPkEnded. create puts the
 * RoomInfo into the arguments, and bind sets only the title.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * The app-wide PK ranking of rooms: confirming opens its page; the listener hears when the
 * dialog ends the PK view.
 */
public class WebPkDialog extends SimpleLiveDialog {

    public interface Listener {
        void onPkEnded();
    }

    @Inject
    DeepLinkRouter deepLinkRouter;

    private Listener listener;

    public static WebPkDialog create(RoomInfo roomInfo) {
        Bundle args = new Bundle();
        args.putParcelable("roomInfo", roomInfo);
        WebPkDialog dialog = new WebPkDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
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
        setTitle(getString(R.string.web_pk_start));
    }

    @Override
    protected boolean onConfirm() {
        // Without a component the router was never injected, and confirming just returns true.
        if (deepLinkRouter != null) {
            deepLinkRouter.handleUrl(getContext(), WebUrls.livePkUrl());
        }
        return true;
    }

    @Override
    protected void onCancelClick() {
        // Only the cancel path notifies the listener; confirming never calls onPkEnded.
        if (listener != null) {
            listener.onPkEnded();
        }
    }
}
