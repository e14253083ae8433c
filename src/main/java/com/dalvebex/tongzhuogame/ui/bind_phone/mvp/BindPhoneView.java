package com.dalvebex.tongzhuogame.ui.bind_phone.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BindPhoneView extends MvpView {

    /** The number is free: the code may be requested. */
    void requestVerifyCode();

    void navigateToConfirm();

    void showBoundToOtherAccount();

    void showVerifyCodeFailed();
}
