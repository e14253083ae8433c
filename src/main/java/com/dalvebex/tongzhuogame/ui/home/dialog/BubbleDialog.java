/*
 * When the confirm button is tapped, calls CommonApi.getBubbleLeftCount. Success dismisses the
 * dialog and runs the optional callback. Failure leaves the dialog open and shows a message chosen
 * by the error code. Each tap starts a new request registered with addSubscription, so repeated
 * taps can send several calls.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import android.view.View;

import com.dalvebex.common.utils.net.RetrofitUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.common.CommonApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;

import javax.inject.Inject;

import rx.functions.Action0;

/**
 * Puts the user's bubble on the bubble page: confirming takes one of the day's bubbles, then the
 * callback runs.
 */
public class BubbleDialog extends SimpleTextDialog {

    @Inject
    CommonApi commonApi;

    /**
     * Optional; when it is null, a successful confirm only dismisses the dialog.
     */
    private Action0 callback;

    public void setCallback(Action0 callback) {
        this.callback = callback;
    }

    @Override
    protected void injectDependencies() {
        getComponent(DiscoverComponent.class).inject(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTitle.setText(R.string.bubble_title);
        mContent.setText(R.string.bubble_content);
        mConfirmBtn.setOnClickListener(v -> addSubscription(commonApi.getBubbleLeftCount()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(o -> {
                    dismissAllowingStateLoss();
                    if (callback != null) {
                        callback.call();
                    }
                }, e -> {
                    // Code 30101 shows bubble_no_left_count_notice and code 30102 shows
                    // bubble_frequently_notice. Any other code is handed to
                    // RxUtils.NetErrorProcessor.
                    int code = RetrofitUtils.getErrorCode(e);
                    if (code == 30101) {
                        ToastUtils.show(R.string.bubble_no_left_count_notice);
                    } else if (code == 30102) {
                        ToastUtils.show(R.string.bubble_frequently_notice);
                    } else {
                        RxUtils.NetErrorProcessor.call(e);
                    }
                })));
    }
}
