/*
 * Shows the members list of the group whose id is in the "mGroupId" extra. It finishes when a
 * CloseIMConversationEvent names the chat id held in "mImGroupId".
 */
package com.dalvebex.tongzhuogame.ui.group_manager;

import android.support.v4.app.Fragment;

import com.dalvebex.tongzhuogame.ui.group_setting.GroupHostActivity;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupMembersFragment;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.event.CloseIMConversationEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Managing a group: its members. Extras: "mGroupId", "mImGroupId". */
public class GroupManagerActivity extends GroupHostActivity {

    @Override
    protected Fragment createFragment() {
        return GroupMembersFragment.newInstance(groupId());
    }

    /**
     * The subscriber method is declared in this subclass and only forwards to closeIfGroup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseIMConversationEvent(CloseIMConversationEvent event) {
        closeIfGroup(event);
    }
}
