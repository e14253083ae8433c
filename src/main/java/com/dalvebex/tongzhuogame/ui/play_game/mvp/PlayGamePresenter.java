/*
 * Declares the presenter contract for the H5 game screen, attached to a PlayGameView through
 * Mosby's MvpPresenter. Every method except checkFollowing and getLocationName returns void, so
 * their outcomes can reach the screen only through PlayGameView callbacks.
 */
package com.dalvebex.tongzhuogame.ui.play_game.mvp;

import android.content.Context;
import android.view.View;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.GameMultiResult;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.model.gift.Gift;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

/** Loads an H5 game, and serves what its page asks of the app: payment, gifts, sharing, voice. */
public interface PlayGamePresenter extends MvpPresenter<PlayGameView> {
    /**
     * The loadGame variants differ only in what travels with the url: nothing, a room id, a room
     * id with a server domain, or a mall parameter with a server domain. The solo fragment uses
     * this one, passing the game's html_url.
     */
    void loadGame(GameInfo gameInfo, String url);

    void loadGame(GameInfo gameInfo, String roomId, String url);

    void loadGameWithServer(GameInfo gameInfo, String roomId, String serverDomain, String url);

    void loadMallGame(GameInfo gameInfo, String mallParam, String serverDomain, String url);

    void loadMatchUser(long uid);

    void fetchMatchUserInfo(long uid);

    void reportGameStart(long uid, String gameId, String gameModel);

    void fightResult(long fightId, String closeData);

    void chargeGame(String gameId, int channel);

    void queryPayResult(long orderId);

    void addFollowing(String uid);

    boolean checkFollowing(String uid);

    String getLocationName(String country, String province, String city);

    /**
     * roomId is a boxed Long, so the type admits null.
     */
    void sendGift(long toUid, Gift gift, Long roomId, int count, String gameId);

    void shareInner(ShareInnerInfo info, String uid);

    void shortenShareUrl(String url);

    void createShareQrCode(Context context, String url, boolean showShare, String shareMessage);

    void captureScreenShot(View shareView, View gameView);

    void shareScreenShot(View shareView, String shareMessage);

    void initVoiceChat(long uid);

    void prepareVoiceChat();

    void releaseVoiceChat();

    void startVoiceCall(String uid);

    void setMicEnabled(boolean enabled, long uid);

    void setVoiceMuted(boolean muted);

    void onViewInitialized();

    void fetchGameRoom(String gameId, String code);

    void notifyJoinVoiceRoom(String gameId, String roomCode);

    void notifyLeaveVoiceRoom(String gameId, String roomCode);

    void submitResult(GameMultiResult result);
}
