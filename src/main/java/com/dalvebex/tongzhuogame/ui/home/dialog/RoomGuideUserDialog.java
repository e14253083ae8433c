/*
 * Takes a RoomGuideUser through the arguments and shows that user's name as the title above a
 * fixed invite text. On confirm it opens LiveViewerActivity for the guide's room, and after that
 * the base click handler closes the dialog.
 */
package com.dalvebex.tongzhuogame.ui.home.dialog;

import android.os.Bundle;
import android.view.View;

import com.dalvebex.model.user_info.RoomGuideUser;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;

/**
 * Invites the user into a live room that a host is in; confirming enters it.
 */
public class RoomGuideUserDialog extends SimpleTextDialog {

    public static RoomGuideUserDialog newInstance(RoomGuideUser user) {
        RoomGuideUserDialog dialog = new RoomGuideUserDialog();
        Bundle args = new Bundle();
        args.putParcelable("guide_user", user);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        RoomGuideUser guide = getArguments().getParcelable("guide_user");
        // A guide with no user gets an empty title rather than a null dereference.
        mTitle.setText(guide.user() == null ? "" : guide.user().username());
        mContent.setText(R.string.room_guide_content);
        mConfirmBtn.setText(R.string.room_guide_enter);
    }

    @Override
    protected void onConfirm() {
        // Read again from the arguments rather than kept in a field, so it is the same object
        // initView used.
        RoomGuideUser guide = getArguments().getParcelable("guide_user");
        // With no room_info nothing is started, but the base handler still dismisses the dialog.
        if (guide.room_info() != null) {
            // Passes the room id and the "room_guide" string to the viewer's intent builder.
            startActivity(LiveViewerActivity.newInstance(getContext(), guide.room_info().id(), "room_guide"));
        }
    }
}
