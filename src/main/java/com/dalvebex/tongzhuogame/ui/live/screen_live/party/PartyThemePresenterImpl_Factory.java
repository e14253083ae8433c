/*
 * Builds a PartyThemePresenterImpl for the dependency graph. get() pulls a Context, ScreenLiveApi,
 * SelfInfoApi and Gson from their providers and passes them to the constructor. It then runs the
 * members injector on the new object, so member injection happens after construction. create()
 * wires the five collaborators into a factory instance, which asks each provider again on every
 * get().
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.party;

import android.content.Context;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.google.gson.Gson;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Dagger factory: every get() builds a new PartyThemePresenterImpl; the component caches it.
 */
public final class PartyThemePresenterImpl_Factory implements Factory<PartyThemePresenterImpl> {
  private final MembersInjector<PartyThemePresenterImpl> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<Gson> gsonProvider;

  public PartyThemePresenterImpl_Factory(MembersInjector<PartyThemePresenterImpl> membersInjector,
      Provider<Context> contextProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<Gson> gsonProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PartyThemePresenterImpl get() {
    // The constructor arguments come from the providers in parameter order.
    // MembersInjectors.injectMembers fills the injected members of the new instance and returns
    // it, so callers get the presenter only after it is fully injected.
    return MembersInjectors.injectMembers(membersInjector,
        new PartyThemePresenterImpl(contextProvider.get(), screenLiveApiProvider.get(), selfInfoApiProvider.get(), gsonProvider.get()));
  }

  public static Factory<PartyThemePresenterImpl> create(MembersInjector<PartyThemePresenterImpl> membersInjector,
      Provider<Context> contextProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<Gson> gsonProvider) {
    return new PartyThemePresenterImpl_Factory(membersInjector, contextProvider, screenLiveApiProvider, selfInfoApiProvider, gsonProvider);
  }
}
