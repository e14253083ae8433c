package com.dalvebex.tongzhuogame.ui.live.live_viewer.contract;

import android.util.Pair;

import com.dalvebex.model.game_live.ChatInfo;
import com.dalvebex.model.game_live.GuessWordPlayer;
import com.dalvebex.model.game_live.RecommendTimes;
import com.dalvebex.model.game_live.RoomRewardInfo;
import com.dalvebex.model.game_live.SeatInfo;
import com.dalvebex.model.game_live.WebPkInfo;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.user_info.types.GiftRankInfo;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * A voice or party room as its presenter sees it. The defaults are for what only one kind of room
 * shows.
 */
public interface VoiceChatView extends MvpView {

    void onChatInfo(ChatInfo chatInfo);

    void updateGiftRank(GiftRankInfo info);

    /** Every message of the room's socket. */
    void onWsMessage(WsMessage message);

    /** A chat or danmu line for the chat list. */
    void onRoomMessage(WsMessage message);

    void onWebPkInfo(WebPkInfo webPkInfo);

    void setUnreadCount(int count);

    void showRecommendConfirm(RecommendTimes times);

    /** first: the animation's zip file, second: its sound file or null. */
    void playFestivalAnim(Pair pair);

    void onRewardReceived(RoomRewardInfo info);

    void onBackpackGiftCount(Integer count);

    void startFollowerTimer();

    void updateFollowState(boolean followed);

    void takeVoiceSeat(SeatInfo seat);

    void quitVoice(int type);

    void onSeatAssigned(SeatInfo seat);

    void onSeatReleased(SeatInfo seat);

    void setManagerUid(long uid);

    void sendVoiceInvite(long toUid);

    void onUserInfoLoaded(List<UserInfoModel> users);

    void showRedEnvelopeRainResult();

    void showDanmuGuide();

    void setRedEnvelopesDetail(RedEnvelopesDetailInfo detail);

    void showSensitiveHint(String message);

    void showBeanNotEnoughTips();

    void showGoldNotEnoughTips();

    void showVipGiftLimitDialog(int vipLevel);

    default void updateSeat(SeatInfo seatInfo) {
    }

    default void onGuessWordPlayers(List<GuessWordPlayer> players) {
    }

    default void onWordHint(String hint) {
    }

    /** The user's own word in the room's undercover game. */
    default void onUndercoverWord(String word) {
    }

    default void onRoomEnded() {
    }

    default void resetUndercover() {
    }

    default void onVoiceDisabled() {
    }

    default void toggleParty() {
    }

    default void showContactService() {
    }

    default void loadUrl(String url) {
    }
}
