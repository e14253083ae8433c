/*
 * Lists the callbacks the H5 game presenter uses to drive the screen: url loading and its errors,
 * sharing, payment, gifts, voice state and game-room updates.
 */
package com.dalvebex.tongzhuogame.ui.play_game.mvp;

import com.dalvebex.model.game.GameRoomInfo;
import com.dalvebex.model.gift.GiftInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.model.user_info.types.money.PayOrder;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.io.File;

/** The H5 game screen as its presenter sees it. */
public interface PlayGameView extends MvpView {
    void loadGameUrl(String url);

    void onRunGameError();

    void onOpenGameUrlError();

    void saveShareUrl(String url);

    void onShareScreenShotReady(boolean showShare, File file, String shareMessage);

    void shareGamePicture(String path, String roomName);

    void onShareCancel();

    void onChargeResult(int result);

    void onPayOrder(PayOrder order);

    void showReceivedGift(GiftInfo giftInfo);

    void onGiftUserUpdate(GiftInfo giftInfo, UserInfoModel user);

    /**
     * The flag reports whether the remote side's microphone is on.
     */
    void onGameStateChanged(boolean remoteMicOn);

    void onGameReady();

    void onRoomInfo(GameRoomInfo gameRoomInfo);

    /**
     * Unlike onRoomInfo, this also carries a room id alongside the room info.
     */
    void onRoomInfoUpdate(GameRoomInfo gameRoomInfo, String roomId);
}
