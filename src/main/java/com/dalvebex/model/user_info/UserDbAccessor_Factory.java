/*
 * Dagger factory that builds a UserDbAccessor from four providers, reading each provider only when
 * get runs.
 */
package com.dalvebex.model.user_info;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDbAccessor_Factory implements Factory<UserDbAccessor> {
  private final Provider<BriteDatabase> briteDatabaseProvider;

  private final Provider<FriendDbAccessor> friendDbAccessorProvider;

  private final Provider<UserExtraDbAccessor> userExtraDbAccessorProvider;

  private final Provider<Gson> gsonProvider;

  public UserDbAccessor_Factory(
      Provider<BriteDatabase> briteDatabaseProvider,
      Provider<FriendDbAccessor> friendDbAccessorProvider,
      Provider<UserExtraDbAccessor> userExtraDbAccessorProvider,
      Provider<Gson> gsonProvider) {
    this.briteDatabaseProvider = briteDatabaseProvider;
    this.friendDbAccessorProvider = friendDbAccessorProvider;
    this.userExtraDbAccessorProvider = userExtraDbAccessorProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Calls every provider on each invocation and returns a new UserDbAccessor, so repeated calls
   * build separate accessors unless something outside caches them.
   */
  @Override
  public UserDbAccessor get() {
    return new UserDbAccessor(
        briteDatabaseProvider.get(),
        friendDbAccessorProvider.get(),
        userExtraDbAccessorProvider.get(),
        gsonProvider.get());
  }

  /**
   * Only wraps the four providers; none of them is read until get is called.
   */
  public static Factory<UserDbAccessor> create(
      Provider<BriteDatabase> briteDatabaseProvider,
      Provider<FriendDbAccessor> friendDbAccessorProvider,
      Provider<UserExtraDbAccessor> userExtraDbAccessorProvider,
      Provider<Gson> gsonProvider) {
    return new UserDbAccessor_Factory(
        briteDatabaseProvider, friendDbAccessorProvider,userExtraDbAccessorProvider, gsonProvider);
  }

  /**
   * Builds directly from instances; the two Object parameters are cast, so anything other than the
   * matching accessor type throws ClassCastException here.
   */
  public static UserDbAccessor newUserDbAccessor(
          BriteDatabase briteDatabase, Object friendDbAccessor, Object userExtraDbAccessor, Gson gson) {
    return new UserDbAccessor(briteDatabase, (FriendDbAccessor) friendDbAccessor, (UserExtraDbAccessor) userExtraDbAccessor, gson);
  }
}
