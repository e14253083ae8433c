/*
 * Wires the flash image preview screen's dependencies. Most objects come from an
 * ApplicationComponent supplied through the Builder. initialize turns each ApplicationComponent
 * accessor into a Provider and feeds those providers into the activity and fragment members
 * injectors. It also feeds them into a presenter factory. The presenter and the contract that
 * wraps it are memoized with DoubleCheck, so one component yields one presenter. inject(...) fills
 * the activity's or fragment's fields, and presenter() returns the shared contract. The Builder
 * must receive an ApplicationComponent before build(); a missing FlashImageModule is filled with a
 * default one.
 */
package com.dalvebex.tongzhuogame.ui.preview_flash_image.di;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.helper.TokenUtils;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.PreviewFlashImageActivity;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.PreviewFlashImageActivity_MembersInjector;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.PreviewFlashImageFragment;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.PreviewFlashImageFragment_MembersInjector;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.PreviewFlashImagePresenter;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.PreviewFlashImagePresenter_Factory;
import com.dalvebex.tongzhuogame.ui.preview_flash_image.mvp.PreviewFlashImageContract;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import im.ChatMessageRepo;
import im.core.chat.client.ImNotificationManager;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DaggerPreviewFlashImageComponent implements FlashImageComponent {
    private Provider<TokenUtils> tokenUtilsProvider;
    private Provider<Gson> gsonProvider;
    private Provider<ImNotificationManager> imNotificationManagerProvider;
    private Provider<EventBus> eventBusProvider;
    private MembersInjector<PreviewFlashImageActivity> activityInjector;
    private Provider<Resources> resourcesProvider;
    private MembersInjector<PreviewFlashImageFragment> fragmentInjector;
    private Provider<ChatMessageRepo> imClientProvider;
    private Provider<PreviewFlashImagePresenter> presenterProvider;
    private Provider<PreviewFlashImageContract> contractProvider;

    /**
     * Reached only from Builder.build, which has already checked that applicationComponent is set
     * before initialize reads it.
     */
    private DaggerPreviewFlashImageComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each injector and factory receives the provider fields as they are at
     * that moment. The four providers for the activity injector must be assigned before it, and
     * resourcesProvider before the fragment injector. imClientProvider comes before
     * presenterProvider, and presenterProvider before contractProvider.
     */
    private void initialize(final Builder builder) {
        this.tokenUtilsProvider =
                new Factory<TokenUtils>() {
                    // Each anonymous factory copies builder.applicationComponent when it is
                    // created, so later changes to the builder do not affect it. Every get() calls
                    // the component method again and throws a NullPointerException with this
                    // message if it returns null.
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public TokenUtils get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.tokenUtils(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.gsonProvider =
                new Factory<Gson>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public Gson get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.gson(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.imNotificationManagerProvider =
                new Factory<ImNotificationManager>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public ImNotificationManager get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.imNotificationManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.eventBusProvider =
                new Factory<EventBus>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public EventBus get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.eventBus(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The activity receives token utils, Gson, the notification manager and the event bus.
        this.activityInjector =
                PreviewFlashImageActivity_MembersInjector.create(
                        tokenUtilsProvider,
                        gsonProvider,
                        imNotificationManagerProvider,
                        eventBusProvider);
        this.resourcesProvider =
                new Factory<Resources>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public Resources get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.resources(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // The fragment only needs the event bus and resources.
        this.fragmentInjector =
                PreviewFlashImageFragment_MembersInjector.create(eventBusProvider, resourcesProvider);
        // The repo comes from applicationComponent.imProvider(), and only the presenter uses it.
        this.imClientProvider =
                new Factory<ChatMessageRepo>() {
                    private final ApplicationComponent applicationComponent =
                            builder.applicationComponent;

                    @Override
                    public ChatMessageRepo get() {
                        return Preconditions.checkNotNull(
                                applicationComponent.imProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        // DoubleCheck makes the first get() build the presenter and makes later calls return that
        // same instance for this component's lifetime. The noOp members injector means nothing is
        // injected after construction.
        this.presenterProvider =
                DoubleCheck.provider(
                        PreviewFlashImagePresenter_Factory.create(
                                MembersInjectors.<PreviewFlashImagePresenter>noOp(),
                                eventBusProvider,
                                gsonProvider,
                                imClientProvider));
        // The contract is memoized on top of the shared presenter, and the module decides how the
        // presenter is exposed as PreviewFlashImageContract.
        this.contractProvider =
                DoubleCheck.provider(
                        FlashImageModule_ProvideContractFactory.create(builder.module, presenterProvider));
    }

    @Override
    public void inject(PreviewFlashImageActivity activity) {
        activityInjector.injectMembers(activity);
    }

    @Override
    public void inject(PreviewFlashImageFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    /**
     * The contract is built lazily on the first call, and every later call returns the same
     * object.
     */
    @Override
    public PreviewFlashImageContract presenter() {
        return contractProvider.get();
    }

    public static final class Builder {
        private FlashImageModule module;

        private ApplicationComponent applicationComponent;

        private Builder() {}

        /**
         * A missing module is replaced with a default FlashImageModule. A missing
         * applicationComponent fails with IllegalStateException, since most providers read from
         * it.
         */
        public FlashImageComponent build() {
            if (module == null) {
                this.module = new FlashImageModule();
            }
            if (applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPreviewFlashImageComponent(this);
        }

        /**
         * Null is rejected here, so the null check in build only catches the case where the setter
         * was never called.
         */
        public Builder setModule(FlashImageModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Null is rejected immediately. Calling this again replaces the component used by the next
         * build.
         */
        public Builder applicationComponent(ApplicationComponent applicationComponent) {
            this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
            return this;
        }
    }
}
