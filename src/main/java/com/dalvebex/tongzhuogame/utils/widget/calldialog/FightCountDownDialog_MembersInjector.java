/*
 * Fills the gameInfoRepo field of a FightCountDownDialog from a provider whenever injectMembers is
 * called with that dialog.
 */
package com.dalvebex.tongzhuogame.utils.widget.calldialog;

import com.dalvebex.model.game.GameInfoRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FightCountDownDialog_MembersInjector implements MembersInjector<FightCountDownDialog> {
  private final Provider<GameInfoRepo> gameInfoRepoProvider;

  public FightCountDownDialog_MembersInjector(Provider<GameInfoRepo> gameInfoRepoProvider) {
    this.gameInfoRepoProvider = gameInfoRepoProvider;
  }

  public static MembersInjector<FightCountDownDialog> create(Provider<GameInfoRepo> gameInfoRepoProvider) {
    return new FightCountDownDialog_MembersInjector(gameInfoRepoProvider);
  }

  @Override
  public void injectMembers(FightCountDownDialog instance) {
    // A null dialog fails here with a clear message rather than at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether dialogs share one repo depends on the
    // provider.
    instance.gameInfoRepo = gameInfoRepoProvider.get();
  }
}
