/*
 * Declares the graph both screens take their fields from; it relies on the application component
 * for shared objects and adds the user-info and token modules for the self-info API and auth
 * repository.
 */
package com.dalvebex.tongzhuogame.ui.setting.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.auth.TokenApiModule;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.setting.SettingFragment;
import com.dalvebex.tongzhuogame.ui.teenager_mode.TeenagerModeActivity;

import dagger.Component;

/**
 * The settings screens: the settings page and teenager mode.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {UserInfoModule.class, TokenApiModule.class})
public interface SettingComponent {

    void inject(SettingFragment fragment);

    void inject(TeenagerModeActivity activity);
}
