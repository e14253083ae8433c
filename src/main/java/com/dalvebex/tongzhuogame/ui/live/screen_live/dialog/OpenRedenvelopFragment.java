/*
 * Shows one red envelope's coin amount and count, and on confirm asks RedEnvelopesApi.snatch for a
 * share of it. A successful snatch, or either of two server error codes, updates the content text
 * and moves on to opened(). opened() reloads the envelope's detail, posts a
 * SnatchRedEnvelopeEvent, notifies the OnOpenListener and replaces this dialog with
 * LiveRedEnvelopSnatchListDialog. Both requests are registered through addSubscription and run on
 * the schedulers chosen by RxUtils.rxSchedulerHelper.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live.dialog;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.common.utils.net.RetrofitUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.red_envelopes.RedEnvelopesDetailInfo;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import im.ChatMessageRepo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A room's red envelope: its coins and count; opening it snatches a share (RedEnvelopesApi.snatch),
 * shows what the user got, posts the envelope's new state (SnatchRedEnvelopeEvent), tells the
 * listener (the host's uid and 1 for opened) and then lists who snatched it.
 */
public class OpenRedenvelopFragment extends SimpleLiveDialog {

    public interface OnOpenListener {
        void onOpen(long uid, int type);
    }

    @Inject
    EventBus eventBus;
    @Inject
    RedEnvelopesApi redEnvelopesApi;
    @Inject
    FollowRepo followRepo;
    @Inject
    ChatMessageRepo imProvider;

    private RedEnvelopesDetailInfo detail;
    private OnOpenListener onOpenListener;

    /**
     * uid and screenLive go into the argument Bundle, while detail is kept only in a field; the
     * onOpen call later hands back this uid.
     */
    public static OpenRedenvelopFragment newInstance(long uid, RedEnvelopesDetailInfo detail, boolean screenLive) {
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        args.putBoolean("screenLive", screenLive);
        OpenRedenvelopFragment fragment = new OpenRedenvelopFragment();
        fragment.detail = detail;
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        onOpenListener = listener;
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
        setTitle(getString(R.string.red_envelop_click_tip));
        // Without detail the dialog keeps just its title; for example, coin_amount 100 and count 5
        // become the two format arguments of live_red_envelope_detail.
        if (detail != null) {
            setContent(getString(R.string.live_red_envelope_detail, detail.coin_amount(), detail.count()));
        }
    }

    @Override
    protected boolean onConfirm() {
        // If either is null (no detail, or injection skipped because the activity had no
        // ScreenLiveComponent), true is returned and no request is made; otherwise false is
        // returned right after the snatch starts.
        if (detail == null || redEnvelopesApi == null) {
            return true;
        }
        addSubscription(redEnvelopesApi.snatch(detail.id())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(snatch -> {
                    setContent(getString(R.string.live_red_envelope_snatched, snatch.coin_amount()));
                    opened();
                }, error -> {
                    RxUtils.NetErrorProcessor.call(error);
                    int code = RetrofitUtils.getErrorCode(error);
                    // 41001 shows live_red_envelope_empty and 40901 shows
                    // live_red_envelope_already, and both still go through opened(); any other
                    // error only reaches NetErrorProcessor and leaves the dialog as it was.
                    if (code == 40901 || code == 41001) {
                        setContent(getString(code == 41001 ? R.string.live_red_envelope_empty : R.string.live_red_envelope_already));
                        opened();
                    }
                }));
        return false;
    }

    /** Tells the room the new state, then shows who snatched it. */
    private void opened() {
        // A failed detail request goes to NetErrorProcessor alone, so no event, listener call or
        // list dialog follows.
        addSubscription(redEnvelopesApi.detail(detail.id())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(info -> {
                    if (eventBus != null) {
                        eventBus.post(new SnatchRedEnvelopeEvent(info));
                    }
                    if (onOpenListener != null) {
                        // This is the only onOpen call here, and its type is always 1.
                        onOpenListener.onOpen(getArguments().getLong("uid"), 1);
                    }
                    // isAdded guards getFragmentManager and dismissSafely; once the fragment is no
                    // longer added, the event and listener call above still happen but no list
                    // dialog is shown.
                    if (isAdded()) {
                        LiveRedEnvelopSnatchListDialog.newInstance(detail.id())
                                .show(getFragmentManager(), "LiveRedEnvelopSnatchListDialog");
                        dismissSafely();
                    }
                }, RxUtils.NetErrorProcessor));
    }
}
