/*
 * Shows the voice prompt text and listens on the EventBus while open. It registers in initView and
 * unregisters in release, and any MotionEventHolder whose event is an up or a cancel closes the
 * dialog.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import android.view.MotionEvent;
import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.home.event.MotionEventHolder;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shown while the user holds the voice button; it closes when the finger lifts.
 */
public class SendVoiceDialog extends SimpleTextDialog {

    @Inject
    EventBus eventBus;

    @Override
    protected void injectDependencies() {
        getComponent(DiscoverComponent.class).inject(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTitle.setText(R.string.send_voice_title);
        mContent.setText(R.string.send_voice_content);
        // Registering requires eventBus to be injected already. The matching unregister in release
        // is what stops the bus from holding this dialog and delivering events to it after it
        // closes.
        eventBus.register(this);
    }

    @Override
    protected void release() {
        eventBus.unregister(this);
    }

    /**
     * Runs on the main thread because it dismisses a fragment; down and move actions leave the
     * dialog open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceInputEvent(MotionEventHolder holder) {
        int action = holder.getEvent().getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Unlike a plain dismiss, this does not throw if the host has already saved its state.
            dismissAllowingStateLoss();
        }
    }
}
