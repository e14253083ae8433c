/*
 * Routes each game-entry call through get(), which attaches save() to the request and, when asked,
 * tries load() first. The five getters differ only in their preference key and API call.
 * statisticThirdGame() stands apart and returns nothing.
 */
package com.dalvebex.model.game.third_party;

import android.text.TextUtils;

import com.dalvebex.common.utils.prefs.AppPrefs;
import com.dalvebex.model.game.doll.OtherGameData;
import com.google.gson.Gson;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The entries of the games run by third parties. Each entry fetched is kept as JSON in the app's
 * preferences; with useCache a kept entry is answered without a request, and the request is made
 * only when none is kept yet.
 */
public class ThirdPartyGameRepo {

    /**
     * Each game keeps its entry under its own key; two getters sharing a key would read each
     * other's entries.
     */
    private static final String KEY_CHALLENGE = "THIRD_PARTY_GAME_CHALLENGE";

    private static final String KEY_CHALLENGE_SINGLE = "THIRD_PARTY_GAME_CHALLENGE_SINGLE";

    private static final String KEY_DOLL = "THIRD_PARTY_GAME_DOLL";

    private static final String KEY_DOUDIZHU = "THIRD_PARTY_GAME_DOUDIZHU";

    private static final String KEY_KNOCKOUT = "THIRD_PARTY_GAME_KNOCKOUT";

    private final ThirdPartyGameApi thirdPartyGameApi;

    private final Gson gson;

    @Inject
    public ThirdPartyGameRepo(ThirdPartyGameApi thirdPartyGameApi, Gson gson) {
        this.thirdPartyGameApi = thirdPartyGameApi;
        this.gson = gson;
    }

    public Observable<OtherGameData> getChallengeInfo(boolean useCache) {
        return get(KEY_CHALLENGE, useCache, thirdPartyGameApi.getChallengeInfo());
    }

    public Observable<OtherGameData> getChallengeInfoSingle(boolean useCache) {
        return get(KEY_CHALLENGE_SINGLE, useCache, thirdPartyGameApi.getChallengeInfoSingle());
    }

    public Observable<OtherGameData> getDollInfo(boolean useCache) {
        return get(KEY_DOLL, useCache, thirdPartyGameApi.getDollInfo());
    }

    public Observable<OtherGameData> getDouDiZhuInfo(boolean useCache) {
        return get(KEY_DOUDIZHU, useCache, thirdPartyGameApi.getDouDiZhuInfo());
    }

    public Observable<OtherGameData> getKnockoutInfo(boolean useCache) {
        return get(KEY_KNOCKOUT, useCache, thirdPartyGameApi.getKnockoutInfo());
    }

    /**
     * Counts one play of the game on the server, in the background; a failure is dropped.
     */
    public void statisticThirdGame(String gameId) {
        // subscribeOn runs the POST on the io scheduler. The empty error handler keeps RxJava from
        // raising OnErrorNotImplementedException when the request fails.
        thirdPartyGameApi.statistic(gameId)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                }, throwable -> {
                });
    }

    private Observable<OtherGameData> get(String key, boolean useCache, Observable<OtherGameData> request) {
        // Saving is attached to the request itself, so a call with useCache false still refreshes
        // the entry that later cached calls return.
        Observable<OtherGameData> remote = request.doOnNext(info -> save(key, info));
        if (!useCache) {
            return remote;
        }
        // defer reads the preferences at subscription, not when get() is called. Once an entry is
        // kept, cached calls never request again, so only a call with useCache false replaces it.
        return Observable.defer(() -> {
            OtherGameData cached = load(key);
            return cached != null ? Observable.just(cached) : remote;
        });
    }

    private OtherGameData load(String key) {
        String json = AppPrefs.getString(key, "");
        // Nothing stored, or an empty string stored, gives null, which sends get() to the request.
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, OtherGameData.class);
    }

    private void save(String key, OtherGameData info) {
        // A null answer is not written, so it can't erase an entry kept earlier.
        if (info != null) {
            AppPrefs.putString(key, gson.toJson(info, OtherGameData.class));
        }
    }
}
