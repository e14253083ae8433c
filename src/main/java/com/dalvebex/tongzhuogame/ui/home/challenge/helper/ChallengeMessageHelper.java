package com.dalvebex.tongzhuogame.ui.home.challenge.helper;

import android.content.res.Resources;

import com.google.gson.Gson;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper.ImTaHelper;

import javax.inject.Inject;

/**
 * Builds the chat messages of a challenge: the Gson, the user helper and the texts it uses.
 */
public class ChallengeMessageHelper {

    final Gson gson;
    final ImTaHelper imTaHelper;
    final Resources resources;

    @Inject
    public ChallengeMessageHelper(Gson gson, ImTaHelper imTaHelper, Resources resources) {
        this.gson = gson;
        this.imTaHelper = imTaHelper;
        this.resources = resources;
    }
}
