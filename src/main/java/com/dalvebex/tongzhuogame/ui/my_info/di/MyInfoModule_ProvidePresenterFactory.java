/*
 * Adapts MyInfoModule.providePresenter to a Dagger Factory. get takes a presenter from the given
 * provider, passes it through the module and rejects a null result.
 */
package com.dalvebex.tongzhuogame.ui.my_info.di;

import com.dalvebex.tongzhuogame.ui.my_info.MyInfoPresenter;
import com.dalvebex.tongzhuogame.ui.my_info.contract.MyInfoView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyInfoModule_ProvidePresenterFactory implements Factory<MyInfoView> {
  private final MyInfoModule module;

  private final Provider<MyInfoPresenter> presenterProvider;

  public MyInfoModule_ProvidePresenterFactory(MyInfoModule module, Provider<MyInfoPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MyInfoView get() {
    // No scoping is applied here; the component wraps this factory in DoubleCheck to keep a single
    // instance.
    return Preconditions.checkNotNull(module.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyInfoView> create(MyInfoModule module, Provider<MyInfoPresenter> presenterProvider) {
    return new MyInfoModule_ProvidePresenterFactory(module, presenterProvider);
  }
}
