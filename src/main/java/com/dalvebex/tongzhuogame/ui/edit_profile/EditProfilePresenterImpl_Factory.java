/*
 * Builds an EditProfilePresenterImpl from five providers for the edit-profile component. The
 * component wires the providers once through create, and get() later resolves each one and passes
 * the results to the constructor in the same order. This factory keeps no instance between calls.
 * The component wraps it in DoubleCheck, which is what makes the presenter a single object per
 * component.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile;

import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class EditProfilePresenterImpl_Factory implements Factory<EditProfilePresenterImpl> {
  /**
   * The providers are held in the constructor's argument order: event bus, user repo, user-info
   * API, self-info API, editor.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<UserInfoApi> userInfoApiProvider;
  private final Provider<SelfInfoApi> selfInfoApiProvider;
  private final Provider<ProfileEditor> profileEditorProvider;

  public EditProfilePresenterImpl_Factory(Provider<EventBus> eventBusProvider, Provider<UserRepo> userRepoProvider,
      Provider<UserInfoApi> userInfoApiProvider, Provider<SelfInfoApi> selfInfoApiProvider,
      Provider<ProfileEditor> profileEditorProvider) {
    this.eventBusProvider = eventBusProvider;
    this.userRepoProvider = userRepoProvider;
    this.userInfoApiProvider = userInfoApiProvider;
    this.selfInfoApiProvider = selfInfoApiProvider;
    this.profileEditorProvider = profileEditorProvider;
  }

  @Override
  public EditProfilePresenterImpl get() {
    // Each call makes a new presenter and calls get() on every provider at this moment, so
    // dependencies are resolved when the presenter is built, not when the factory is created.
    return new EditProfilePresenterImpl(eventBusProvider.get(), userRepoProvider.get(), userInfoApiProvider.get(),
        selfInfoApiProvider.get(), profileEditorProvider.get());
  }

  public static Factory<EditProfilePresenterImpl> create(Provider<EventBus> eventBusProvider,
      Provider<UserRepo> userRepoProvider, Provider<UserInfoApi> userInfoApiProvider,
      Provider<SelfInfoApi> selfInfoApiProvider, Provider<ProfileEditor> profileEditorProvider) {
    // Static entry used by DaggerEditProfileComponentBuilder.initialize; it only stores the
    // provider references, so those providers must already be assigned when it is called.
    return new EditProfilePresenterImpl_Factory(eventBusProvider, userRepoProvider, userInfoApiProvider,
        selfInfoApiProvider, profileEditorProvider);
  }
}
