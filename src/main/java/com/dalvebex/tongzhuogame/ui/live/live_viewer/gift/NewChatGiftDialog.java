/*
 * Adds one row to ChatGiftDialog's panel that sends to every seated user of the given host except
 * the current user. The row appears only when more than one such user exists. newInstance builds
 * the parent's argument bundle and adds the host user as a parcelable, which bind reads back to
 * find the seats. Dependencies come from the activity's ScreenLiveComponent when componentOf finds
 * one.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.gift;

import android.view.View;

import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.viewholder.VoiceWeatViewHolder;
import com.dalvebex.tongzhuogame.utils.widget.live.BatterMessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The gift panel of the rooms in the new gift mode, for the whole host user: its first row sends
 * the gifts to every user on the seats (the host among them) but oneself.
 */
public class NewChatGiftDialog extends ChatGiftDialog {

    public static NewChatGiftDialog newInstance(BasicUser user, int mode, int tab, boolean party) {
        NewChatGiftDialog dialog = new NewChatGiftDialog();
        dialog.setArguments(arguments(user.uid(), user.avatar_url(), user.username(), mode, tab, party));
        // Put into the bundle already set on the dialog, under the "user" key that bind reads.
        dialog.getArguments().putParcelable("user", user);
        return dialog;
    }

    @Override
    protected void bind(View view) {
        super.bind(view);
        // Keeps the seat uids but drops the current user's own. For example, seats 5, 7 and 9 with
        // self 9 give [5, 7], length 2, so the group row is shown.
        long[] seated = VoiceWeatViewHolder.getSeatUsers(getArguments().getParcelable("user")).stream()
                .mapToLong(UserInfoModel::uid).filter(uid -> !AppLike.isMyself(uid)).toArray();
        // A single other seated user gets no group row.
        if (seated.length > 1) {
            addRow(getString(R.string.live_gift_to_seats, seated.length), v -> sendToSeveral(seated));
        }
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = componentOf(getActivity());
        // When componentOf returns null, injection is skipped and the injected fields stay unset.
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
