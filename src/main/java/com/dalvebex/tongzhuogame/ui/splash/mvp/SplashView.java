package com.dalvebex.tongzhuogame.ui.splash.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * Where the start screen goes once the user's state is known.
 */
public interface SplashView extends MvpView {

    void onLoginStatusChanged(boolean logged);

    void handleDeepLink();

    void openHome();

    void openHomeWithFlag();

    void openHomeWithPath(String path);

    void openHomeWithUser(long uid);

    void openHomeWithScheme(String scheme);

    void openLiveRoom(long roomId);

    void openUserProfile(long uid);

    void showNoNetwork();
}
