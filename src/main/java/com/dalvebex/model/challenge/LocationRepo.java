package com.dalvebex.model.challenge;

import javax.inject.Inject;

/**
 * Location features of challenges, over ChallengeApi.
 */
public class LocationRepo {

    private final ChallengeApi mChallengeApi;

    @Inject
    public LocationRepo(ChallengeApi challengeApi) {
        mChallengeApi = challengeApi;
    }
}
