/*
 * Lists the callbacks LiveViewerPresenter's view type must provide. The presenter's void calls
 * deliver their results through these: viewer lists arrive as a whole or one user at a time, gift
 * and rank data have their own callbacks, and socket messages arrive one WsMessage at a time.
 * Several methods take no argument and only switch UI state, such as showing or hiding the live
 * header.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.contract;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * A video or game live room as its presenter sees it.
 */
public interface ViewerView extends MvpView {

    /**
     * Takes a boxed Integer, so a caller may pass null as well as a count.
     */
    void showBackpackGuide(Integer expireCount);

    void sendDefaultGift(Gift gift);

    void showGame(GameInfo gameInfo, boolean fromPush);

    /**
     * addViewer and removeViewer change the viewer list one user at a time, while showViewers
     * passes the whole list.
     */
    void addViewer(UserInfoModel user);

    void showSeatUsers(List<UserInfoModel> users);

    void showViewers(List<UserInfoModel> users);

    void removeViewer(UserInfoModel user);

    void updateFollowState(boolean followed);

    void updateHeadTags(List<String> tags);

    void onGiftListLoaded(List<Gift> gifts);

    void onRefreshComplete();

    void showLoadingError();

    void showQuitOpponentDialog();

    void openFullScreenDynamic();

    void openOwnerCard();

    void hideLiveHeader();

    void showLiveHeader();

    /**
     * Hands the view one socket message at a time.
     */
    void dispatchMessage(WsMessage message);

    void startFollowerTimer();

    void setRedEnvelopesDetail(RedEnvelopesDetailInfo detail);

    /** The room's top givers, shown at the head's rank entry. */
    void updateGiftRank(com.dalvebex.model.user_info.types.GiftRankInfo info);

    void showSensitiveHint(String message);

    void showBeanNotEnoughTips();

    void showGoldNotEnoughTips();
}
