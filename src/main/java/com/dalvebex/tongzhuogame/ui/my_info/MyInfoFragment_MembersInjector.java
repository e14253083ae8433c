/*
 * Fills four fields of a MyInfoFragment through Dagger's MembersInjector interface, each field
 * from its own javax.inject Provider. injectMembers assigns all four in one pass and calls get()
 * once per field. Each static inject method does one of those same assignments alone, with the
 * provider passed in per call instead of held in a field.
 */
package com.dalvebex.tongzhuogame.ui.my_info;

import android.content.res.Resources;

import com.dalvebex.model.home_meet.MeetApi;

import dagger.MembersInjector;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class MyInfoFragment_MembersInjector implements MembersInjector<MyInfoFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ChatMessageRepo> chatMessageRepoProvider;

  private final Provider<MeetApi> meetApiProvider;

  public MyInfoFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<Resources> resourcesProvider, Provider<ChatMessageRepo> chatMessageRepoProvider,
      Provider<MeetApi> meetApiProvider) {
    this.eventBusProvider = eventBusProvider;
    this.resourcesProvider = resourcesProvider;
    this.chatMessageRepoProvider = chatMessageRepoProvider;
    this.meetApiProvider = meetApiProvider;
  }

  public static MembersInjector<MyInfoFragment> create(
      Provider<EventBus> eventBusProvider, Provider<Resources> resourcesProvider,
      Provider<ChatMessageRepo> chatMessageRepoProvider, Provider<MeetApi> meetApiProvider) {
    return new MyInfoFragment_MembersInjector(eventBusProvider, resourcesProvider, chatMessageRepoProvider, meetApiProvider);
  }

  @Override
  public void injectMembers(MyInfoFragment instance) {
    // A null fragment fails here, before any provider's get() runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventBus = eventBusProvider.get();
    instance.resources = resourcesProvider.get();
    // The ChatMessageRepo is stored in the field named unreadCounter. injectUnreadCounter below
    // writes the same field.
    instance.unreadCounter = chatMessageRepoProvider.get();
    instance.meetApi = meetApiProvider.get();
  }

  /**
   * Each static method mirrors one line of injectMembers but has no null check. By Java's
   * evaluation order, a null instance throws NullPointerException only after the provider's get()
   * has already run.
   */
  public static void injectEventBus(MyInfoFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectResources(MyInfoFragment instance,
      Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }

  public static void injectUnreadCounter(MyInfoFragment instance, Provider<ChatMessageRepo> chatMessageRepoProvider) {
    instance.unreadCounter = chatMessageRepoProvider.get();
  }

  public static void injectMeetApi(MyInfoFragment instance, Provider<MeetApi> meetApiProvider) {
    instance.meetApi = meetApiProvider.get();
  }
}
