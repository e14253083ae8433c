package com.dalvebex.tongzhuogame.ui.group_setting;

import com.dalvebex.tongzhuogame.ui.group_setting.event.UpdateGroupEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings of a family (a group of type "family"): the same as a group's.
 */
public class FamilySettingFragment extends GroupSettingFragment {

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent event) {
        super.onUpdateGroupEvent(event);
    }
}
