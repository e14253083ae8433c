package com.dalvebex.tongzhuogame.ui.live.live_end.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.types.RoomItem;
import com.dalvebex.model.user_info.types.UserTags;

import java.util.List;

/**
 * View contract for the live-end screen, driven by LiveEndPresenter through the Mosby MVP base.
 */
public interface LiveEndView extends MvpView {

    void showLoading();

    void showRoomItems(List<RoomItem> roomItems);

    void showUserTags(UserTags userTags);

    void showRoomInfo(RoomInfo roomInfo);

    void hideLoading();

    void setFollowState(boolean relation);

    void onLoadFailed();

    /** The ended room's figures: how long it was live and how many watched it. */
    void showFigures(long seconds, long viewers);

    /** The viewer's feedback on the room was taken. */
    void onFeedbackSent();
}
