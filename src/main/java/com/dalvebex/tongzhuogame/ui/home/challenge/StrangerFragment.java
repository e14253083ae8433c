/*
 * A fragment that, once its view exists, places a GreetConversationFragment in its
 * mStrangerContainer. Its injected fields come from DiscoverComponent in injectDependencies, and
 * getEventBus returns the injected bus. It also declares a main-thread subscriber for
 * LoginSuccessEvent.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.gson.Gson;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.greet_conversation.GreetConversationFragment;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.login.event.LoginSuccessEvent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The strangers page of the chat tab: hosts GreetConversationFragment, the conversations of users
 * who are neither friends nor followed and whom the user has not answered.
 */
public class StrangerFragment extends BaseTZFragment {

    @Inject
    Gson gson;
    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;
    @Inject
    LocationProvider locationProvider;
    @Inject
    UserInfoApi userInfoApi;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stranger;
    }

    @Override
    protected void injectDependencies() {
        // The host must be able to supply a DiscoverComponent; until this runs, every injected
        // field is null.
        getComponent(DiscoverComponent.class).inject(this);
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onViewCreated(View view) {
        // After a configuration change the child fragment manager restores the earlier child into
        // this container. Checking first keeps the restored child instead of stacking a second one
        // on top.
        if (getChildFragmentManager().findFragmentById(R.id.mStrangerContainer) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.mStrangerContainer, new GreetConversationFragment()).commit();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
    }
}
