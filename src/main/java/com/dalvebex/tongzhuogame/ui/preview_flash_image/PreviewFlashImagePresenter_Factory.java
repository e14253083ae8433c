/*
 * Creates PreviewFlashImagePresenter for dependency injection. It holds one Provider for each
 * constructor argument plus a members injector. get() pulls a value from each provider, constructs
 * the presenter, then runs the injector on the new instance. The static create is how
 * DaggerPreviewFlashImageComponent obtains this factory, which it then wraps in DoubleCheck.
 */
package com.dalvebex.tongzhuogame.ui.preview_flash_image;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import im.ChatMessageRepo;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PreviewFlashImagePresenter_Factory implements Factory<PreviewFlashImagePresenter> {
    /**
     * Runs after construction. The component passes a no-op injector, so nothing extra is set on
     * the presenter.
     */
    private final MembersInjector<PreviewFlashImagePresenter> membersInjector;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<Gson> gsonProvider;

    private final Provider<ChatMessageRepo> imClientProvider;

    public PreviewFlashImagePresenter_Factory(
            MembersInjector<PreviewFlashImagePresenter> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<Gson> gsonProvider,
            Provider<ChatMessageRepo> imClientProvider) {
        this.membersInjector = membersInjector;
        this.eventBusProvider = eventBusProvider;
        this.gsonProvider = gsonProvider;
        this.imClientProvider = imClientProvider;
    }

    /**
     * There is no caching here: every call asks each provider again and builds a new presenter.
     */
    @Override
    public PreviewFlashImagePresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector,
                new PreviewFlashImagePresenter(
                        eventBusProvider.get(), gsonProvider.get(), imClientProvider.get()));
    }

    /**
     * A plain static constructor, so callers can pass the providers without using new.
     */
    public static Factory<PreviewFlashImagePresenter> create(
            MembersInjector<PreviewFlashImagePresenter> membersInjector,
            Provider<EventBus> eventBusProvider,
            Provider<Gson> gsonProvider,
            Provider<ChatMessageRepo> imClientProvider) {
        return new PreviewFlashImagePresenter_Factory(
                membersInjector, eventBusProvider, gsonProvider, imClientProvider);
    }
}
