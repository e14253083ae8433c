/*
 * Binds the EditProfilePresenter interface to EditProfilePresenterImpl under the per-activity
 * scope, so users of the interface get the one instance their component caches.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.tongzhuogame.ui.edit_profile.EditProfilePresenterImpl;
import com.dalvebex.tongzhuogame.ui.edit_profile.mvp.EditProfilePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class EditProfileModule {

    @Provides
    @PerActivity
    EditProfilePresenter providePresenter(EditProfilePresenterImpl presenter) {
        return presenter;
    }
}
