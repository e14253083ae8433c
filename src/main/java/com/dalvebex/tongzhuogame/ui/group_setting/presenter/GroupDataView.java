package com.dalvebex.tongzhuogame.ui.group_setting.presenter;

import com.dalvebex.model.group.GroupInfo;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * A group screen: the group, its members, and the end of an action on it.
 */
public interface GroupDataView extends MvpView {

    void showGroup(GroupInfo group);

    void showMembers(List<Long> uids);

    void showDone(boolean success);
}
