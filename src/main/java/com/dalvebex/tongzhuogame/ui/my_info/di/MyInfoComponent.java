/*
 * Declares the my-info graph, scoped per activity. It depends on ApplicationComponent for app-wide
 * objects and on six modules for the APIs and the presenter binding. It can inject MyInfoActivity
 * and MyInfoFragment and exposes the presenter as MyInfoView.
 */
package com.dalvebex.tongzhuogame.ui.my_info.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.feed.FeedApiModule;
import com.dalvebex.model.home_meet.MeetApiModule;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.model.visitor.VisitorModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoActivity;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoFragment;
import com.dalvebex.tongzhuogame.ui.my_info.contract.MyInfoView;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {MyInfoModule.class, UserInfoModule.class, FeedApiModule.class, VipApiModule.class, MeetApiModule.class,
                VisitorModule.class})
public interface MyInfoComponent {

    void inject(MyInfoActivity activity);

    void inject(MyInfoFragment fragment);

    // Returns the scoped presenter, typed only as its view contract.
    MyInfoView presenter();
}
