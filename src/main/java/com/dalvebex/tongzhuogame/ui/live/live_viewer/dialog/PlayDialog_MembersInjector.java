/*
 * Sets the PropInfoRepo and SelfInfoApi fields of a PlayDialog from Dagger providers. The
 * constructor or create keeps both providers, and each injectMembers call takes one value from
 * each and writes it straight into the package-visible fields.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import com.dalvebex.model.prop.PropInfoRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of PlayDialog.
 */
public final class PlayDialog_MembersInjector implements MembersInjector<PlayDialog> {
  private final Provider<PropInfoRepo> propInfoRepoProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;

  public PlayDialog_MembersInjector(Provider<PropInfoRepo> propInfoRepoProvider,
      Provider<SelfInfoApi> selfInfoApiProvider) {
    this.propInfoRepoProvider = propInfoRepoProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
  }

  public static MembersInjector<PlayDialog> create(Provider<PropInfoRepo> propInfoRepoProvider,
      Provider<SelfInfoApi> selfInfoApiProvider) {
    return new PlayDialog_MembersInjector(propInfoRepoProvider, selfInfoApiProvider);
  }

  @Override
  public void injectMembers(PlayDialog instance) {
    // Null is rejected before any provider is read, so a bad call leaves no partly filled state.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.propInfoRepo = propInfoRepoProvider.get();
    instance.selfInfoApi = selfInfoApiProvider.get();
  }
}
