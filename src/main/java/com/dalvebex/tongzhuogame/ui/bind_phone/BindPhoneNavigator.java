package com.dalvebex.tongzhuogame.ui.bind_phone;

/**
 * The binding flow's host: the steps ask it to go back or open another step.
 */
public interface BindPhoneNavigator {

    void onback();

    void bindPhone();

    void authId();
}
