/*
 * Lets Dagger obtain ContactApi through a Factory: get() asks the Retrofit provider for an
 * instance, hands it to the module's provide method and rejects a null result. create wraps a
 * module and provider for a component, while the static proxy calls the module method directly.
 */
package com.dalvebex.model.contact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Adapts ContactApiModule.provideContactApi into a Factory. Each get() fetches Retrofit from its provider again.
 */
public final class ContactApiModule_ProvideContactApiFactory implements Factory<ContactApi> {
  private final ContactApiModule module;
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Neither argument is checked here; a null module or provider only fails on the first get().
   */
  public ContactApiModule_ProvideContactApiFactory(ContactApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContactApi get() {
    // checkNotNull throws NullPointerException with this message when the module returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNull(
        module.provideContactApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ContactApi> create(ContactApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ContactApiModule_ProvideContactApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link ContactApiModule#provideContactApi(Retrofit)}. */
  public static ContactApi proxyProvideContactApi(ContactApiModule instance, Retrofit retrofit) {
    // Skips the null check that get() applies.
    return instance.provideContactApi(retrofit);
  }
}
