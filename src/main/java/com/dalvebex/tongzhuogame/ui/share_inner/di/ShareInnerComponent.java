/*
 * Activity-scoped Dagger component that builds on the application component and the user-info, VIP
 * and group modules, and hands out the two share presenters and the event bus.
 */
package com.dalvebex.tongzhuogame.ui.share_inner.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.model.vip.VipApiModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.share_inner.mvp.GroupSharePresenter;
import com.dalvebex.tongzhuogame.ui.share_inner.mvp.ShareInnerContract;

import dagger.Component;

import org.greenrobot.eventbus.EventBus;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {UserInfoModule.class, VipApiModule.class, GroupModule.class})
public interface ShareInnerComponent {

    ShareInnerContract.ShareInnerPresenter shareInnerPresenter();

    GroupSharePresenter groupSharePresenter();

    // Gives a screen the bus that the share presenters post their ShareDoneEvent to, so it can
    // register there.
    EventBus eventBus();
}
