/*
 * Shows an input box, optionally prefilled from the "text" argument. On send, it posts the trimmed
 * text to the EventBus inside a WsMessage tagged "chat_txt", along with the sender's uid from
 * AppLike.selfUid(). It sends nothing directly; the post on the bus is its only output, so
 * eventBus must be injected before onConfirm can run.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dalvebex.model.common.CommonApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ws.events.SendMessageEvent;
import com.dalvebex.tongzhuogame.ws.messages.Text;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;

import im.ChatMessageRepo;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes a message to the street chat (socket type 11).
 */
public class SendMessageDialog extends SimpleTextDialog {

    @Inject
    CommonApi commonApi;
    @Inject
    EventBus eventBus;
    @Inject
    UserRepo userRepo;
    @Inject
    ChatMessageRepo chatMessageRepo;

    /**
     * Set in initView and read in onConfirm, so it is valid only once the view exists.
     */
    private EditText mInput;

    public static SendMessageDialog newInstance(String text) {
        SendMessageDialog dialog = new SendMessageDialog();
        Bundle args = new Bundle();
        args.putString("text", text);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_home_input;
    }

    @Override
    protected void injectDependencies() {
        getComponent(DiscoverComponent.class).inject(this);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mInput = view.findViewById(R.id.mInput);
        // With no arguments the box starts empty.
        if (getArguments() != null) {
            mInput.setText(getArguments().getString("text"));
        }
        mTitle.setText(R.string.send_message_title);
        mConfirmBtn.setText(R.string.send_message_send);
    }

    @Override
    protected void onConfirm() {
        // Trimmed first, so input of only spaces counts as empty; for example "  hi " is sent as
        // "hi".
        String text = mInput.getText().toString().trim();
        // Empty input posts nothing, yet the base click handler still closes the dialog.
        if (!TextUtils.isEmpty(text)) {
            eventBus.post(new SendMessageEvent<>(new WsMessage<>("chat_txt", Text.create(text), AppLike.selfUid()), 11));
        }
    }
}
