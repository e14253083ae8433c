/*
 * Gives the injection graph a RoomListHostView. get takes a RoomListPresenter from its provider,
 * passes it to DataModule.provideRoomListHostView and returns its value. Construction through
 * create only stores the module and the provider and resolves nothing.
 */
package com.dalvebex.tongzhuogame.ui.home.injection;

import com.dalvebex.tongzhuogame.ui.home.RoomListPresenter;
import com.dalvebex.tongzhuogame.ui.home.presenter.RoomListHostView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RoomListHostViewModule_ProvidePresenterFactory implements Factory<RoomListHostView> {
    private final DataModule module;
    private final Provider<RoomListPresenter> presenterProvider;

    public RoomListHostViewModule_ProvidePresenterFactory(DataModule module, Provider<RoomListPresenter> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public RoomListHostView get() {
        // A null from the module is rejected with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(module.provideRoomListHostView(presenterProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RoomListHostView> create(DataModule module, Provider<RoomListPresenter> presenterProvider) {
        return new RoomListHostViewModule_ProvidePresenterFactory(module, presenterProvider);
    }
}
