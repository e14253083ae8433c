/*
 * Dagger members injector for TopUpActivity. It holds providers for TokenUtils, Gson and
 * ImNotificationManager, and on injectMembers hands each provider to a static helper of
 * ActivityMembersInjector.
 */
package com.dalvebex.tongzhuogame.ui.top_up;

import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.google.gson.Gson;

import dagger.MembersInjector;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

public final class TopUpActivity_MembersInjector implements MembersInjector<TopUpActivity> {
    /**
     * Despite the name, it supplies TokenUtils; DaggerTopUpComponent passes its tokenUtils factory
     * here.
     */
    private final Provider<TokenUtils> appComponentProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ImNotificationManager> imNotificationManagerProvider;

    public TopUpActivity_MembersInjector(
            Provider<TokenUtils> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<ImNotificationManager> imNotificationManagerProvider) {
        this.appComponentProvider = appComponentProvider;
        this.gsonProvider = gsonProvider;
        this.imNotificationManagerProvider = imNotificationManagerProvider;
    }

    public static MembersInjector<TopUpActivity> create(
            Provider<TokenUtils> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<ImNotificationManager> imNotificationManagerProvider) {
        return new TopUpActivity_MembersInjector(appComponentProvider, gsonProvider, imNotificationManagerProvider);
    }

    @Override
    public void injectMembers(TopUpActivity instance) {
        // A null activity fails fast with NullPointerException before any helper runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Providers are passed, not values; the three calls run in this order on every injection.
        ActivityMembersInjector.injectAppComponent(instance, appComponentProvider);
        ActivityMembersInjector.injectGson(instance, gsonProvider);
        ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    }
}
