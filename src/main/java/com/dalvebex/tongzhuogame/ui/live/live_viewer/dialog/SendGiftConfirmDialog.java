/*
 * Asks the user to confirm sending one gift, named by its id in mTag. bind restores mTag from the
 * arguments, loads the "live" gift list and, when an id matches, keeps that gift and shows its
 * name. onConfirm hands the kept gift to the parent fragment if that fragment implements
 * GiftConfirmCallback. Confirming before the list loads, or when no gift matches, sends nothing.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.text.TextUtils;
import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.LiveGiftInfoRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

/**
 * Confirms sending a room's quick gift (mTag is its gift id); confirming sends it through the
 * fragment that opened the dialog.
 */
public class SendGiftConfirmDialog extends SimpleLiveDialog {

    public interface GiftConfirmCallback {
        void sendDefaultGift(Gift gift);
    }

    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    LiveGiftInfoRepo liveGiftInfoRepo;

    String mTag;
    private Gift gift;

    public static SendGiftConfirmDialog newInstance(String tag) {
        return SendGiftConfirmDialogAutoBundle.builder(tag).build();
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void bind(View view) {
        // This restores mTag, and it must come before the list arrives, because the match compares
        // each gift against it.
        SendGiftConfirmDialogAutoBundle.bind(this);
        setTitle(getString(R.string.live_gift_confirm));
        if (selfInfoApi == null) {
            return;
        }
        addSubscription(selfInfoApi.getLiveGifts("live")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(gifts -> {
                    for (Gift each : gifts) {
                        // TextUtils.equals treats two nulls as equal, so a null tag matches a gift
                        // with a null id. If several gifts share the id, the last one wins.
                        if (TextUtils.equals(each.id(), mTag)) {
                            gift = each;
                            setContent(each.name());
                        }
                    }
                }, RxUtils.NetErrorProcessor));
    }

    @Override
    protected boolean onConfirm() {
        if (gift != null && getParentFragment() instanceof GiftConfirmCallback) {
            ((GiftConfirmCallback) getParentFragment()).sendDefaultGift(gift);
        }
        return true;
    }
}
