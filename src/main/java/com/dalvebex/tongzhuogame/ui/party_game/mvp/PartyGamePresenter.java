/*
 * Contract of the party room presenter, which as a Mosby MvpPresenter is attached to a
 * PartyGameView and answers through it. Its calls cover the game page and room recovery, chat text
 * and danmu messages, online users and follows, voice seats and speaking, gifts, red envelopes and
 * festival animations.
 */
package com.dalvebex.tongzhuogame.ui.party_game.mvp;

import com.dalvebex.model.game_live.FestivalData;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.io.File;
import java.util.List;

/** The party game room: its page, chat, voice seats, gifts and follows. */
public interface PartyGamePresenter extends MvpPresenter<PartyGameView> {
    void initialize();

    void setRedEnvelopeEnabled(boolean enabled);

    void getIsOftenOnLook(long roomId);

    void loadFollowState(long uid);

    void fetchViewerInfo();

    void loadGamePage(String url, long roomId);

    void loadRedEnvelopeDetail(long redEnvelopeId);

    void resumeVoice(long roomId);

    void onVoice(long roomId);

    void sendProp(long roomId, String propId);

    void sendRedEnvelopeRain(long roomId);

    void sendText(String text);

    void loadChatInfo(long roomId);

    void loadOnlineUsers(List<Long> uids);

    void leaveSeat(long roomId, String seatId);

    void passSpeaking(long roomId);

    /**
     * Sends one gift to one receiver; level is a boxed Integer, so callers may pass null.
     */
    void sendGift(long receiverUid, Gift gift, long roomId, int from, Integer level, long ownerUid, boolean ownerMode);

    /**
     * Unlike the other two gift calls, this one takes no receiver, only the owner uid, the gift
     * and the MultiSend batch.
     */
    void sendAllSeatGift(long ownerUid, Gift gift, long roomId, MultiSend multiSend, boolean ownerMode);

    void sendMultiGift(long receiverUid, Gift gift, long roomId, MultiSend multiSend, Integer level, long ownerUid, boolean ownerMode);

    void follow(long uid, String username, long roomId);

    void updateRedEnvelopeCount(long roomId, long rainId, int count);

    void handleDanmu(WsMessage message);

    void selectPicture(long roomId, String picId);

    void prepareFestivalAnim(FestivalData data, boolean play);

    void playFestivalSound(File file);

    void roomRecovery(long roomId);

    void roomReduction(long roomId);

    void joinSeatVoice(long roomId, String seatId);

    void enableSeatVoice(long roomId, String seatId);

    void disableSeatVoice(long roomId, String seatId);
}
