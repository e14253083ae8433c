/*
 * Binds MyInfoPresenter to its MyInfoView contract once per activity scope, so callers see only
 * the interface.
 */
package com.dalvebex.tongzhuogame.ui.my_info.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoPresenter;
import com.dalvebex.tongzhuogame.ui.my_info.contract.MyInfoView;

import dagger.Module;
import dagger.Provides;

@Module
public class MyInfoModule {

    @Provides
    @PerActivity
    MyInfoView providePresenter(MyInfoPresenter presenter) {
        return presenter;
    }
}
