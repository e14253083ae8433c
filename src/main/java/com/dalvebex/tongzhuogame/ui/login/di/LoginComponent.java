/*
 * Dagger component that injects LoginActivity, using objects from ApplicationComponent and the
 * token and user-info modules, in the PerActivity scope.
 */
package com.dalvebex.tongzhuogame.ui.login.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.auth.TokenApiModule;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {TokenApiModule.class, UserInfoModule.class})
public interface LoginComponent {

    void inject(LoginActivity activity);
}
