/*
 * Collects a game and its match context through chained setters, then builds the matching intent
 * in start. JSB games go to the dou-di-zhu activity with only the game json, model and fight id.
 * All others go to the H5 game activity with every collected field. The intent starts from the
 * fragment when one was given, otherwise from the activity.
 */
package com.dalvebex.tongzhuogame.ui.play_game.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.tongzhuogame.ui.play_dou_di_zhu.PlayDouDiZhuActivity;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameActivity;
import com.dalvebex.tongzhuogame.ws.messages.MatchUser;
import com.google.gson.Gson;

/** Starts the screen that plays a game: the H5 game screen, or the Cocos one for JSB games. */
public final class GameLauncher {
    private final Activity activity;
    private final Fragment fragment;
    private GameInfo gameInfo;
    private String gameModel;
    private String serverDomain;
    private long fightId;
    private MatchUser matchUser;
    private String roomId;
    private String userType;
    private boolean live;
    /**
     * Defaults to an empty string, so the H5 intent gets a null origin only if setFrom(null) is
     * called.
     */
    private String from = "";

    private GameLauncher(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static GameLauncher with(Activity activity) {
        return new GameLauncher(activity, null);
    }

    public static GameLauncher with(Fragment fragment) {
        return new GameLauncher(null, fragment);
    }

    public GameLauncher setGameInfo(GameInfo gameInfo, String gameModel, long fightId) {
        return setGameInfo(gameInfo, gameModel, null, fightId);
    }

    public GameLauncher setGameInfo(GameInfo gameInfo, String gameModel, String serverDomain, long fightId) {
        this.gameInfo = gameInfo;
        this.gameModel = gameModel;
        this.serverDomain = serverDomain;
        this.fightId = fightId;
        return this;
    }

    /**
     * This also overwrites fightId, so whichever of setGameInfo and setOpponent runs last decides
     * it. roomId becomes text: 42 becomes "42". Without this call, roomId stays null.
     */
    public GameLauncher setOpponent(MatchUser matchUser, long fightId, long roomId, String userType) {
        this.matchUser = matchUser;
        this.fightId = fightId;
        this.roomId = String.valueOf(roomId);
        this.userType = userType;
        return this;
    }

    public GameLauncher setLive(boolean live) {
        this.live = live;
        return this;
    }

    public GameLauncher setFrom(String from) {
        this.from = from;
        return this;
    }

    public void start() {
        // setGameInfo must be called first, because gameInfo is dereferenced here and in the
        // branch below. A fresh Gson is created for each launch.
        String json = GameInfo.typeAdapter(new Gson()).toJson(gameInfo);
        Intent intent = gameInfo.isJSBGame()
                ? PlayDouDiZhuActivity.newIntent(json, gameModel, fightId)
                : PlayGameActivity.getIntent(json, gameModel, matchUser, roomId, userType, fightId,
                false, serverDomain, false, live, from);
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }
}
