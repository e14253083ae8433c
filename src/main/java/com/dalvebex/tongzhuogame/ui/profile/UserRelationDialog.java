/*
 * A dialog fragment built from arguments that newInstance packs and initView reads back. initView
 * fills in the avatar and the name, then sets one content line from the relation status. The
 * button starts IntimacyActivity with the status's apply id and then closes the dialog.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.model.user_info.UserRelationStatus;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.intimacy.IntimacyActivity;
import com.dalvebex.tongzhuogame.ui.profile.di.ProfileComponent;

/**
 * The intimate relation with another user: its name, or the letter still waiting for an answer.
 * The button opens the relations page.
 */
public class UserRelationDialog extends BaseDialogFragment {

    /**
     * The keys written here must match the ones initView reads. status may be null, and initView
     * handles that case.
     */
    public static UserRelationDialog newInstance(long uid, String username, String avatar,
                                                 UserRelationStatus status) {
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        args.putString("username", username);
        args.putString("avatar", avatar);
        args.putParcelable("status", status);
        UserRelationDialog dialog = new UserRelationDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_relation;
    }

    @Override
    protected void injectDependencies() {
        getComponent(ProfileComponent.class).injectUserRelationDialog(this);
    }

    @Override
    protected void initView(View view) {
        UserRelationStatus status = getArguments().getParcelable("status");
        ((SimpleDraweeView) view.findViewById(R.id.mAvatar)).setImageURI(getArguments().getString("avatar"));
        ((TextView) view.findViewById(R.id.mNameTv)).setText(getArguments().getString("username"));
        TextView content = view.findViewById(R.id.mContentTv);
        // Both checks are needed because has_relationship can be true while relationship() is
        // null. Such a status falls through to the letter-sent text, and so does a null status.
        if (status != null && status.has_relationship() && status.relationship() != null) {
            content.setText(status.relationship().tag());
        } else {
            content.setText(R.string.s9_relation_letter_sent);
        }
        view.findViewById(R.id.mEnter).setOnClickListener(v -> {
            // A null status or a null apply_id sends an empty string, so the activity always
            // receives a non-null id.
            startActivity(IntimacyActivity.getInstance(getContext(),
                    status == null || status.apply_id() == null ? "" : status.apply_id()));
            // Allowing state loss avoids an IllegalStateException when the host has already saved
            // its state as the new activity starts.
            dismissAllowingStateLoss();
        });
    }
}
