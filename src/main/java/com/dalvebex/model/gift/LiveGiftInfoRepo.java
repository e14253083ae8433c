/*
 * Receives a SelfInfoApi and a Gson through its @Inject constructor and keeps both in final
 * fields.
 */
package com.dalvebex.model.gift;

import com.google.gson.Gson;
import com.dalvebex.model.user_info.SelfInfoApi;

import javax.inject.Inject;

/**
 * The gift catalogue of live rooms, over SelfInfoApi.
 */
public class LiveGiftInfoRepo {

    private final SelfInfoApi mSelfInfoApi;
    private final Gson mGson;

    @Inject
    public LiveGiftInfoRepo(SelfInfoApi selfInfoApi, Gson gson) {
        mSelfInfoApi = selfInfoApi;
        mGson = gson;
    }
}
