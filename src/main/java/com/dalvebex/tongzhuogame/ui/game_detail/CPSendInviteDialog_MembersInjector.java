/*
 * Fills CPSendInviteDialog's two @Inject fields from Dagger providers, either both at once in
 * injectMembers or one at a time through the static setters.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import com.dalvebex.model.collaboration.CollaborationApi;
import dagger.MembersInjector;
import im.ChatMessageRepo;
import javax.inject.Provider;

public final class CPSendInviteDialog_MembersInjector implements MembersInjector<CPSendInviteDialog> {
  /**
   * The provider of ChatMessageRepo carries the name imProviderProvider because the field it fills
   * is named imProvider.
   */
  private final Provider<CollaborationApi> collaborationApiProvider;
  private final Provider<ChatMessageRepo> imProviderProvider;

  public CPSendInviteDialog_MembersInjector(Provider<CollaborationApi> collaborationApiProvider, Provider<ChatMessageRepo> imProviderProvider) {
    this.collaborationApiProvider = collaborationApiProvider;
    this.imProviderProvider = imProviderProvider;
  }

  public static MembersInjector<CPSendInviteDialog> create(Provider<CollaborationApi> collaborationApiProvider, Provider<ChatMessageRepo> imProviderProvider) {
    return new CPSendInviteDialog_MembersInjector(collaborationApiProvider, imProviderProvider);
  }

  @Override
  public void injectMembers(CPSendInviteDialog instance) {
    // Null is rejected before any assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are reassigned on every call with a fresh get().
    instance.collaborationApi = collaborationApiProvider.get();
    instance.imProvider = imProviderProvider.get();
  }

  /**
   * This static setter assigns a single field so other injectors can reuse it.
   */
  public static void injectCollaborationApi(CPSendInviteDialog instance, Provider<CollaborationApi> collaborationApiProvider) {
    instance.collaborationApi = collaborationApiProvider.get();
  }

  public static void injectImProvider(CPSendInviteDialog instance, Provider<ChatMessageRepo> imProviderProvider) {
    instance.imProvider = imProviderProvider.get();
  }
}
