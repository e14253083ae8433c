package com.dalvebex.tongzhuogame.ui.edit_profile.di;

import com.dalvebex.tongzhuogame.ui.edit_profile.EditProfilePresenterImpl;
import com.dalvebex.tongzhuogame.ui.edit_profile.mvp.EditProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Invokes EditProfileModule.providePresenter for the component. get() fetches an
 * EditProfilePresenterImpl from its provider on every call and passes it through the module
 * method. Caching is not done here; the component adds it with DoubleCheck.
 */
public final class EditProfileModule_ProvidePresenterFactory implements Factory<EditProfilePresenter> {
  private final EditProfileModule module;

  private final Provider<EditProfilePresenterImpl> presenterProvider;

  public EditProfileModule_ProvidePresenterFactory(EditProfileModule module,
      Provider<EditProfilePresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public EditProfilePresenter get() {
    // A null from the module method throws a NullPointerException with this message. Because
    // providePresenter returns its argument, this happens only if the impl provider itself gave
    // null.
    return Preconditions.checkNotNull(module.providePresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditProfilePresenter> create(EditProfileModule module,
      Provider<EditProfilePresenterImpl> presenterProvider) {
    return new EditProfileModule_ProvidePresenterFactory(module, presenterProvider);
  }
}
