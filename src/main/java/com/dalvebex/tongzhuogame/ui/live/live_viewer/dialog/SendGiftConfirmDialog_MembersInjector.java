/*
 * Fills a SendGiftConfirmDialog's SelfInfoApi and LiveGiftInfoRepo fields from two Dagger
 * providers held since construction. create is a static shortcut to the constructor, and
 * injectMembers takes one value from each provider per call.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import com.dalvebex.model.gift.LiveGiftInfoRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of SendGiftConfirmDialog.
 */
public final class SendGiftConfirmDialog_MembersInjector implements MembersInjector<SendGiftConfirmDialog> {
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider;

  public SendGiftConfirmDialog_MembersInjector(Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider) {
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.liveGiftInfoRepoProvider = liveGiftInfoRepoProvider;
  }

  public static MembersInjector<SendGiftConfirmDialog> create(Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<LiveGiftInfoRepo> liveGiftInfoRepoProvider) {
    return new SendGiftConfirmDialog_MembersInjector(selfInfoApiProvider, liveGiftInfoRepoProvider);
  }

  @Override
  public void injectMembers(SendGiftConfirmDialog instance) {
    // A null dialog throws a NullPointerException here, before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, which is what lets this class, in the same package, write
    // them directly.
    instance.selfInfoApi = selfInfoApiProvider.get();
    instance.liveGiftInfoRepo = liveGiftInfoRepoProvider.get();
  }
}
