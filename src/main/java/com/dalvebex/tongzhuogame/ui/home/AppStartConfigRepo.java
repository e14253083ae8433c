/*
 * Reads the cached start config from preferences, parses it with Gson and hands it to
 * AuthCheckUtils.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.model.common.AppStartConfig;
import com.dalvebex.model.common.CommonApi;

import javax.inject.Inject;

/**
 * The start config kept as JSON under APP_START_CONFIG; loading it hands it to AuthCheckUtils.
 */
public class AppStartConfigRepo {

    static final String KEY = "APP_START_CONFIG";

    private final CommonApi commonApi;
    private final Gson gson;

    @Inject
    AppStartConfigRepo(CommonApi commonApi, Gson gson) {
        this.commonApi = commonApi;
        this.gson = gson;
    }

    public AppStartConfig load() {
        String json = PreferenceUtils.getString(KEY, "");
        // An empty or missing entry gives null; malformed JSON makes Gson throw.
        AppStartConfig config = TextUtils.isEmpty(json) ? null : gson.fromJson(json, AppStartConfig.class);
        // Called even with null, which resets AuthCheckUtils to its defaults.
        AuthCheckUtils.setConfig(config);
        return config;
    }
}
