/*
 * Builds a ChallengeMessageHelper by calling its constructor with one value from each of three
 * providers, in the constructor's parameter order. There is no members injector because the helper
 * takes all its dependencies through the constructor. Nothing is cached, so each get returns a new
 * helper, and create is a static equivalent of the constructor.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge.helper;

import android.content.res.Resources;

import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChallengeMessageHelper_Factory implements Factory<ChallengeMessageHelper> {
    private final Provider<Gson> gsonProvider;
    private final Provider<ImTaHelper> imTaHelperProvider;
    private final Provider<Resources> resourcesProvider;

    public ChallengeMessageHelper_Factory(
            Provider<Gson> gsonProvider,
            Provider<ImTaHelper> imTaHelperProvider,
            Provider<Resources> resourcesProvider) {
        this.gsonProvider = gsonProvider;
        this.imTaHelperProvider = imTaHelperProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public ChallengeMessageHelper get() {
        // If any provider throws, no helper is built and the exception reaches the caller.
        return new ChallengeMessageHelper(gsonProvider.get(), imTaHelperProvider.get(), resourcesProvider.get());
    }

    public static Factory<ChallengeMessageHelper> create(
            Provider<Gson> gsonProvider,
            Provider<ImTaHelper> imTaHelperProvider,
            Provider<Resources> resourcesProvider) {
        return new ChallengeMessageHelper_Factory(gsonProvider, imTaHelperProvider, resourcesProvider);
    }
}
