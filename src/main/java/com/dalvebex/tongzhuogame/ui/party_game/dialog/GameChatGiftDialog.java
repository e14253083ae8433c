/*
 * Shows the room's gifts in a dialog and routes a tapped gift to the fragment that opened it.
 * newInstance stores the receiver, the candidate uids and the send options as arguments, so they
 * survive the fragment being recreated. onCreate fills SelfInfoApi and EventBus from the hosting
 * activity's PartyGameComponent, and onCreateView loads the "party" gift list and adds one row per
 * gift. A tapped row resolves its receiver from the arguments, reports to the parent when it
 * implements GameGiftDialogCallback, and dismisses the dialog. Between onStart and onStop the
 * dialog listens on the EventBus.
 */
package com.dalvebex.tongzhuogame.ui.party_game.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.MultiSend;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.party_game.di.PartyGameComponent;
import com.dalvebex.tongzhuogame.utils.widget.live.BatterMessageEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * The room's gifts; a tap sends one to the chosen receiver (or to the first seat) through the
 * fragment that opened the dialog.
 */
public class GameChatGiftDialog extends DialogFragment {
    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    EventBus eventBus;
    /**
     * Pending gift-list request, kept so onDestroyView can unsubscribe it once the view is gone.
     */
    private Subscription loading;

    public static GameChatGiftDialog newInstance(ArrayList<Long> uids, long receiverUid, int mode, int from, boolean ownerMode) {
        GameChatGiftDialog dialog = new GameChatGiftDialog();
        Bundle args = new Bundle();
        args.putSerializable("uids", uids);
        args.putLong("receiverUid", receiverUid);
        args.putInt("mode", mode);
        args.putInt("from", from);
        args.putBoolean("ownerMode", ownerMode);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Injection must happen here, before onCreateView reads selfInfoApi and onStart reads
     * eventBus; the cast needs the hosting activity to implement HasComponent, or it throws
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((HasComponent<PartyGameComponent>) getActivity()).getComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_game_chat_gift, container, false);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.mGiftList);
        loading = selfInfoApi.getLiveGifts("party").compose(RxUtils.rxSchedulerHelper())
                .subscribe(gifts -> showGifts(list, gifts), RxUtils.NetErrorProcessor);
        return view;
    }

    private void showGifts(LinearLayout list, List<Gift> gifts) {
        for (Gift gift : gifts) {
            // With attachToRoot false, inflate returns the row itself rather than the list, so the
            // cast to TextView holds and addView attaches the row once.
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_game_gift, list, false);
            item.setText(gift.name());
            item.setOnClickListener(v -> send(gift));
            list.addView(item);
        }
    }

    private void send(Gift gift) {
        // When the parent fragment does not implement the callback, the gift is not sent, but the
        // dialog is still dismissed.
        if (getParentFragment() instanceof GameGiftDialogCallback) {
            ((GameGiftDialogCallback) getParentFragment()).onGiftSent(receiver(), gift, getArguments().getInt("from"));
        }
        dismissDialog();
    }

    @SuppressWarnings("unchecked")
    private long receiver() {
        long receiverUid = getArguments().getLong("receiverUid");
        ArrayList<Long> uids = (ArrayList<Long>) getArguments().getSerializable("uids");
        // A receiverUid of 0 falls back to the first uid: 0 with uids [42, 7] gives 42, while 0
        // with a null or empty list stays 0.
        return receiverUid == 0 && uids != null && !uids.isEmpty() ? uids.get(0) : receiverUid;
    }

    public void dismissDialog() {
        // Allows dismissing even after the host has saved its state, where plain dismiss would
        // throw IllegalStateException.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The guard is needed because EventBus throws when the same subscriber registers twice.
        if (!eventBus.isRegistered(this)) eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (loading != null) loading.unsubscribe();
        super.onDestroyView();
    }

    /** A combo of gifts ended: the dialog closes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BatterMessageEvent event) {
        // An event can still arrive after the dialog is detached, and no dismiss is attempted
        // then.
        if (isAdded()) dismissDialog();
    }

    public interface GameGiftDialogCallback {
        void onGiftSent(long receiverUserId, Gift gift, int from);

        void onMultiGiftSent(long receiverUserId, Gift gift, MultiSend multiSend);
    }
}
