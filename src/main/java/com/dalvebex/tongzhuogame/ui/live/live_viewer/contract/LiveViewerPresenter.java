/*
 * Declares the calls a video or game live room screen makes on its presenter, typed to ViewerView
 * through MvpPresenter. Some calls take a room id or uid explicitly and others take none. Every
 * call returns void, so results come back through ViewerView's callbacks.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.contract;

import android.content.Context;

import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.MultiSend;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.util.List;

/**
 * The viewer side of a video or game live room.
 */
public interface LiveViewerPresenter extends MvpPresenter<ViewerView> {

    void loadRoomInfo();

    void loadRedEnvelope(long redEnvelopeId);

    void loadGame(String gameId, boolean fromPush);

    void loadGiftRank(long roomId);

    void getIsOftenOnLook(long roomId);

    void checkBackpackGifts();

    void refreshUser(long uid);

    void loadGifts(Context context);

    void loadVoiceUser(long uid, boolean seated);

    void loadVoiceUsers(List<Long> uids);

    void loadViewers(List<Long> uids);

    void sendText(String text);

    void sendTextTo(long toUid, String text, long roomId);

    /** privacy: 0 to the host, 1 to someone else. */
    void sendGift(long toUid, Gift gift, long roomId, int count, int privacy);

    /**
     * Takes a MultiSend where sendGift takes an int count. privacy has the same meaning as in
     * sendGift.
     */
    void sendMultiGift(long toUid, Gift gift, long roomId, MultiSend multiSend, int privacy);
}
