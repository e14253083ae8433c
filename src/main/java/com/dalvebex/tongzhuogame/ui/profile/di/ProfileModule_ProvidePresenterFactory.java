/*
 * Supplies the ProfilePresenter binding. Each get() takes a ProfilePresenterImpl from its
 * provider, passes it to the module's providePresenter, and returns whatever that method gives
 * back.
 */
package com.dalvebex.tongzhuogame.ui.profile.di;

import com.dalvebex.tongzhuogame.ui.profile.ProfilePresenterImpl;
import com.dalvebex.tongzhuogame.ui.profile.contract.ProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvidePresenterFactory implements Factory<ProfilePresenter> {
  private final ProfileModule module;

  private final Provider<ProfilePresenterImpl> profilePresenterProvider;

  public ProfileModule_ProvidePresenterFactory(ProfileModule module,
      Provider<ProfilePresenterImpl> profilePresenterProvider) {
    this.module = module;
    this.profilePresenterProvider = profilePresenterProvider;
  }

  @Override
  public ProfilePresenter get() {
    // If providePresenter returns null, this throws NullPointerException with the message below
    // instead of handing null on.
    return Preconditions.checkNotNull(module.providePresenter(profilePresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Does the same as the constructor but returns the object typed as Factory<ProfilePresenter>.
   */
  public static Factory<ProfilePresenter> create(ProfileModule module,
      Provider<ProfilePresenterImpl> profilePresenterProvider) {
    return new ProfileModule_ProvidePresenterFactory(module, profilePresenterProvider);
  }
}
