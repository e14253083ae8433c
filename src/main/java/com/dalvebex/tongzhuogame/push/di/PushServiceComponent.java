/*
 * Declares the injection graph for PushReceiver: it is scoped per activity, depends on
 * ApplicationComponent for shared objects, and draws on three modules; its single method fills a
 * receiver's fields.
 */
package com.dalvebex.tongzhuogame.push.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.common.CommonApiModule;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.push.PushReceiver;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {
        UserInfoModule.class,
        CommonApiModule.class,
        GameModule.class
})
public interface PushServiceComponent {

    void inject(PushReceiver pushReceiver);
}
