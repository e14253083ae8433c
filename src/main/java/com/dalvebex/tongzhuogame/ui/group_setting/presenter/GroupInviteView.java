package com.dalvebex.tongzhuogame.ui.group_setting.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface GroupInviteView extends MvpPresenter<GroupDataView> {

    /** Adds the user to the group; source tells how the user came ("share", "family_list" ...). */
    void join(long groupId, String source);
}
