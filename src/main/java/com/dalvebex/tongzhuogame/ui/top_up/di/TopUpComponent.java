/*
 * Dagger component interface, scoped per activity, that builds on ApplicationComponent and
 * UserInfoModule and injects the top-up activity and fragment; DaggerTopUpComponent implements it.
 */
package com.dalvebex.tongzhuogame.ui.top_up.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpActivity;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = UserInfoModule.class)
public interface TopUpComponent {

    void inject(TopUpActivity activity);

    void inject(TopUpFragment fragment);
}
