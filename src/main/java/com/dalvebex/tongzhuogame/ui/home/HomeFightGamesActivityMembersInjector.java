/*
 * Fills HomeFightGamesActivity in two steps. First three fields are set through
 * ActivityMembersInjector's static helpers, then the activity's own package-private eventBus
 * field. Each Provider is held once and asked again every time injectMembers runs. create is a
 * static shortcut for the constructor.
 */
package com.dalvebex.tongzhuogame.ui.home;

import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.google.gson.Gson;

import dagger.MembersInjector;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class HomeFightGamesActivityMembersInjector implements MembersInjector<HomeFightGamesActivity> {
    /**
     * Goes to injectAppComponent below, not to a field of the same name.
     */
    private final Provider<TokenUtils> appComponentProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ImNotificationManager> imNotificationManagerProvider;
    private final Provider<EventBus> eventBusProvider;

    public HomeFightGamesActivityMembersInjector(
            Provider<TokenUtils> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<ImNotificationManager> imNotificationManagerProvider,
            Provider<EventBus> eventBusProvider) {
        this.appComponentProvider = appComponentProvider;
        this.gsonProvider = gsonProvider;
        this.imNotificationManagerProvider = imNotificationManagerProvider;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<HomeFightGamesActivity> create(
            Provider<TokenUtils> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<ImNotificationManager> imNotificationManagerProvider,
            Provider<EventBus> eventBusProvider) {
        return new HomeFightGamesActivityMembersInjector(appComponentProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider);
    }

    @Override
    public void injectMembers(HomeFightGamesActivity instance) {
        // Null is rejected before any helper runs, so nothing is left half-injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The helpers receive the Providers themselves rather than values, so each helper decides
        // when get() is called.
        ActivityMembersInjector.injectAppComponent(instance, appComponentProvider);
        ActivityMembersInjector.injectGson(instance, gsonProvider);
        ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
        // The activity's own field is set last, after the fields the helpers cover.
        instance.eventBus = eventBusProvider.get();
    }
}
