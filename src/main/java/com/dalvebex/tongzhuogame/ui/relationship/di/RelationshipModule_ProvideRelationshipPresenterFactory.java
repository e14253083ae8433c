/*
 * Supplies RelationshipPresenter. Each get() takes a RelationshipPresenterImpl from the provider,
 * passes it through the module's provideRelationshipPresenter, and returns it, so a new presenter
 * comes out whenever the provider makes one.
 */
package com.dalvebex.tongzhuogame.ui.relationship.di;

import com.dalvebex.tongzhuogame.ui.relationship.RelationshipPresenterImpl;
import com.dalvebex.tongzhuogame.ui.relationship.mvp.contract.RelationshipPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RelationshipModule_ProvideRelationshipPresenterFactory implements Factory<RelationshipPresenter> {
  private final RelationshipModule module;

  private final Provider<RelationshipPresenterImpl> presenterProvider;

  public RelationshipModule_ProvideRelationshipPresenterFactory(RelationshipModule module,
      Provider<RelationshipPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RelationshipPresenter get() {
    // The module returns its argument, so this check fails only if the provider returned null. It
    // then throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRelationshipPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RelationshipPresenter> create(RelationshipModule module,
      Provider<RelationshipPresenterImpl> presenterProvider) {
    return new RelationshipModule_ProvideRelationshipPresenterFactory(module, presenterProvider);
  }
}
