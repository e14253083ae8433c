/*
 * Fills an IMConversationMessagesActivity's injected state. Three base-activity values are set
 * through ActivityMembersInjector helpers, and the activity's own eventBus field is assigned
 * directly. The providers are stored when the injector is created and asked for values only when
 * injectMembers runs.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.base.ActivityMembersInjector;
import com.dalvebex.tongzhuogame.helper.TokenUtils;

import im.core.chat.client.ImNotificationManager;
import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IMConversationMessagesActivity_MembersInjector implements MembersInjector<IMConversationMessagesActivity> {
  private final Provider<TokenUtils> tokenUtilsProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ImNotificationManager> imNotificationManagerProvider;
  private final Provider<EventBus> eventBusProvider;

  public IMConversationMessagesActivity_MembersInjector(Provider<TokenUtils> tokenUtilsProvider, Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider) {
    this.tokenUtilsProvider = tokenUtilsProvider;
    this.gsonProvider = gsonProvider;
    this.imNotificationManagerProvider = imNotificationManagerProvider;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<IMConversationMessagesActivity> create(Provider<TokenUtils> tokenUtilsProvider, Provider<Gson> gsonProvider, Provider<ImNotificationManager> imNotificationManagerProvider, Provider<EventBus> eventBusProvider) {
    return new IMConversationMessagesActivity_MembersInjector(tokenUtilsProvider, gsonProvider, imNotificationManagerProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(IMConversationMessagesActivity instance) {
    // A null instance fails before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-activity values are injected first, then the subclass field below.
    ActivityMembersInjector.injectAppComponent(instance, tokenUtilsProvider);
    ActivityMembersInjector.injectGson(instance, gsonProvider);
    ActivityMembersInjector.injectImNotificationManager(instance, imNotificationManagerProvider);
    // eventBus has package access, and this injector is in the same package, so it can write the
    // field directly.
    instance.eventBus = eventBusProvider.get();
  }
}
