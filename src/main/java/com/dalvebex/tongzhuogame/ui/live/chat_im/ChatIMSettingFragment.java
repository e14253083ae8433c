package com.dalvebex.tongzhuogame.ui.live.chat_im;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.im_conversation_setting.event.UpdateUserSettingEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The settings of a private chat inside a room; it has none of its own and closes when the
 * conversation's settings change elsewhere.
 */
public class ChatIMSettingFragment extends BaseTZFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.live_empty_page;
    }

    @Override
    protected void injectDependencies() {
    }

    @Override
    protected EventBus getEventBus() {
        return EventBus.getDefault();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserSettingEvent(UpdateUserSettingEvent event) {
        if (getActivity() instanceof ChatHostCallback) {
            ((ChatHostCallback) getActivity()).popback();
        }
    }
}
