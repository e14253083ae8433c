/*
 * Sets the four injected fields of a GameDialog from providers given at construction. Dagger
 * creates it through create and calls injectMembers once for each dialog. Every call asks each
 * provider again, so the provider's scope decides whether the same object is shared between
 * dialogs.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.game;

import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import com.google.gson.Gson;

import im.ChatMessageRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameDialog_MembersInjector implements MembersInjector<GameDialog> {
  private final Provider<Gson> gsonProvider;
  private final Provider<ChatMessageRepo> imRepoProvider;
  private final Provider<GameInfoRepo> gameInfoRepoProvider;
  private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;

  public GameDialog_MembersInjector(Provider<Gson> gsonProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider) {
    this.gsonProvider = gsonProvider;
    this.imRepoProvider = imRepoProvider;
    this.gameInfoRepoProvider = gameInfoRepoProvider;
    this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
  }

  public static MembersInjector<GameDialog> create(Provider<Gson> gsonProvider, Provider<ChatMessageRepo> imRepoProvider, Provider<GameInfoRepo> gameInfoRepoProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider) {
    return new GameDialog_MembersInjector(gsonProvider, imRepoProvider, gameInfoRepoProvider, thirdPartyGameRepoProvider);
  }

  @Override
  public void injectMembers(GameDialog instance) {
    // A null dialog is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order, one provider call each.
    instance.gson = gsonProvider.get();
    instance.imRepo = imRepoProvider.get();
    instance.gameInfoRepo = gameInfoRepoProvider.get();
    instance.thirdPartyGameRepo = thirdPartyGameRepoProvider.get();
  }
}
