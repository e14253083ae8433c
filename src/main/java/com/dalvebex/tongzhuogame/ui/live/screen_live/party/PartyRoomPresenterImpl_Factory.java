/*
 * Builds a new PartyRoomPresenterImpl on every get(). It reads the Context, ScreenLiveApi and Gson
 * providers and calls the injectable constructor with them. It then runs the result through the
 * given MembersInjector by way of MembersInjectors.injectMembers and returns what that yields.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.party;

import android.content.Context;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.google.gson.Gson;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

/**
 * Dagger factory: every get() builds a new PartyRoomPresenterImpl; the component caches it.
 */
public final class PartyRoomPresenterImpl_Factory implements Factory<PartyRoomPresenterImpl> {
  private final MembersInjector<PartyRoomPresenterImpl> membersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ScreenLiveApi> screenLiveApiProvider;
  private final Provider<Gson> gsonProvider;

  public PartyRoomPresenterImpl_Factory(MembersInjector<PartyRoomPresenterImpl> membersInjector,
      Provider<Context> contextProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<Gson> gsonProvider) {
    this.membersInjector = membersInjector;
    this.contextProvider = contextProvider;
    this.screenLiveApiProvider = screenLiveApiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PartyRoomPresenterImpl get() {
    // Constructor arguments are taken in the constructor's order: context, then API, then Gson.
    // Member injection can only follow, because it needs the finished instance.
    return MembersInjectors.injectMembers(membersInjector,
        new PartyRoomPresenterImpl(contextProvider.get(), screenLiveApiProvider.get(), gsonProvider.get()));
  }

  /**
   * A static twin of the constructor, with the same four parameters in the same order.
   */
  public static Factory<PartyRoomPresenterImpl> create(MembersInjector<PartyRoomPresenterImpl> membersInjector,
      Provider<Context> contextProvider,
      Provider<ScreenLiveApi> screenLiveApiProvider,
      Provider<Gson> gsonProvider) {
    return new PartyRoomPresenterImpl_Factory(membersInjector, contextProvider, screenLiveApiProvider, gsonProvider);
  }
}
