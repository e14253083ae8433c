/*
 * Sets the SelfInfoApi and BackPackGiftRepo fields of a GiftTabFragment from two providers. Dagger
 * creates it through create and calls injectMembers for each fragment, asking both providers again
 * each time.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.gift;

import com.dalvebex.model.gift.BackPackGiftRepo;
import com.dalvebex.model.user_info.SelfInfoApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftTabFragment_MembersInjector implements MembersInjector<GiftTabFragment> {
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<BackPackGiftRepo> backPackGiftRepoProvider;

  public GiftTabFragment_MembersInjector(Provider<SelfInfoApi> selfInfoApiProvider, Provider<BackPackGiftRepo> backPackGiftRepoProvider) {
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.backPackGiftRepoProvider = backPackGiftRepoProvider;
  }

  public static MembersInjector<GiftTabFragment> create(Provider<SelfInfoApi> selfInfoApiProvider, Provider<BackPackGiftRepo> backPackGiftRepoProvider) {
    return new GiftTabFragment_MembersInjector(selfInfoApiProvider, backPackGiftRepoProvider);
  }

  @Override
  public void injectMembers(GiftTabFragment instance) {
    // Rejects a null fragment before assigning anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.selfInfoApi = selfInfoApiProvider.get();
    instance.backPackGiftRepo = backPackGiftRepoProvider.get();
  }
}
