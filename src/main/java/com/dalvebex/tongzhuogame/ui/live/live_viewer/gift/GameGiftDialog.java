/*
 * Shows a dialog titled with the receiver's name, fetches the "game" live gifts and adds one row
 * per gift. Tapping a row closes the dialog and, when the parent fragment implements GiftListener,
 * passes it the receiver uid from the arguments, the gift and a count of one. newInstance stores
 * the uid, avatar and name in the arguments that bind reads back, so the dialog should be made
 * through it.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.gift;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;

/**
 * The gift panel of a game: the live gifts, one tap picks one for the receiver (the fragment that
 * opened it, a GiftListener, sends it).
 */
public class GameGiftDialog extends SimpleLiveDialog {

    /**
     * Found through getParentFragment, so it is reached only when the dialog is shown from that
     * fragment's child fragment manager; otherwise a tap just closes the dialog.
     */
    public interface GiftListener {
        void onGiftSelected(long toUid, Gift gift, int count);
    }

    public static GameGiftDialog newInstance(long toUid, String avatar, String name) {
        Bundle args = new Bundle();
        args.putLong("uid", toUid);
        args.putString("avatar", avatar);
        args.putString("name", name);
        GameGiftDialog dialog = new GameGiftDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void bind(View view) {
        setTitle(getString(R.string.live_gift_to, getArguments().getString("name")));
        // Rows act on tap, so the dialog needs no confirm button.
        hideConfirm();
        SelfInfoApi selfInfoApi = AppLike.getInstance().appComponent().retrofit().create(SelfInfoApi.class);
        addSubscription(selfInfoApi.getLiveGifts("game")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(gifts -> {
                    for (Gift gift : gifts) {
                        // Each row's click lambda captures its own gift, so a tap sends the gift
                        // of that row.
                        addRow(gift.name(), v -> {
                            dismissSafely();
                            if (getParentFragment() instanceof GiftListener) {
                                ((GiftListener) getParentFragment()).onGiftSelected(getArguments().getLong("uid"), gift, 1);
                            }
                        });
                    }
                }, RxUtils.NetErrorProcessor));
    }
}
