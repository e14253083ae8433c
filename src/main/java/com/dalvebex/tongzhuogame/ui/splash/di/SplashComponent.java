/*
 * Activity-scoped Dagger component over the application component and the game and third-party
 * game modules; it injects the splash activity and fragment and supplies the splash presenter.
 */
package com.dalvebex.tongzhuogame.ui.splash.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.splash.SplashActivity;
import com.dalvebex.tongzhuogame.ui.splash.SplashFragment;
import com.dalvebex.tongzhuogame.ui.splash.mvp.SplashPresenter;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {GameModule.class, ThirdPartyGameModule.class})
public interface SplashComponent {

    void inject(SplashActivity activity);

    void inject(SplashFragment fragment);

    // Its generated implementation returns one cached presenter per component.
    SplashPresenter splashPresenter();
}
