/*
 * Supplies FeedNoticeRepo for dependency injection. Each get() asks both providers for their
 * current BriteDatabase and Gson and hands them to a new repo. No instance is cached here; any
 * scoping belongs to whatever wraps this factory.
 */
package com.dalvebex.model.feed_notice;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new FeedNoticeRepo on every get(), reading each provider at that moment.
 */
public final class FeedNoticeRepo_Factory implements Factory<FeedNoticeRepo> {
  private final Provider<BriteDatabase> briteDatabaseProvider;
  private final Provider<Gson> gsonProvider;

  public FeedNoticeRepo_Factory(Provider<BriteDatabase> briteDatabaseProvider, Provider<Gson> gsonProvider) {
    this.briteDatabaseProvider = briteDatabaseProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public FeedNoticeRepo get() {
    return new FeedNoticeRepo(briteDatabaseProvider.get(), gsonProvider.get());
  }

  public static Factory<FeedNoticeRepo> create(Provider<BriteDatabase> briteDatabaseProvider, Provider<Gson> gsonProvider) {
    return new FeedNoticeRepo_Factory(briteDatabaseProvider, gsonProvider);
  }

  /**
   * Builds a repo straight from the given objects, skipping the providers.
   */
  public static FeedNoticeRepo newFeedNoticeRepo(BriteDatabase briteDatabase, Gson gson) {
    return new FeedNoticeRepo(briteDatabase, gson);
  }
}
