/*
 * Holds a SelfInfoApi and a Gson, injected through the constructor, in final fields; it defines no
 * other members.
 */
package com.dalvebex.model.prop;

import com.google.gson.Gson;
import com.dalvebex.model.user_info.SelfInfoApi;

import javax.inject.Inject;

/**
 * The room props (emoticons), over SelfInfoApi.
 */
public class PropInfoRepo {

    private final SelfInfoApi mSelfInfoApi;
    private final Gson mGson;

    @Inject
    public PropInfoRepo(SelfInfoApi selfInfoApi, Gson gson) {
        mSelfInfoApi = selfInfoApi;
        mGson = gson;
    }
}
