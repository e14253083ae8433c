/*
 * Declares the Dagger component that fills WebSocketService's injected fields from
 * ApplicationComponent.
 */
package com.dalvebex.tongzhuogame.ws;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;

import dagger.Component;

/**
 * This component is only responsible for injecting WebSocketService.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {UserInfoModule.class, VipApiModule.class})
public interface WSComponent {

    // The implementation assigns mGson, mBus, mNetUtils and mOkHttpClient; the service calls this
    // from its own onCreate.
    void inject(WebSocketService webSocketService);

}
