/*
 * Declares the edit-profile component, scoped @PerActivity. It depends on ApplicationComponent for
 * shared objects and combines EditProfileModule with UserInfoModule.
 * DaggerEditProfileComponentBuilder implements it.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.model.user_info.UserInfoModule;
import com.dalvebex.tongzhuogame.app.di.ApplicationComponent;
import com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileActivity;
import com.dalvebex.tongzhuogame.ui.edit_profile.EditProfileFragment;
import com.dalvebex.tongzhuogame.ui.edit_profile.marriage.EditMarriageActivity;
import com.dalvebex.tongzhuogame.ui.edit_profile.mvp.EditProfilePresenter;

import dagger.Component;

/** The edit-profile screen's component. */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {EditProfileModule.class, UserInfoModule.class})
public interface EditProfileComponentBuilder {

    void inject(EditProfileActivity activity);

    void inject(EditProfileFragment fragment);

    void inject(EditMarriageActivity activity);

    // Returns the presenter bound in EditProfileModule; in the implementation it is cached, so
    // every call on one component gives the same object.
    EditProfilePresenter presenter();
}
