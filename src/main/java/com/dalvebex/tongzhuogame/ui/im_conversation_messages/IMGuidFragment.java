/*
 * A guide fragment that removes itself from its fragment manager on the first tap anywhere on its
 * view.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.ConversationMessagesComponent;

import org.greenrobot.eventbus.EventBus;

/**
 * The guide shown over the first chat the user opens; a tap closes it.
 */
public class IMGuidFragment extends BaseTZFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.s10_fragment_im_guide;
    }

    @Override
    protected void injectDependencies() {
        getComponent(ConversationMessagesComponent.class).inject(this);
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onViewCreated(View view) {
        // commitAllowingStateLoss lets the removal go through even after the host has saved its
        // state, where a plain commit would throw; the removal may then be lost on restore.
        view.setOnClickListener(v -> getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss());
    }
}
