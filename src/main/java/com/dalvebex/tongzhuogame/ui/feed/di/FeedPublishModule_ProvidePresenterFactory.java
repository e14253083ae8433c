/*
 * Turns FeedPublishModule.providePresenter into a provider: each get pulls the implementation from
 * its provider and passes it through the module. DaggerFeedPublishComponent wraps this factory in
 * DoubleCheck.
 */
package com.dalvebex.tongzhuogame.ui.feed.di;

import com.dalvebex.tongzhuogame.ui.feed.FeedPublishPresenterImpl;
import com.dalvebex.tongzhuogame.ui.feed.mvp.FeedPublishPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedPublishModule_ProvidePresenterFactory implements Factory<FeedPublishPresenter> {
  private final FeedPublishModule module;

  private final Provider<FeedPublishPresenterImpl> presenterProvider;

  public FeedPublishModule_ProvidePresenterFactory(FeedPublishModule module,
      Provider<FeedPublishPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FeedPublishPresenter get() {
    // Throws NullPointerException with this message if the module returns null; with the
    // implementation provider scoped, repeated calls pass back the same object.
    return Preconditions.checkNotNull(module.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeedPublishPresenter> create(FeedPublishModule module,
      Provider<FeedPublishPresenterImpl> presenterProvider) {
    return new FeedPublishModule_ProvidePresenterFactory(module, presenterProvider);
  }
}
