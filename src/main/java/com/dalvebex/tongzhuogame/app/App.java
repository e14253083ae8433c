package com.dalvebex.tongzhuogame.app;

import android.app.Application;

/**
 * The Application the manifest names. All the start-up work is AppLike's.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new AppLike(this).onCreate();
    }
}
