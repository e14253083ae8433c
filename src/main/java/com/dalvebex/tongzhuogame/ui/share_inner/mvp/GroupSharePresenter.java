/*
 * Presenter contract for sharing a ShareInnerInfo, with a cite string, to a group, plus a
 * selectable toggle.
 */
package com.dalvebex.tongzhuogame.ui.share_inner.mvp;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.dalvebex.model.game_live.ShareInnerInfo;

public interface GroupSharePresenter extends MvpPresenter<GroupShareView> {

    void setSelectable(boolean selectable);

    void shareToGroup(ShareInnerInfo shareInnerInfo, String cite);
}
