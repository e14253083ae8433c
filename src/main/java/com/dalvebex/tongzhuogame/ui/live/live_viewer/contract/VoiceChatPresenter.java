/*
 * Declares the calls a voice or party room screen makes on its presenter, typed to VoiceChatView
 * through MvpPresenter. Most calls carry the room id explicitly. Seat calls add a seat id string.
 * The gift calls add the recipient, the host uid, a party flag and, in some forms, a uid array.
 * The guess-word calls carry a round number and usually a word. All calls return void, so results
 * reach the screen through VoiceChatView callbacks.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.contract;

import com.dalvebex.model.game_live.FestivalData;
import com.dalvebex.model.game_live.RoomRewardInfo;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.io.File;
import java.util.List;

/**
 * The voice and party rooms: seats, chat, gifts, props and the party games.
 */
public interface VoiceChatPresenter extends MvpPresenter<VoiceChatView> {

    /** Also sets the room the other calls act on. */
    void loadRoomInfo(long roomId);

    void refreshRoomState(long roomId);

    void rejoinRoom(long roomId);

    /**
     * Takes no room id, like loadChatInfo, loadGiftPanelData and sendChatText, so it acts on the
     * room given to loadRoomInfo.
     */
    void pauseRoom();

    void loadChatInfo();

    void loadRedEnvelope(long redEnvelopeId);

    /**
     * Identifies the rain by both room id and rain id, together with a count.
     */
    void updateRedEnvelopeCount(long roomId, long rainId, int count);

    void loadGiftPanelData();

    void loadGiftRank(long roomId);

    /**
     * Takes the party flag instead of a room id, as loadBackpackGuide does.
     */
    void loadFestivalConfig(boolean party);

    void playFestival(FestivalData festivalData, boolean fromMessage);

    void playFestivalAudio(File audio);

    void getWebPkInfo();

    void loadRoomActivities();

    void loadSelfInfo();

    void loadBackpackGuide(boolean party);

    void getIsOftenOnLook(long roomId);

    void checkFollowing(long uid);

    void refreshUnread();

    void requestUserInfo(List<Long> uids);

    void getCanRecommendTimes(long roomId);

    void recommendMyRoom(long roomId);

    void roomReduction(long roomId);

    void roomRecovery(long roomId);

    void pickReward(long roomId, RoomRewardInfo info);

    void sendChatText(String text);

    void handleDanmu(WsMessage message);

    /** Asks for the seat. */
    void sendRequest(long roomId, String seatId);

    /** Takes a seat after an invitation. */
    void onVoice(long roomId);

    /**
     * leaveSeat, disableVoice and enableVoice all take the same room id and seat id pair as
     * sendRequest.
     */
    void leaveSeat(long roomId, String seatId);

    void disableVoice(long roomId, String seatId);

    void enableVoice(long roomId, String seatId);

    /** Locks a seat. */
    void sendCommand(long roomId, String seatId);

    /** Unlocks a seat. */
    void performAction(long roomId, String seatId);

    void setManager(long roomId, long uid);

    void sendProp(long roomId, String propId);

    void sendImage(long roomId, String path);

    void updateRoomPicture(long roomId, String path);

    void updateRoomBackground(long roomId, String path);

    /**
     * fromBackpack is a boxed Integer, so it may be null. uids is an array of user ids passed
     * alongside the single toUid.
     */
    void sendGift(long toUid, Gift gift, long roomId, int count, Integer fromBackpack, long hostUid, boolean party, long[] uids);

    /**
     * The MultiSend form of sendGift: it has no count and no uid array, but it keeps fromBackpack.
     */
    void sendMultiGift(long toUid, Gift gift, long roomId, MultiSend multiSend, Integer fromBackpack, long hostUid, boolean party);

    /**
     * Combines sendMultiGift's MultiSend with sendGift's uid array, drops fromBackpack, and places
     * hostUid before multiSend.
     */
    void sendMultiGiftToUsers(long toUid, Gift gift, long roomId, long hostUid, MultiSend multiSend, boolean party, long[] uids);

    void sendGiftText(long giftId, String giftName, long price);

    void sendRedEnvelopeRain(long gold);

    /**
     * Returns nothing, so the url it obtains has to come back another way, such as a VoiceChatView
     * callback, before loadPartyGame can be given it.
     */
    void fetchPartyGameUrl(long roomId);

    void loadPartyGame(String url, long roomId);

    void createGuessWord(long roomId);

    void initGuessWord(long roomId);

    /**
     * guessSuccess, revealWord and nextWord each take the round and the current word. nextPeople
     * takes only the round.
     */
    void guessSuccess(long roomId, int round, String word);

    void revealWord(long roomId, int round, String word);

    void nextWord(long roomId, int round, String word);

    void nextPeople(long roomId, int round);

    void passSpeaking(long roomId);

    void breakGuessWord(long roomId);

    void createUndercover(long roomId);

    void breakUndercover(long roomId);

    void createSing(long roomId);
}
