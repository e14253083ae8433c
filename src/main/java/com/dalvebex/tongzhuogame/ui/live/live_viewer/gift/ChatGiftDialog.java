package com.dalvebex.tongzhuogame.ui.live.live_viewer.gift;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.utils.widget.live.BatterMessageEvent;

import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The gift panel of a room: the live gifts and then the user's backpack gifts (SelfInfoApi), one
 * tap sends one to the receiver through the fragment that opened it (a GiftDialogCallback).
 */
public class ChatGiftDialog extends SimpleLiveDialog {

    public interface GiftDialogCallback {
        void onGiftSend(long uid, Gift gift, int count, long[] uids);

        void onMultiGiftSend(long uid, Gift gift, MultiSend multiSend, long[] uids);

        default void sendRedEnvelopeRain(long gold) {
        }
    }

    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    EventBus eventBus;

    public static ChatGiftDialog newInstance(long uid, String avatar, String name, int mode, int tab, boolean party) {
        ChatGiftDialog dialog = new ChatGiftDialog();
        dialog.setArguments(arguments(uid, avatar, name, mode, tab, party));
        return dialog;
    }

    static Bundle arguments(long uid, String avatar, String name, int mode, int tab, boolean party) {
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        args.putString("avatar", avatar);
        args.putString("name", name);
        args.putInt("mode", mode);
        args.putInt("tab", tab);
        args.putBoolean("party", party);
        return args;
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
        Bundle args = getArguments();
        setTitle(getString(R.string.live_gift_to, args.getString("name")));
        hideConfirm();
        if (selfInfoApi == null) {
            return;
        }
        addSubscription(selfInfoApi.getLiveGifts(args.getBoolean("party") ? "party" : "live")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(gifts -> {
                    for (Gift gift : gifts) {
                        addRow(getString(R.string.live_gift_row, gift.name(), gift.price()), v -> send(gift));
                    }
                    loadBackpack(args.getBoolean("party"));
                }, RxUtils.NetErrorProcessor));
    }

    /** The user's backpack gifts follow the live ones; they are given without coins. */
    private void loadBackpack(boolean party) {
        if (!AppLike.isLogin()) {
            return;
        }
        addSubscription(selfInfoApi.getBackpackGifts(AppLike.selfUid(), party ? "party" : "live")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(gifts -> {
                    for (Gift gift : gifts) {
                        addRow(getString(R.string.live_backpack_gift_row, gift.name(), gift.amount()), v -> send(gift));
                    }
                }, RxUtils.NetErrorProcessor));
    }

    private void send(Gift gift) {
        if (getParentFragment() instanceof GiftDialogCallback) {
            ((GiftDialogCallback) getParentFragment()).onGiftSend(getArguments().getLong("uid"), gift, 1, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BatterMessageEvent event) {
    }
}
