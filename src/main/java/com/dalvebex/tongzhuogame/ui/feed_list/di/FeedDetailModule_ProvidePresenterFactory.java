/*
 * Supplies FeedDetailPresenter by taking a FeedDetailPresenterImpl from the given provider and
 * passing it through FeedDetailModule.providePresenter on every get(). It caches nothing itself,
 * and DaggerFeedDetailComponent wraps it in DoubleCheck to keep one presenter per component.
 */
package com.dalvebex.tongzhuogame.ui.feed_list.di;

import com.dalvebex.tongzhuogame.ui.feed_list.FeedDetailPresenterImpl;
import com.dalvebex.tongzhuogame.ui.feed_list.mvp.FeedDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FeedDetailModule_ProvidePresenterFactory implements Factory<FeedDetailPresenter> {
  private final FeedDetailModule module;

  private final Provider<FeedDetailPresenterImpl> presenterProvider;

  public FeedDetailModule_ProvidePresenterFactory(FeedDetailModule module,
      Provider<FeedDetailPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public FeedDetailPresenter get() {
    // A null from providePresenter throws a NullPointerException with this message instead of
    // being passed on.
    return Preconditions.checkNotNull(module.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory each call, and presenterProvider.get() is not invoked until get() is
   * called on that factory.
   */
  public static Factory<FeedDetailPresenter> create(FeedDetailModule module,
      Provider<FeedDetailPresenterImpl> presenterProvider) {
    return new FeedDetailModule_ProvidePresenterFactory(module, presenterProvider);
  }
}
