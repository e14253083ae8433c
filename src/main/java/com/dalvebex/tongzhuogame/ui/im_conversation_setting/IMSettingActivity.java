/*
 * Shows a settings screen for the conversation with one user, with two actions: clearing that
 * conversation's stored messages and blocking the user. The repo and event bus come from the
 * application component in initComponent. uid is read from the "mUid" extra in onCreate and is
 * used by both click handlers and by the remark subscriber. After a successful clear, or a remark
 * change for this user, it posts UpdateUserSettingEvent on the event bus.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_setting.event.UpdateUserSettingEvent;
import com.dalvebex.tongzhuogame.ui.profile_setting.event.RemarkUpdateEvent;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings of a conversation with a user: clear its messages, block the user. Extras: "mUid",
 * "mName".
 */
public class IMSettingActivity extends BaseTZActivity {

    private ChatMessageRepo imRepo;
    private EventBus eventBus;
    private String uid;

    public static Intent newIntent(Context context, String uid, String name) {
        return new Intent(context, IMSettingActivity.class).putExtra("mUid", uid).putExtra("mName", name);
    }

    @Override
    protected void initComponent() {
        imRepo = getApplicationComponent().imProvider();
        eventBus = getApplicationComponent().eventBus();
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s10_activity_im_setting);
        // uid stays a String; the remark handler compares it by turning the event's uid into text.
        uid = getIntent().getStringExtra("mUid");
        ((TextView) findViewById(R.id.mNameTv)).setText(getIntent().getStringExtra("mName"));
        findViewById(R.id.mClearBtn).setOnClickListener(v -> {
            // the stored messages go, not only the ones loaded
            addSubscription(imRepo.clearConversationMessages(uid)
                    .compose(RxUtils.rxSchedulerHelper())
                    .subscribe(cleared -> {
                        // The event and the toast come only after the repo reports success. An
                        // error goes to NetErrorProcessor, and nothing is posted.
                        eventBus.post(new UpdateUserSettingEvent());
                        ToastUtils.show(R.string.s10_im_setting_cleared);
                    }, RxUtils.NetErrorProcessor));
        });
        findViewById(R.id.mBlockBtn).setOnClickListener(v -> {
            // Blocking awaits no result, so the toast appears right away whether or not the block
            // took effect.
            imRepo.addBlackUser(uid);
            ToastUtils.show(R.string.s10_im_setting_blocked);
        });
    }

    /** A new remark for the user renames the conversation. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRemarkEvent(RemarkUpdateEvent event) {
        // String.valueOf lets a numeric uid from the event match the string extra, so 42 matches
        // "42". Events for other users are ignored.
        if (String.valueOf(event.getUid()).equals(uid)) {
            ((TextView) findViewById(R.id.mNameTv)).setText(event.getRemark());
            eventBus.post(new UpdateUserSettingEvent());
        }
    }
}
