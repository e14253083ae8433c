/*
 * Builds DouDiZhuPresenterImpl for Dagger. get constructs a new presenter from the API, the
 * repository and the IM repo its providers supply, then runs the members injector on it. A fresh
 * presenter comes back on every call, and create only wraps the four arguments in a factory.
 */
package com.dalvebex.tongzhuogame.ui.play_dou_di_zhu;

import com.dalvebex.model.game.doudizhu.DouDiZhuApi;
import com.dalvebex.model.game.third_party.ThirdPartyGameRepo;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import im.ChatMessageRepo;
import javax.inject.Provider;

public final class DouDiZhuPresenterImpl_Factory implements Factory<DouDiZhuPresenterImpl> {
  private final MembersInjector<DouDiZhuPresenterImpl> membersInjector;
  private final Provider<DouDiZhuApi> douDiZhuApiProvider;
  private final Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider;
  private final Provider<ChatMessageRepo> imProviderProvider;

  /**
   * Providers are stored, not called, so no dependency is built until get.
   */
  public DouDiZhuPresenterImpl_Factory(MembersInjector<DouDiZhuPresenterImpl> membersInjector, Provider<DouDiZhuApi> douDiZhuApiProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider, Provider<ChatMessageRepo> imProviderProvider) {
    this.membersInjector = membersInjector;
    this.douDiZhuApiProvider = douDiZhuApiProvider;
    this.thirdPartyGameRepoProvider = thirdPartyGameRepoProvider;
    this.imProviderProvider = imProviderProvider;
  }

  @Override
  public DouDiZhuPresenterImpl get() {
    // Construction comes first and members injection second, so any @Inject fields are set on a
    // fully constructed object.
    return MembersInjectors.injectMembers(membersInjector, new DouDiZhuPresenterImpl(douDiZhuApiProvider.get(), thirdPartyGameRepoProvider.get(), imProviderProvider.get()));
  }

  public static Factory<DouDiZhuPresenterImpl> create(MembersInjector<DouDiZhuPresenterImpl> membersInjector, Provider<DouDiZhuApi> douDiZhuApiProvider, Provider<ThirdPartyGameRepo> thirdPartyGameRepoProvider, Provider<ChatMessageRepo> imProviderProvider) {
    return new DouDiZhuPresenterImpl_Factory(membersInjector, douDiZhuApiProvider, thirdPartyGameRepoProvider, imProviderProvider);
  }
}
