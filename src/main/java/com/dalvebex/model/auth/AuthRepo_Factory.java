/*
 * Dagger factory that builds a new AuthRepo on every get(), taking a TokenApi from the provider
 * each time; nothing is cached.
 */
package com.dalvebex.model.auth;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepo_Factory implements Factory<AuthRepo> {
  private final Provider<TokenApi> tokenApiProvider;

  public AuthRepo_Factory(Provider<TokenApi> tokenApiProvider) {
    this.tokenApiProvider = tokenApiProvider;
  }

  @Override
  public AuthRepo get() {
    return new AuthRepo(tokenApiProvider.get());
  }

  public static Factory<AuthRepo> create(Provider<TokenApi> tokenApiProvider) {
    return new AuthRepo_Factory(tokenApiProvider);
  }

  /**
   * Takes an Object and casts it, so any argument that is not a TokenApi fails with
   * ClassCastException right here.
   */
  public static AuthRepo newAuthRepo(Object tokenApi) {
    return new AuthRepo((TokenApi) tokenApi);
  }
}
