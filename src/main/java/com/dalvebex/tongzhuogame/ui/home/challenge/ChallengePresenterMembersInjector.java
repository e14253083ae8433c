/*
 * Sets a ChallengePresenter's gson field from the held provider, reading the provider once per
 * injectMembers call.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChallengePresenterMembersInjector implements MembersInjector<ChallengePresenter> {
    private final Provider<Gson> gsonProvider;

    public ChallengePresenterMembersInjector(
            Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static MembersInjector<ChallengePresenter> create(
            Provider<Gson> gsonProvider) {
        return new ChallengePresenterMembersInjector(gsonProvider);
    }

    @Override
    public void injectMembers(ChallengePresenter instance) {
        // A null presenter is rejected with NullPointerException before the provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.gson = gsonProvider.get();
    }
}
