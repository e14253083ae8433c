/*
 * View contract for group sharing: a loading indicator, an empty-groups state, and a list of
 * GroupData to display.
 */
package com.dalvebex.tongzhuogame.ui.share_inner.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.group.types.GroupData;

import java.util.List;

public interface GroupShareView extends MvpView {

    void showLoading();

    void hideLoading();

    void showEmptyGroups();

    void showGroups(List<GroupData> groups);
}
