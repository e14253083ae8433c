/*
 * Dagger component that builds the group screens' presenters and shared services from an
 * ApplicationComponent. initialize builds a provider graph once. It wraps the app's services as
 * lambdas and builds the group repo from its API and database factories. It then binds each
 * presenter interface through GroupSettingModule to a model factory fed the same three providers.
 * Each accessor then just calls get() on its provider.
 */
package com.dalvebex.tongzhuogame.ui.group_setting.injection;

import com.dalvebex.model.group.GroupInfoDbAccessor_Factory;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.group.GroupModule_ProvideGroupApiFactory;
import com.dalvebex.model.group.GroupRepo;
import com.dalvebex.model.group.GroupRepo_Factory;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupInfoModel2_Factory;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupInviteModel_Factory;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupMemberModel_Factory;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupNoticeModel_Factory;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupInfoView;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupInviteView;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupMemberView;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupNoticeView;

import dagger.internal.Preconditions;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerGroupSettingComponent implements GroupSettingComponent {
  /**
   * Message for the null checks on values taken from the application component.
   */
  private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

  private Provider<ChatMessageRepo> imProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<GroupRepo> groupRepoProvider;
  private Provider<GroupInfoView> groupInfoViewProvider;
  private Provider<GroupMemberView> groupMemberViewProvider;
  private Provider<GroupNoticeView> groupNoticeViewProvider;
  private Provider<GroupInviteView> groupInviteViewProvider;

  private DaggerGroupSettingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    final ApplicationComponent app = builder.applicationComponent;
    // These lambdas call the application component on every get() and fail at once if it returns
    // null.
    imProvider = () -> Preconditions.checkNotNull(app.imProvider(), NON_NULL);
    eventBusProvider = () -> Preconditions.checkNotNull(app.eventBus(), NON_NULL);
    // Must be built before the presenter providers below, because they receive its current value;
    // building it after them would hand them null.
    groupRepoProvider = GroupRepo_Factory.create(
        GroupModule_ProvideGroupApiFactory.create(builder.groupModule,
            () -> Preconditions.checkNotNull(app.retrofit(), NON_NULL)),
        GroupInfoDbAccessor_Factory.create(() -> Preconditions.checkNotNull(app.briteDatabase(), NON_NULL)));
    // Each presenter provider wraps a model factory together with the module instance from the
    // builder.
    groupInfoViewProvider = GroupSettingProvidesFactory1.create(builder.groupSettingModule,
        GroupInfoModel2_Factory.create(groupRepoProvider, imProvider, eventBusProvider));
    groupMemberViewProvider = GroupSettingProvidesFactory2.create(builder.groupSettingModule,
        GroupMemberModel_Factory.create(groupRepoProvider, imProvider, eventBusProvider));
    groupNoticeViewProvider = GroupSettingProvidesFactory3.create(builder.groupSettingModule,
        GroupNoticeModel_Factory.create(groupRepoProvider, imProvider, eventBusProvider));
    groupInviteViewProvider = GroupSettingProvidesFactory4.create(builder.groupSettingModule,
        GroupInviteModel_Factory.create(groupRepoProvider, imProvider, eventBusProvider));
  }

  @Override
  public GroupInfoView groupInfoView() {
    return groupInfoViewProvider.get();
  }

  @Override
  public GroupMemberView groupMemberView() {
    return groupMemberViewProvider.get();
  }

  @Override
  public GroupNoticeView groupNoticeView() {
    return groupNoticeViewProvider.get();
  }

  @Override
  public GroupInviteView groupInviteView() {
    return groupInviteViewProvider.get();
  }

  @Override
  public GroupRepo groupRepo() {
    return groupRepoProvider.get();
  }

  @Override
  public ChatMessageRepo imRepo() {
    return imProvider.get();
  }

  @Override
  public EventBus eventBus() {
    return eventBusProvider.get();
  }

  /**
   * Collects the dependencies. Only the application component can be set from outside; build()
   * always creates the two modules itself.
   */
  public static final class Builder {
    private GroupSettingModule groupSettingModule;
    private GroupModule groupModule;
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public GroupSettingComponent build() {
      // An absent module gets a new default instance made with its no-argument constructor.
      if (groupSettingModule == null) this.groupSettingModule = new GroupSettingModule();
      if (groupModule == null) this.groupModule = new GroupModule();
      // The application component has no default, so calling build() without it throws
      // IllegalStateException.
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGroupSettingComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Null is rejected here at once, so build() throws only when the component was never set.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
