/*
 * Binds the presenter interface to ProfilePresenterImpl within the activity scope.
 */
package com.dalvebex.tongzhuogame.ui.profile.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.tongzhuogame.ui.profile.ProfilePresenterImpl;
import com.dalvebex.tongzhuogame.ui.profile.contract.ProfilePresenter;

import dagger.Module;
import dagger.Provides;

@Module
class ProfileModule {

    @Provides
    @PerActivity
    ProfilePresenter providePresenter(ProfilePresenterImpl profilePresenter) {
        return profilePresenter;
    }

}
