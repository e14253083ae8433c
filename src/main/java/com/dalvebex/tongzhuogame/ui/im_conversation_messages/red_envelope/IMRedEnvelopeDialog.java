/*
 * Shows a red envelope's wish, coin amount and share count as one formatted title. It reuses the
 * list dialog layout with the list hidden, and a tap anywhere on its view dismisses it.
 * newInstance copies the three values out of a RedEnvelopeIMInfo into arguments, and initView
 * reads them back by the same keys.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.red_envelope;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.model.red_envelopes.RedEnvelopeIMInfo;
import com.dalvebex.model.red_envelopes.RedEnvelopesApi;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.ConversationMessagesComponent;

import im.ChatMessageRepo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A red envelope of a chat: its wish, its coins and how many share them. Arguments: "mDesc",
 * "mCoins", "mCount".
 */
public class IMRedEnvelopeDialog extends BaseDialogFragment {

    @Inject
    RedEnvelopesApi redEnvelopesApi;
    @Inject
    FollowRepo followRepo;
    @Inject
    ChatMessageRepo imRepo;
    @Inject
    UserRepo userRepo;
    @Inject
    EventBus eventBus;

    /**
     * Only desc, coin_amount and count are kept, not the info object, so a recreated dialog can
     * rebuild its text from the arguments alone.
     */
    public static IMRedEnvelopeDialog newInstance(RedEnvelopeIMInfo info) {
        IMRedEnvelopeDialog dialog = new IMRedEnvelopeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("mDesc", info.desc());
        bundle.putInt("mCoins", info.coin_amount());
        bundle.putInt("mCount", info.count());
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s10_dialog_im_list;
    }

    @Override
    protected void injectDependencies() {
        getComponent(ConversationMessagesComponent.class).inject(this);
    }

    @Override
    protected void initView(View view) {
        // The string resource must take the wish, the coins and the count as its three format
        // arguments, in that order. For example, "Good luck", 100 and 5 fill the first, second and
        // third placeholders.
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.mTitleTv)).setText(getString(R.string.s10_im_red_envelope_detail,
                args.getString("mDesc"), args.getInt("mCoins"), args.getInt("mCount")));
        view.findViewById(R.id.mList).setVisibility(View.GONE);
        view.setOnClickListener(v -> dismissSafely());
    }
}
