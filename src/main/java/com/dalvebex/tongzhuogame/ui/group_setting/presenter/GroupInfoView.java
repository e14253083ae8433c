package com.dalvebex.tongzhuogame.ui.group_setting.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/**
 * Loads a group by its id or by its chat id, and switches its push notifications.
 */
public interface GroupInfoView extends MvpPresenter<GroupDataView> {

    void loadGroup(long groupId);

    void loadGroup(String imGroupId);

    void setNoPush(String imGroupId, boolean noPush);
}
