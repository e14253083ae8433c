/*
 * Dagger factory for EmoticonRepo. Each get() asks the accessor provider and the SelfInfoApi
 * provider for a value and builds a new repo from them, so this factory caches nothing.
 * newEmoticonRepo does the same from values already in hand.
 */
package com.dalvebex.model.emoticon;

import com.dalvebex.model.user_info.SelfInfoApi;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new EmoticonRepo on every get(), reading each provider at that moment.
 */
public final class EmoticonRepo_Factory implements Factory<EmoticonRepo> {
  private final Provider<EmoticonDbAccessor> emoticonDbAccessorProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;

  public EmoticonRepo_Factory(Provider<EmoticonDbAccessor> emoticonDbAccessorProvider, Provider<SelfInfoApi> selfInfoApiProvider) {
    this.emoticonDbAccessorProvider = emoticonDbAccessorProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
  }

  @Override
  public EmoticonRepo get() {
    // The accessor is obtained before the API, so that provider's own construction happens first.
    return new EmoticonRepo(emoticonDbAccessorProvider.get(), selfInfoApiProvider.get());
  }

  public static Factory<EmoticonRepo> create(Provider<EmoticonDbAccessor> emoticonDbAccessorProvider, Provider<SelfInfoApi> selfInfoApiProvider) {
    return new EmoticonRepo_Factory(emoticonDbAccessorProvider, selfInfoApiProvider);
  }

  /**
   * Builds a repo directly from the given values, with no provider lookup and no null check.
   */
  public static EmoticonRepo newEmoticonRepo(EmoticonDbAccessor emoticonDbAccessor, SelfInfoApi selfInfoApi) {
    return new EmoticonRepo(emoticonDbAccessor, selfInfoApi);
  }
}
