/*
 * Opens the chat with the app's fixed admin account and then closes at once. The activity is only
 * a redirect, with no screen of its own.
 */
package com.dalvebex.tongzhuogame.ui.admin_account;

import android.os.Bundle;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Help and feedback: opens the conversation with the app's admin account.
 */
public class AdminAccountActivity extends BaseTZActivity {

    /** The admin account's id in chat. */
    public static final String ADMIN_UID = "7750016114";

    @Override
    protected void initComponent() {
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The display name comes from the s10_admin_account_name string resource, not from the
        // server.
        startActivity(IMConversationMessagesActivity.getInstanse(this, ADMIN_UID, getString(R.string.s10_admin_account_name),
                null, false));
        // Finishing right away keeps this empty activity off the back stack, so Back from the chat
        // returns to the screen before it.
        finish();
    }
}
