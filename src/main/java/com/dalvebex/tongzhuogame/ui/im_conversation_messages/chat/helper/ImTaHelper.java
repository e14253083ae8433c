package com.dalvebex.tongzhuogame.ui.im_conversation_messages.chat.helper;

import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.VipApi;
import com.google.gson.Gson;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

/**
 * Helper of the chat presenters; it holds what they share (users, VIP state, Gson, the HTTP client).
 */
public class ImTaHelper {

    final UserRepo userRepo;
    final Gson gson;
    final VipApi vipApi;
    final OkHttpClient okHttpClient;

    @Inject
    public ImTaHelper(UserRepo userRepo, Gson gson, VipApi vipApi, OkHttpClient okHttpClient) {
        this.userRepo = userRepo;
        this.gson = gson;
        this.vipApi = vipApi;
        this.okHttpClient = okHttpClient;
    }
}
