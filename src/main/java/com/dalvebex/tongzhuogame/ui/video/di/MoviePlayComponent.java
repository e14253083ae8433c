package com.dalvebex.tongzhuogame.ui.video.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.blacklists.BlacklistsApiModule;
import com.dalvebex.model.game_live.ScreenLiveModule;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.video.MoviePlayFragment;
import com.dalvebex.tongzhuogame.utils.widget.UserInfoCarFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {UserInfoModule.class, VipApiModule.class,
        BlacklistsApiModule.class, ScreenLiveModule.class})
public interface MoviePlayComponent {

    void inject(MoviePlayFragment fragment);

    void inject(UserInfoCarFragment fragment);
}
