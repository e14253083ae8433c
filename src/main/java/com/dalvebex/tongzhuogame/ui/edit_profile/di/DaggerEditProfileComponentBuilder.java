/*
 * Implements the edit-profile component. It turns the parent ApplicationComponent and two modules
 * into a graph of providers, then uses them to fill the two activities and the fragment and to
 * hand out the presenter. Builder collects the parent component and defaults the modules; build
 * passes it to the constructor, which runs initialize once. initialize first wraps the parent's
 * accessors in bridging Factories, then stacks the user-info and profile factories on top of them
 * in dependency order. Only the two presenter providers are wrapped in DoubleCheck, so presenter()
 * returns one instance per component, while the other providers do no caching here.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile.di;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileActivity;
import com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileFragment;
import com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.edit_profile.EditProfilePresenterImpl;
import com.dalvebex.tongzhuogame.ui.edit_profile.EditProfilePresenterImpl_Factory;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.edit_profile.marriage.EditMarriageActivity;
import com.dalvebex.tongzhuogame.ui.edit_profile.marriage.EditMarriageActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor_Factory;
import com.dalvebex.tongzhuogame.ui.edit_profile.mvp.EditProfilePresenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

public final class DaggerEditProfileComponentBuilder implements EditProfileComponentBuilder {
  private Provider<TokenUtils> tokenUtilsProvider;
  private Provider<Gson> gsonProvider;
  private Provider<ImNotificationManager> imNotificationManagerProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<Resources> resourcesProvider;
  private Provider<Context> contextProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<BriteDatabase> briteDatabaseProvider;
  private Provider<UserInfoApi> provideUserInfoApiProvider;
  /**
   * These four are raw-typed because their factories' element types are not named in this class;
   * this is why initialize suppresses unchecked warnings.
   */
  private Provider friendDbAccessorProvider;
  private Provider userExtraDbAccessorProvider;
  private Provider userDbAccessorProvider;
  private Provider provideSelfApiProvider;
  private Provider<UserRepo> userRepoProvider;
  private Provider<SelfInfoApi> provideSelfInfoApiProvider;
  private Provider<ProfileEditor> profileEditorProvider;
  /**
   * Both presenter providers cache; since the module returns its argument, both hold the same
   * object once resolved.
   */
  private Provider<EditProfilePresenterImpl> editProfilePresenterImplProvider;
  private Provider<EditProfilePresenter> providePresenterProvider;
  private MembersInjector<EditProfileActivity> editProfileActivityMembersInjector;
  private MembersInjector<EditProfileFragment> editProfileFragmentMembersInjector;
  private MembersInjector<EditMarriageActivity> editMarriageActivityMembersInjector;

  private DaggerEditProfileComponentBuilder(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * All wiring happens here once. A factory's create captures provider references as they stand at
   * that moment, so each provider must be assigned before the line that passes it on.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Every bridging factory below reads from this one parent component; build() has already
    // rejected a missing one.
    final ApplicationComponent app = builder.applicationComponent;
    // Each bridge asks the parent on every get() and keeps nothing. A null from the parent throws
    // a NullPointerException with this message rather than being injected.
    this.tokenUtilsProvider = new Factory<TokenUtils>() {
      @Override
      public TokenUtils get() {
        return Preconditions.checkNotNull(app.tokenUtils(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.gsonProvider = new Factory<Gson>() {
      @Override
      public Gson get() {
        return Preconditions.checkNotNull(app.gson(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.imNotificationManagerProvider = new Factory<ImNotificationManager>() {
      @Override
      public ImNotificationManager get() {
        return Preconditions.checkNotNull(app.imNotificationManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.eventBusProvider = new Factory<EventBus>() {
      @Override
      public EventBus get() {
        return Preconditions.checkNotNull(app.eventBus(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.resourcesProvider = new Factory<Resources>() {
      @Override
      public Resources get() {
        return Preconditions.checkNotNull(app.resources(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.contextProvider = new Factory<Context>() {
      @Override
      public Context get() {
        return Preconditions.checkNotNull(app.context(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.retrofitProvider = new Factory<Retrofit>() {
      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(app.retrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.briteDatabaseProvider = new Factory<BriteDatabase>() {
      @Override
      public BriteDatabase get() {
        return Preconditions.checkNotNull(app.briteDatabase(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Needs retrofitProvider, assigned just above; if the order were reversed, the factory would
    // capture null.
    this.provideUserInfoApiProvider = UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    // The friend and extra accessors are built before userDbAccessorProvider, which takes both of
    // them.
    this.friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
    this.userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
    this.userDbAccessorProvider = UserDbAccessor_Factory.create(
        briteDatabaseProvider, friendDbAccessorProvider, userExtraDbAccessorProvider, gsonProvider);
    this.provideSelfApiProvider = UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider);
    // UserRepo combines the two API providers with the three database accessors, so all five must
    // already be assigned.
    this.userRepoProvider = UserRepo_Factory.create(provideUserInfoApiProvider, userDbAccessorProvider,
        provideSelfApiProvider, friendDbAccessorProvider, userExtraDbAccessorProvider);
    // Built after userRepoProvider because the activity injector captures it.
    this.editProfileActivityMembersInjector = EditProfileActivity_MembersInjector.create(tokenUtilsProvider,
        gsonProvider, imNotificationManagerProvider, eventBusProvider, userRepoProvider);
    this.editProfileFragmentMembersInjector = EditProfileFragment_MembersInjector.create(eventBusProvider, resourcesProvider);
    // This self-info API is a separate provider from provideSelfApiProvider, though both come from
    // the same module and Retrofit.
    this.provideSelfInfoApiProvider = UserInfoModule_ProvideSelfInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.editMarriageActivityMembersInjector = EditMarriageActivity_MembersInjector.create(tokenUtilsProvider,
        gsonProvider, imNotificationManagerProvider, eventBusProvider, userRepoProvider, provideUserInfoApiProvider);
    this.profileEditorProvider = ProfileEditor_Factory.create(contextProvider, gsonProvider);
    // DoubleCheck builds the presenter on the first get() and returns that same object afterwards,
    // so the activity and fragment share one presenter per component.
    this.editProfilePresenterImplProvider = DoubleCheck.provider(EditProfilePresenterImpl_Factory.create(
        eventBusProvider, userRepoProvider, provideUserInfoApiProvider, provideSelfInfoApiProvider, profileEditorProvider));
    // A second cache over the interface binding, so presenter() keeps returning the same object.
    this.providePresenterProvider = DoubleCheck.provider(
        EditProfileModule_ProvidePresenterFactory.create(builder.editProfileModule, editProfilePresenterImplProvider));
  }

  @Override
  public void inject(EditProfileActivity activity) {
    // Each inject method delegates to the injector built in initialize, so injecting before
    // construction finishes is not possible.
    editProfileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(EditProfileFragment fragment) {
    editProfileFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(EditMarriageActivity activity) {
    editMarriageActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public EditProfilePresenter presenter() {
    // Repeated calls on this component give the same presenter; a newly built component makes
    // another one.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private EditProfileModule editProfileModule;
    private UserInfoModule userInfoModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Builder has no setters for the modules, so the default new instances are always the ones
     * used. Only the parent component is required, and a missing one throws IllegalStateException
     * naming its class.
     */
    public EditProfileComponentBuilder build() {
      if (editProfileModule == null) {
        this.editProfileModule = new EditProfileModule();
      }
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditProfileComponentBuilder(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null is rejected here, so the check in build() fires only when this setter was never
      // called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
