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
 * The gift panel of a room: the live gifts, the lucky gifts and then the user's backpack gifts
 * (SelfInfoApi), one tap sends one to the receiver (or to the several users chosen) through the
 * fragment that opened it (a GiftDialogCallback; a lucky gift as a multi-send of one).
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
    /** The users the gifts go to once several are chosen (then the callbacks get uid 0). */
    private long[] receivers;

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
                    loadLucky(args.getBoolean("party"));
                }, RxUtils.NetErrorProcessor));
    }

    /** The lucky gifts follow the live ones; each is sent once, its prizes drawn by the server. */
    private void loadLucky(boolean party) {
        addSubscription(selfInfoApi.getLuckyGifts(party ? "party" : "live")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(gifts -> {
                    for (Gift gift : gifts) {
                        addRow(getString(R.string.live_lucky_gift_row, gift.name(), gift.price()), v -> {
                            if (getParentFragment() instanceof GiftDialogCallback) {
                                ((GiftDialogCallback) getParentFragment()).onMultiGiftSend(receiver(), gift,
                                        MultiSend.create(1), receivers);
                            }
                        });
                    }
                    loadBackpack(party);
                }, RxUtils.NetErrorProcessor));
    }

    /** The next gifts go to these users (several). */
    protected void sendToSeveral(long[] uids) {
        receivers = uids;
        setTitle(getString(R.string.live_gift_to_seats, uids.length));
    }

    private long receiver() {
        return receivers != null ? 0 : getArguments().getLong("uid");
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
            ((GiftDialogCallback) getParentFragment()).onGiftSend(receiver(), gift, 1, receivers);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BatterMessageEvent event) {
    }
}
