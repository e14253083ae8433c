/*
 * Receives a SelfInfoApi and a Gson through its @Inject constructor and keeps both in final
 * fields.
 */
package com.dalvebex.model.gift;

import com.google.gson.Gson;
import com.dalvebex.model.user_info.SelfInfoApi;

import javax.inject.Inject;

/**
 * The gifts in the user's backpack, over SelfInfoApi.
 */
public class BackPackGiftRepo {

    private final SelfInfoApi mSelfInfoApi;
    private final Gson mGson;

    @Inject
    public BackPackGiftRepo(SelfInfoApi selfInfoApi, Gson gson) {
        mSelfInfoApi = selfInfoApi;
        mGson = gson;
    }
}
