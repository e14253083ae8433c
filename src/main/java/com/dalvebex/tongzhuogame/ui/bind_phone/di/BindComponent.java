/*
 * Dagger component interface for the phone and ID-card binding screens, scoped per activity. It
 * draws shared objects from ApplicationComponent and network APIs from UserInfoModule and
 * TokenApiModule. Screens call the matching inject method to get their fields filled, and
 * presenters come from the two accessor methods.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.auth.TokenApiModule;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindIdCardFragment;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindPhoneActivity;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindPhoneAndIdCardFragment;
import com.dalvebex.tongzhuogame.ui.bind_phone.BindPhoneFragment;
import com.dalvebex.tongzhuogame.ui.bind_phone.ConfirmBindFragment;
import com.dalvebex.tongzhuogame.ui.bind_phone.mvp.BindIdCardPresenter;
import com.dalvebex.tongzhuogame.ui.bind_phone.mvp.BindPhonePresenter;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {UserInfoModule.class, TokenApiModule.class})
public interface BindComponent {

    void inject(BindPhoneActivity activity);

    void inject(BindPhoneAndIdCardFragment fragment);

    void inject(BindPhoneFragment fragment);

    void inject(BindIdCardFragment fragment);

    void inject(ConfirmBindFragment fragment);

    // BindComponentBuilder backs both accessors with DoubleCheck, so repeated calls on one
    // component return the same presenter.
    BindPhonePresenter bindPhonePresenter();

    BindIdCardPresenter bindIdCardPresenter();
}
