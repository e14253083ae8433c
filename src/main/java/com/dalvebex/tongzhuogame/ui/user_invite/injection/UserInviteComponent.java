package com.dalvebex.tongzhuogame.ui.user_invite.injection;

import com.dalvebex.tongzhuogame.ui.home.UserInviteTipsDialog;

/**
 * What the invitation card injects from; the home component serves it.
 */
public interface UserInviteComponent {

    void inject(UserInviteTipsDialog dialog);
}
