/*
 * Incoming-call screen driven through ChatMessageRepo. It shows the caller's uid at once and
 * replaces it with the name from the user repository when that arrives. Hang-up and both bus
 * events go through endCall, which ends or rejects the call by the answered flag and then finishes
 * the activity. The activity also finishes when the call-state stream reports IDLE.
 */
package com.dalvebex.tongzhuogame.ui.call_incoming;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.call_incoming.event.CallIncomingEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.ConversationMessageEvent;
import com.hyphenate.chat.EMCallStateChangeListener;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The caller (by name), with answer and hang-up; the screen closes when the call ends.
 */
public class CallIncomingFragment extends BaseTZFragment {

    private ChatMessageRepo imRepo;
    /**
     * Set only by the answer button. It decides whether endCall ends an accepted call or rejects a
     * ringing one.
     */
    private boolean answered;

    public static CallIncomingFragment newInstance(String uid) {
        CallIncomingFragment fragment = new CallIncomingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mUid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s10_fragment_call_incoming;
    }

    @Override
    protected void injectDependencies() {
        imRepo = AppLike.getInstance().appComponent().imProvider();
    }

    @Override
    protected EventBus getEventBus() {
        return AppLike.getInstance().appComponent().eventBus();
    }

    @Override
    protected void onViewCreated(View view) {
        TextView caller = view.findViewById(R.id.mCallerTv);
        caller.setText(getArguments().getString("mUid"));
        // mUid is parsed as a long for the lookup, so it must be a decimal number. Lookup errors
        // are ignored, which leaves the raw uid shown.
        addSubscription(AppLike.getInstance().appComponent().userRepo()
                .usernameOrRemark(Long.parseLong(getArguments().getString("mUid")))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(caller::setText, RxUtils.IgnoreErrorProcessor));
        View answer = view.findViewById(R.id.mAnswerBtn);
        answer.setOnClickListener(v -> {
            answered = true;
            imRepo.answerCall2();
            // Hiding the button keeps a second tap from answering again.
            answer.setVisibility(View.GONE);
        });
        view.findViewById(R.id.mHangUpBtn).setOnClickListener(v -> endCall());
        // Only IDLE states pass the filter, so a call ended from either side closes the screen.
        // close checks getActivity because this can arrive after the fragment is detached.
        addSubscription(imRepo.observeCallState()
                .compose(RxUtils.rxSchedulerHelper())
                .filter(state -> state.first == EMCallStateChangeListener.CallState.IDLE)
                .subscribe(state -> close(), RxUtils.IgnoreErrorProcessor));
    }

    private void endCall() {
        if (answered) {
            imRepo.endCall2();
        } else {
            imRepo.rejectCall2();
        }
        close();
    }

    private void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Another call came in: this one is given up for it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCallIncomingEvent(CallIncomingEvent event) {
        endCall();
    }

    /** The user went on to something else (a game, a room): the call ends. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndCallEvent(ConversationMessageEvent event) {
        endCall();
    }
}
