/*
 * Implements RelationshipComponent by chaining providers. Three adapters fetch Gson, Retrofit and
 * the database from the ApplicationComponent, and module and class factories are stacked on them
 * up to FriendRepo and FollowRepo. The private constructor runs initialize once, assigning
 * providers in dependency order, and the two accessors only call get() on the finished chain.
 * Instances come from Builder.build, which requires the application component and creates default
 * UserInfoModule and VipApiModule objects.
 */
package com.dalvebex.tongzhuogame.ui.relationship.di;

import com.google.gson.Gson;
import com.squareup.sqlbrite.BriteDatabase;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.FollowRepo_Factory;
import com.dalvebex.model.user_info.FollowingDbAccessor_Factory;
import com.dalvebex.model.user_info.FriendDbAccessor_Factory;
import com.dalvebex.model.user_info.FriendRepo;
import com.dalvebex.model.user_info.FriendRepo_Factory;
import com.dalvebex.model.user_info.UserDbAccessor_Factory;
import com.dalvebex.model.user_info.UserExtraDbAccessor_Factory;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.user_info.UserInfoModule_ProvideFollowingApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideFriendInfoApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideSelfApiFactory;
import com.dalvebex.model.user_info.UserInfoModule_ProvideUserInfoApiFactory;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.UserRepo_Factory;
import com.dalvebex.model.vip.VipApi;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.model.vip.VipApiModule_ProvideVipApiFactory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerRelationshipComponent implements RelationshipComponent {
  /**
   * initialize assigns every field from the constructor, so no accessor can see a null provider.
   */
  private Provider<Gson> gsonProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<BriteDatabase> briteDatabaseProvider;
  private Provider<UserInfoApi> provideUserInfoApiProvider;
  private Provider friendDbAccessorProvider;
  private Provider userExtraDbAccessorProvider;
  private Provider userDbAccessorProvider;
  private Provider provideSelfApiProvider;
  private Provider<UserRepo> userRepoProvider;
  private Provider<VipApi> provideVipApiProvider;
  private Provider provideFriendInfoApiProvider;
  private Provider<FriendRepo> friendRepoProvider;
  private Provider provideFollowingApiProvider;
  private Provider followingDbAccessorProvider;
  private Provider<FollowRepo> followRepoProvider;

  private DaggerRelationshipComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The anonymous factories below capture this reference and call it on every get(), so nothing
    // taken from the application component is cached here.
    final ApplicationComponent app = builder.applicationComponent;
    this.gsonProvider = new Factory<Gson>() {
      @Override
      public Gson get() {
        // A null from the application component throws NullPointerException with this message.
        return Preconditions.checkNotNull(app.gson(), "Cannot return null from a non-@Nullable component method");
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
    // Each create call captures the provider objects passed to it, so an assignment may use only
    // providers assigned above it; reordering would pass a null in. For example,
    // userDbAccessorProvider needs the friend and user-extra accessor providers assigned on the
    // two lines before it.
    this.provideUserInfoApiProvider = UserInfoModule_ProvideUserInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.friendDbAccessorProvider = FriendDbAccessor_Factory.create(briteDatabaseProvider);
    this.userExtraDbAccessorProvider = UserExtraDbAccessor_Factory.create(briteDatabaseProvider);
    this.userDbAccessorProvider = UserDbAccessor_Factory.create(
        briteDatabaseProvider, friendDbAccessorProvider, userExtraDbAccessorProvider, gsonProvider);
    this.provideSelfApiProvider = UserInfoModule_ProvideSelfApiFactory.create(builder.userInfoModule, retrofitProvider);
    // The user repository takes five providers, all built above: the user info API, the user
    // accessor, the self API, and the friend and user-extra accessors.
    this.userRepoProvider = UserRepo_Factory.create(provideUserInfoApiProvider, userDbAccessorProvider,
        provideSelfApiProvider, friendDbAccessorProvider, userExtraDbAccessorProvider);
    this.provideVipApiProvider = VipApiModule_ProvideVipApiFactory.create(builder.vipApiModule, retrofitProvider);
    this.provideFriendInfoApiProvider = UserInfoModule_ProvideFriendInfoApiFactory.create(builder.userInfoModule, retrofitProvider);
    // FriendRepo and FollowRepo share the user accessor, user-extra accessor, user repository and
    // VIP API providers. They differ only in their own API and database accessor.
    this.friendRepoProvider = FriendRepo_Factory.create(provideFriendInfoApiProvider, friendDbAccessorProvider,
        userDbAccessorProvider, userExtraDbAccessorProvider, userRepoProvider, provideVipApiProvider);
    this.provideFollowingApiProvider = UserInfoModule_ProvideFollowingApiFactory.create(builder.userInfoModule, retrofitProvider);
    this.followingDbAccessorProvider = FollowingDbAccessor_Factory.create(briteDatabaseProvider);
    this.followRepoProvider = FollowRepo_Factory.create(provideFollowingApiProvider, followingDbAccessorProvider,
        userDbAccessorProvider, userExtraDbAccessorProvider, userRepoProvider, provideVipApiProvider);
  }

  /**
   * Both accessors delegate to get() on every call and hold no instance themselves.
   */
  @Override
  public FriendRepo friendRepo() {
    return friendRepoProvider.get();
  }

  @Override
  public FollowRepo followRepo() {
    return followRepoProvider.get();
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;
    private VipApiModule vipApiModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Unset modules get new default instances, and this builder has no setter for either module,
     * so the defaults are always used. A missing application component throws
     * IllegalStateException naming that interface.
     */
    public RelationshipComponent build() {
      if (userInfoModule == null) {
        this.userInfoModule = new UserInfoModule();
      }
      if (vipApiModule == null) {
        this.vipApiModule = new VipApiModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRelationshipComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once with NullPointerException; a second call replaces the component set
      // earlier.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
