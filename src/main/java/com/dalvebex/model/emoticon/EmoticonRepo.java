package com.dalvebex.model.emoticon;

import com.dalvebex.model.user_info.SelfInfoApi;

import javax.inject.Inject;

/**
 * The user's emoticon packages, over SelfInfoApi and the local store.
 */
public class EmoticonRepo {

    private final EmoticonDbAccessor mEmoticonDbAccessor;
    private final SelfInfoApi mSelfInfoApi;

    @Inject
    public EmoticonRepo(EmoticonDbAccessor emoticonDbAccessor, SelfInfoApi selfInfoApi) {
        mEmoticonDbAccessor = emoticonDbAccessor;
        mSelfInfoApi = selfInfoApi;
    }
}
