package com.dalvebex.tongzhuogame.ui.bind_phone.mvp;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface BindIdCardView extends MvpView {

    /** The server refused the card; code is its error code. */
    void onError(int code);

    void success();
}
