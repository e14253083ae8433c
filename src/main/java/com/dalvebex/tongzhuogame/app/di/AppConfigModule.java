package com.dalvebex.tongzhuogame.app.di;

import dagger.Module;

/**
 * The app's build flags and the addresses of its servers. The API base URL is the system property
 * "tz.api.url" and the chat websocket's "tz.ws.url", read when asked; without them, the stand-ins
 * on this machine. "tz.debug" set to true gives the debug build.
 */
@Module
public class AppConfigModule {

    public static final boolean IS_DEBUG = Boolean.getBoolean("tz.debug");

    public static final boolean SHOW_LOG = IS_DEBUG;

    public static final boolean IS_RELEASE = !IS_DEBUG;

    public static String apiUrl() {
        return System.getProperty("tz.api.url", "http://127.0.0.1:8080/");
    }

    public static String wsUrl() {
        return System.getProperty("tz.ws.url", "ws://127.0.0.1:8081/");
    }
}
