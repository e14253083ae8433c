/*
 * Fills a LoginActivity's injected fields from seven providers given at creation. The first three
 * go to members of the base activity through ActivityMembersInjector, and the last four are set
 * directly on the activity's own fields.
 */
package com.dalvebex.tongzhuogame.ui.login;

import com.dalvebex.model.auth.AuthRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.google.gson.Gson;

import dagger.MembersInjector;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    /**
     * Provider of TokenUtils, passed to ActivityMembersInjector.injectAppComponent as it stands.
     */
    private final Provider<TokenUtils> appComponentProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<ImNotificationManager> imNotificationManagerProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<AuthRepo> authRepoProvider;
    private final Provider<UserRepo> userRepoProvider;
    private final Provider<ChatMessageRepo> chatMessageRepoProvider;

    public LoginActivity_MembersInjector(
            Provider<TokenUtils> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<ImNotificationManager> imNotificationManagerProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AuthRepo> authRepoProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider) {
        this.appComponentProvider = appComponentProvider;
        this.gsonProvider = gsonProvider;
        this.imNotificationManagerProvider = imNotificationManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.authRepoProvider = authRepoProvider;
        this.userRepoProvider = userRepoProvider;
        this.chatMessageRepoProvider = chatMessageRepoProvider;
    }

    /**
     * Static factory that only wraps the constructor; arguments keep the same order.
     */
    public static MembersInjector<LoginActivity> create(
            Provider<TokenUtils> appComponentProvider,
            Provider<Gson> gsonProvider,
            Provider<ImNotificationManager> imNotificationManagerProvider,
            Provider<EventBus> eventBusProvider,
            Provider<AuthRepo> authRepoProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<ChatMessageRepo> chatMessageRepoProvider) {
        return new LoginActivity_MembersInjector(appComponentProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider, authRepoProvider, userRepoProvider, chatMessageRepoProvider);
    }

    @Override
    public void injectMembers(LoginActivity instance) {
        // A null activity fails at once with this message, before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class members are filled first, then the activity's own fields.
        ActivityMembersInjector.injectAppComponent(instance, appComponentProvider);
        ActivityMembersInjector.injectGson(instance, gsonProvider);
        ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
        // Each get() is called once per injection; whether instances are shared is up to each
        // provider.
        instance.eventBus = eventBusProvider.get();
        instance.authRepo = authRepoProvider.get();
        instance.userRepo = userRepoProvider.get();
        instance.chatMessageRepo = chatMessageRepoProvider.get();
    }
}
