/*
 * Fills the seven injected fields of a ChatIMListFragment. The providers are stored by the
 * constructor or the static create factory. Each injectMembers call asks every provider once, in
 * declaration order, and assigns the result directly to the matching package-visible field.
 */
package com.dalvebex.tongzhuogame.ui.live.chat_im;

import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.ColorfulNameRepo;
import com.dalvebex.model.vip.VipRepo;
import com.dalvebex.tongzhuogame.ui.home.challenge.helper.ChallengeMessageHelper;
import dagger.MembersInjector;
import im.ChatMessageRepo;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Sets the injected fields of ChatIMListFragment.
 */
public final class ChatIMListFragment_MembersInjector implements MembersInjector<ChatIMListFragment> {
  /**
   * Supplies the fragment's imProvider field; the fragment skips loading in onViewCreated when
   * that field was never set.
   */
  private final Provider<ChatMessageRepo> imProviderProvider;
  private final Provider<GroupRepo> groupRepoProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<ChallengeMessageHelper> challengeHelperProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<ColorfulNameRepo> colorfulNameRepoProvider;
  private final Provider<VipRepo> vipRepoProvider;

  /**
   * Stores the providers only; no dependency is obtained until injectMembers runs.
   */
  public ChatIMListFragment_MembersInjector(Provider<ChatMessageRepo> imProviderProvider,
      Provider<GroupRepo> groupRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<ChallengeMessageHelper> challengeHelperProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ColorfulNameRepo> colorfulNameRepoProvider,
      Provider<VipRepo> vipRepoProvider) {
    this.imProviderProvider = imProviderProvider;
    this.groupRepoProvider = groupRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.challengeHelperProvider = challengeHelperProvider;
    this.eventBusProvider = eventBusProvider;
    this.colorfulNameRepoProvider = colorfulNameRepoProvider;
    this.vipRepoProvider = vipRepoProvider;
  }

  /**
   * Static factory equivalent to the constructor, typed as the MembersInjector interface.
   */
  public static MembersInjector<ChatIMListFragment> create(Provider<ChatMessageRepo> imProviderProvider,
      Provider<GroupRepo> groupRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<ChallengeMessageHelper> challengeHelperProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ColorfulNameRepo> colorfulNameRepoProvider,
      Provider<VipRepo> vipRepoProvider) {
    return new ChatIMListFragment_MembersInjector(imProviderProvider, groupRepoProvider, userRepoProvider, challengeHelperProvider, eventBusProvider, colorfulNameRepoProvider, vipRepoProvider);
  }

  @Override
  public void injectMembers(ChatIMListFragment instance) {
    // A null fragment throws before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get happens on every injection; whether the same instance comes back depends on the
    // provider's binding, which is not decided here.
    instance.imProvider = imProviderProvider.get();
    instance.groupRepo = groupRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
    instance.challengeHelper = challengeHelperProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.colorfulNameRepo = colorfulNameRepoProvider.get();
    // A provider that throws leaves the fields before it assigned and the fields after it null.
    instance.vipRepo = vipRepoProvider.get();
  }
}
