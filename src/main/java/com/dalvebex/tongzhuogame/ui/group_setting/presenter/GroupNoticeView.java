package com.dalvebex.tongzhuogame.ui.group_setting.presenter;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public interface GroupNoticeView extends MvpPresenter<GroupDataView> {

    /** Posts the notice to the group's chat. */
    void sendNotice(String imGroupId, String notice);
}
