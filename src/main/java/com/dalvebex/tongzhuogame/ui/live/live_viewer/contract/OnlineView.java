/*
 * View side of the online list, which receives resolved UserInfoModel rows for display.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.contract;

import com.dalvebex.model.user_info.types.UserInfoModel;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface OnlineView extends MvpView {

    /**
     * Takes the UserInfoModel type that OnlineAdapter binds.
     */
    void showOnlineUsers(List<UserInfoModel> users);
}
