package com.dalvebex.tongzhuogame.ui.group_setting;

import com.dalvebex.tongzhuogame.ui.group_setting.event.GroupMemberSelectEvent;
import com.dalvebex.tongzhuogame.ui.group_setting.event.UpdateGroupEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picks the member a gift goes to: choosing one tells the gift panel and closes.
 */
public class SendToMembersFragment extends GroupMembersFragment {

    @Override
    protected void onMemberClick(Long uid) {
        component.eventBus().post(new GroupMemberSelectEvent());
        getActivity().finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent event) {
        super.onUpdateGroupEvent(event);
    }
}
