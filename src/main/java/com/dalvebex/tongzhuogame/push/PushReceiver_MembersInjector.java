/*
 * Fills the @Inject fields of PushReceiver from seven Providers, one per field, as a Dagger
 * MembersInjector. The providers are fixed at construction, and each injectMembers call asks every
 * provider for a value again. Whether receivers share instances therefore depends on how the
 * providers are scoped.
 */
package com.dalvebex.tongzhuogame.push;

import android.content.res.Resources;

import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.google.gson.Gson;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PushReceiver_MembersInjector implements MembersInjector<PushReceiver> {
  private final Provider<Gson> gsonProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<ChatMessageRepo> imProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<Resources> resourcesProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;

  public PushReceiver_MembersInjector(Provider<Gson> gsonProvider, Provider<EventBus> eventBusProvider,
      Provider<UserRepo> userRepoProvider, Provider<ChatMessageRepo> imProvider,
      Provider<SelfInfoApi> selfInfoApiProvider, Provider<Resources> resourcesProvider,
      Provider<GameInfoRepo> gameInfoRepoProvider) {
    this.gsonProvider = gsonProvider;
    this.eventBusProvider = eventBusProvider;
    this.userRepoProvider = userRepoProvider;
    this.imProvider = imProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.resourcesProvider = resourcesProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<PushReceiver> create(Provider<Gson> gsonProvider,
      Provider<EventBus> eventBusProvider, Provider<UserRepo> userRepoProvider,
      Provider<ChatMessageRepo> imProvider, Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<Resources> resourcesProvider, Provider<GameInfoRepo> gameInfoRepoProvider) {
    return new PushReceiver_MembersInjector(gsonProvider, eventBusProvider, userRepoProvider, imProvider,
        selfInfoApiProvider, resourcesProvider, gameInfoRepoProvider);
  }

  @Override
  public void injectMembers(PushReceiver instance) {
    // A null receiver fails at once with a NullPointerException, before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes work because the fields are package-private and this class is in
    // PushReceiver's package.
    instance.gson = gsonProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.userRepo = userRepoProvider.get();
    // The receiver's field named imProvider holds a ChatMessageRepo. The Provider of the same name
    // belongs to this class.
    instance.imProvider = imProvider.get();
    instance.selfInfoApi = selfInfoApiProvider.get();
    instance.resources = resourcesProvider.get();
    instance.gameInfoRepo = gameInfoRepoProvider.get();
  }
}
