package com.dalvebex.tongzhuogame.ui.feed;

import android.content.Context;

import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class FeedPublishPresenterImpl_Factory implements Factory<FeedPublishPresenterImpl> {
  private final Provider<EventBus> eventBusProvider;
  private final Provider<FeedApi> feedApiProvider;
  private final Provider<ProfileEditor> profileEditorProvider;
  private final Provider<Context> contextProvider;

  public FeedPublishPresenterImpl_Factory(Provider<EventBus> eventBusProvider, Provider<FeedApi> feedApiProvider,
      Provider<ProfileEditor> profileEditorProvider, Provider<Context> contextProvider) {
    this.eventBusProvider = eventBusProvider;
    this.feedApiProvider = feedApiProvider;
    this.profileEditorProvider = profileEditorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeedPublishPresenterImpl get() {
    return new FeedPublishPresenterImpl(eventBusProvider.get(), feedApiProvider.get(), profileEditorProvider.get(),
        contextProvider.get());
  }

  public static Factory<FeedPublishPresenterImpl> create(Provider<EventBus> eventBusProvider,
      Provider<FeedApi> feedApiProvider, Provider<ProfileEditor> profileEditorProvider,
      Provider<Context> contextProvider) {
    return new FeedPublishPresenterImpl_Factory(eventBusProvider, feedApiProvider, profileEditorProvider,
        contextProvider);
  }
}
