/*
 * Fills the title bar of a chat page. The constructor finds the name and status text views and the
 * back button. It makes back call popback() on the fragment's host activity when that activity
 * implements ChatHostCallback, and it shows the initial name. The bind methods later swap in a
 * user's username or a group's name, and setBlocked shows or hides the blocked notice. Every view
 * is null-checked, so a layout that lacks one of these ids just skips that part.
 */
package com.dalvebex.tongzhuogame.ui.live.chat_im;

import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.model.group.types.GroupData;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;

/**
 * The title of a private chat inside a room: the peer's or group's name and whether one blocked
 * the other; its back button closes the chat page.
 */
public class ChatIMTitleHolder extends BaseViewHolder2 {

    private final ChatIMConversationFragment fragment;
    private final TextView title;
    private final TextView status;
    private final String conversationId;

    public ChatIMTitleHolder(View view, ChatIMConversationFragment fragment, String conversationId, String name) {
        super(view);
        this.fragment = fragment;
        this.conversationId = conversationId;
        title = view.findViewById(R.id.mChatName);
        status = view.findViewById(R.id.mStatus);
        View back = view.findViewById(R.id.iv_cancel);
        if (back != null) {
            // The activity is looked up when the click happens, not when the holder is built. If
            // the fragment has no activity by then, the instanceof check fails and the click does
            // nothing.
            back.setOnClickListener(v -> {
                if (fragment.getActivity() instanceof ChatHostCallback) {
                    ((ChatHostCallback) fragment.getActivity()).popback();
                }
            });
        }
        setTitle(name);
    }

    public void setTitle(String name) {
        if (title != null) {
            title.setText(name);
        }
    }

    public void bindUser(UserInfoModel user) {
        if (user != null) {
            setTitle(user.username());
        }
    }

    /**
     * Only updates the name, through bindUser. No status view changes here.
     */
    public void bindUserStatus(UserInfoModel user) {
        bindUser(user);
    }

    public void bindGroup(GroupData group) {
        if (group != null) {
            setTitle(group.name());
        }
    }

    /**
     * The argument is a boxed Boolean, and only Boolean.TRUE shows the notice. Both false and null
     * hide it with GONE, so the notice takes no space.
     */
    public void setBlocked(Boolean blocked) {
        if (status != null) {
            status.setText(R.string.im_has_blocked);
            status.setVisibility(Boolean.TRUE.equals(blocked) ? View.VISIBLE : View.GONE);
        }
    }

    public void refreshPushState() {
    }
}
