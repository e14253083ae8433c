/*
 * Mosby view contract that MarketEntryView drives, receiving market info and a room guide user to
 * show.
 */
package com.dalvebex.tongzhuogame.ui.home.presenter;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.dalvebex.model.game_live.MarketInfo;
import com.dalvebex.model.user_info.RoomGuideUser;

public interface MarketContentView extends MvpView {
    void showMarketInfo(MarketInfo data);

    void showRoomGuide(RoomGuideUser guideUser);

}
