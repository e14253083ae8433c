/*
 * Declares the Dagger component that injects the big top notification activity and fragment. It
 * takes app-wide objects from ApplicationComponent and adds the game, third-party game, group and
 * user-info modules. It is scoped per activity, so its scoped bindings are shared only within one
 * component instance.
 */
package com.dalvebex.tongzhuogame.ui.notify.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.game.GameModule;
import com.dalvebex.model.game.third_party.ThirdPartyGameModule;
import com.dalvebex.model.group.GroupModule;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.notify.BigTopNotifyActivity;
import com.dalvebex.tongzhuogame.ui.notify.BigTopNotifyFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {GameModule.class, ThirdPartyGameModule.class, GroupModule.class, UserInfoModule.class})
public interface BigTopNotifyComponent {

    void inject(BigTopNotifyActivity activity);

    void inject(BigTopNotifyFragment fragment);
}
