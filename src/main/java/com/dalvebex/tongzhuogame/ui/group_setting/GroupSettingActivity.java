/*
 * Host activity for a group chat's settings. It is started with a chat id, shows a
 * GroupSettingFragment for that id, and passes chat-close events on to closeIfGroup.
 */
package com.dalvebex.tongzhuogame.ui.group_setting;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.CloseIMConversationEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Settings of a group conversation. */
public class GroupSettingActivity extends GroupHostActivity {

    /**
     * Sets only the chat id, so the fragment's numeric id starts at 0 and comes later from the
     * loaded group.
     */
    public static Intent newIntent(Context context, String imGroupId) {
        return new Intent(context, GroupSettingActivity.class).putExtra(EXTRA_IM_GROUP_ID, imGroupId);
    }

    @Override
    protected Fragment createFragment() {
        return GroupSettingFragment.newInstance(imGroupId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseIMConversationEvent(CloseIMConversationEvent event) {
        closeIfGroup(event);
    }
}
