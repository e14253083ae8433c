/*
 * Pays for a gift through SelfInfoApi, then posts it into the conversation. initView puts a
 * GiftTabFragment into the gift container unless one is already there, and registers on the event
 * bus; release unregisters. The tab calls onGiftChosen, which sends giveGift for the receiver id
 * that newInstance stored under "mUid". Only when that call succeeds is the gift message sent
 * through the conversation controller and the dialog closed.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.gift;

import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.gift.GiftInfo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.group_setting.event.GroupMemberSelectEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.ConversationMessagesComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gives a gift to the other side of a chat: the gift is paid for, then shown in the chat. Its list
 * is a GiftTabFragment. Argument: "mUid", the receiver.
 */
public class GiftDialog extends BaseDialogFragment {

    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    EventBus eventBus;

    /**
     * Kept so the success callback of a gift payment can reach the conversation controller.
     */
    private ConversationMessagesComponent component;

    /**
     * Use this factory: onGiftChosen reads "mUid" from the arguments, and a dialog built without
     * them would have no arguments to read.
     */
    public static GiftDialog newInstance(long uid) {
        GiftDialog dialog = new GiftDialog();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putLong("mUid", uid);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s10_dialog_gift;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void injectDependencies() {
        component = getComponent(ConversationMessagesComponent.class);
        component.inject(this);
    }

    @Override
    protected void initView(View view) {
        // After a re-creation the fragment manager may have restored the tab already; the check
        // avoids stacking a second one.
        if (getChildFragmentManager().findFragmentById(R.id.mGiftContainer) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.mGiftContainer, new GiftTabFragment()).commit();
        }
        // Registration here is paired with the unregister in release, so bus events arrive only
        // while the view exists.
        eventBus.register(this);
    }

    @Override
    protected void release() {
        eventBus.unregister(this);
    }

    /**
     * Package-private so the child GiftTabFragment can call it directly.
     */
    void onGiftChosen(Gift gift) {
        addSubscription(selfInfoApi.giveGift(getArguments().getLong("mUid"), gift.id(), null, null, "im")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(result -> {
                    // Runs only after the payment call succeeds. On failure NetErrorProcessor
                    // takes the error, no message is sent, and the dialog stays open.
                    component.getConversationController().sendGift(GiftInfo.from(gift, 1));
                    dismissSafely();
                }, RxUtils.NetErrorProcessor));
    }

    /** A member was chosen as the receiver elsewhere: this panel is done. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupMemberSelect(GroupMemberSelectEvent event) {
        dismissSafely();
    }
}
