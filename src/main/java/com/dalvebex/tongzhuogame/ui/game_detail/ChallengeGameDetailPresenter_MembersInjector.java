/*
 * Sets the four @Inject fields of ChallengeGameDetailPresenter from Dagger providers.
 * injectMembers assigns all of them after a null check, and the static setters assign one field
 * each.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipRepo;
import com.dalvebex.tongzhuogame.ui.home.challenge.helper.ChallengeMessageHelper;
import dagger.MembersInjector;
import im.ChatMessageRepo;
import javax.inject.Provider;

public final class ChallengeGameDetailPresenter_MembersInjector implements MembersInjector<ChallengeGameDetailPresenter> {
  /**
   * There is one provider per field. The ChatMessageRepo provider is named imProviderProvider
   * after the field it fills.
   */
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<ChatMessageRepo> imProviderProvider;
  private final Provider<VipRepo> vipRepoProvider;
  private final Provider<ChallengeMessageHelper> challengeMessageHelperProvider;

  public ChallengeGameDetailPresenter_MembersInjector(Provider<UserRepo> userRepoProvider, Provider<ChatMessageRepo> imProviderProvider, Provider<VipRepo> vipRepoProvider, Provider<ChallengeMessageHelper> challengeMessageHelperProvider) {
    this.userRepoProvider = userRepoProvider;
    this.imProviderProvider = imProviderProvider;
    this.vipRepoProvider = vipRepoProvider;
    this.challengeMessageHelperProvider = challengeMessageHelperProvider;
  }

  /**
   * Factory method the component uses, equivalent to calling the constructor.
   */
  public static MembersInjector<ChallengeGameDetailPresenter> create(Provider<UserRepo> userRepoProvider, Provider<ChatMessageRepo> imProviderProvider, Provider<VipRepo> vipRepoProvider, Provider<ChallengeMessageHelper> challengeMessageHelperProvider) {
    return new ChallengeGameDetailPresenter_MembersInjector(userRepoProvider, imProviderProvider, vipRepoProvider, challengeMessageHelperProvider);
  }

  @Override
  public void injectMembers(ChallengeGameDetailPresenter instance) {
    // A null instance fails fast with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments happen in declaration order, and each calls get() on its provider.
    instance.userRepo = userRepoProvider.get();
    instance.imProvider = imProviderProvider.get();
    instance.vipRepo = vipRepoProvider.get();
    instance.challengeMessageHelper = challengeMessageHelperProvider.get();
  }

  /**
   * These single-field setters can be used when only one dependency has to be set.
   */
  public static void injectUserRepo(ChallengeGameDetailPresenter instance, Provider<UserRepo> userRepoProvider) {
    instance.userRepo = userRepoProvider.get();
  }

  public static void injectImProvider(ChallengeGameDetailPresenter instance, Provider<ChatMessageRepo> imProviderProvider) {
    instance.imProvider = imProviderProvider.get();
  }

  public static void injectVipRepo(ChallengeGameDetailPresenter instance, Provider<VipRepo> vipRepoProvider) {
    instance.vipRepo = vipRepoProvider.get();
  }

  public static void injectChallengeMessageHelper(ChallengeGameDetailPresenter instance, Provider<ChallengeMessageHelper> challengeMessageHelperProvider) {
    instance.challengeMessageHelper = challengeMessageHelperProvider.get();
  }
}
