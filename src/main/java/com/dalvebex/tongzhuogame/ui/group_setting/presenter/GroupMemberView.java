/*
 * Presenter contract that loads a group's members, by numeric id, for a GroupDataView.
 */
package com.dalvebex.tongzhuogame.ui.group_setting.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface GroupMemberView extends MvpPresenter<GroupDataView> {

    void loadMembers(long groupId);
}
