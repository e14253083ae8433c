/*
 * Fills a TeenagerModeActivity's injected state. Three values go through the shared
 * ActivityMembersInjector helpers for the base activity, and the two fields this activity declares
 * are set directly. Each provider is asked once per injectMembers call, in the order listed, so a
 * provider that fails leaves the later fields unset.
 */
package com.dalvebex.tongzhuogame.ui.teenager_mode;

import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.google.gson.Gson;

import dagger.MembersInjector;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TeenagerModeActivity_MembersInjector implements MembersInjector<TeenagerModeActivity> {
    /**
     * Provides TokenUtils and feeds injectAppComponent.
     */
    private final Provider<TokenUtils> appComponentProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ImNotificationManager> imNotificationManagerProvider;
    private final Provider<SelfInfoApi> selfInfoApiProvider;
    private final Provider<EventBus> eventBusProvider;

    public TeenagerModeActivity_MembersInjector(
            Provider<TokenUtils> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<ImNotificationManager> imNotificationManagerProvider,
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<EventBus> eventBusProvider) {
        this.appComponentProvider = appComponentProvider;
        this.gsonProvider = gsonProvider;
        this.imNotificationManagerProvider = imNotificationManagerProvider;
        this.selfInfoApiProvider = selfInfoApiProvider;
        this.eventBusProvider = eventBusProvider;
    }

    /**
     * Static creator that takes the providers in constructor order.
     */
    public static MembersInjector<TeenagerModeActivity> create(
            Provider<TokenUtils> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<ImNotificationManager> imNotificationManagerProvider,
            Provider<SelfInfoApi> selfInfoApiProvider,
            Provider<EventBus> eventBusProvider) {
        return new TeenagerModeActivity_MembersInjector(appComponentProvider, gsonProvider, imNotificationManagerProvider, selfInfoApiProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(TeenagerModeActivity instance) {
        // A null activity fails before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base activity's values are set before this activity's own fields.
        ActivityMembersInjector.injectAppComponent(instance, appComponentProvider);
        ActivityMembersInjector.injectGson(instance, gsonProvider);
        ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
        // These are direct field writes, which needs package access; that is why selfInfoApi and
        // eventBus in the activity are not private.
        instance.selfInfoApi = selfInfoApiProvider.get();
        instance.eventBus = eventBusProvider.get();
    }
}
