/*
 * Wraps PartyModule.provideVoiceChatPresenter as a Dagger Factory. get() requests a
 * VoiceChatPresenterImpl from the stored provider, returns what the module method gives back for
 * it, and raises a NullPointerException on null. create() is just a static form of the
 * constructor.
 */
package com.dalvebex.tongzhuogame.ui.live.di;

import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.VoiceChatPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PartyModule_ProvideVoiceChatPresenterFactory implements Factory<VoiceChatPresenter> {
  private final PartyModule module;
  private final Provider<VoiceChatPresenterImpl> presenterProvider;

  public PartyModule_ProvideVoiceChatPresenterFactory(PartyModule module, Provider<VoiceChatPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public VoiceChatPresenter get() {
    // Each call goes back to the provider, so whether callers share a presenter depends on the
    // binding of VoiceChatPresenterImpl.
    return Preconditions.checkNotNull(module.provideVoiceChatPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VoiceChatPresenter> create(PartyModule module, Provider<VoiceChatPresenterImpl> presenterProvider) {
    return new PartyModule_ProvideVoiceChatPresenterFactory(module, presenterProvider);
  }
}
