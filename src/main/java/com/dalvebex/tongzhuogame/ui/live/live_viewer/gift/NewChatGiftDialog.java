package com.dalvebex.tongzhuogame.ui.live.live_viewer.gift;

import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.utils.widget.live.BatterMessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The gift panel of the rooms in the new gift mode, for the whole host user.
 */
public class NewChatGiftDialog extends ChatGiftDialog {

    public static NewChatGiftDialog newInstance(BasicUser user, int mode, int tab, boolean party) {
        NewChatGiftDialog dialog = new NewChatGiftDialog();
        dialog.setArguments(arguments(user.uid(), user.avatar_url(), user.username(), mode, tab, party));
        return dialog;
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BatterMessageEvent event) {
        super.onMessageEvent(event);
    }
}
