/*
 * Confirms a game invitation and sends it to one user by chat. newInstance stores the uid and the
 * GameInfo in the arguments. onCreate injects through the host activity's GameDetailComponent. The
 * dialog message names the game, and OK sends that same text as a chat notice, with errors
 * ignored. Cancel only closes the dialog.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.collaboration.CollaborationApi;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;

import javax.inject.Inject;

import im.ChatMessageRepo;

/** Asks before inviting a friend to play a game together, then sends the invitation by chat. */
public class CPSendInviteDialog extends DialogFragment {
    @Inject
    CollaborationApi collaborationApi;
    @Inject
    ChatMessageRepo imProvider;

    /**
     * The uid is stored as a long and read back as a String in onCreateDialog.
     */
    public static CPSendInviteDialog newInstance(long uid, GameInfo gameInfo) {
        CPSendInviteDialog dialog = new CPSendInviteDialog();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        args.putParcelable(GameDetailFragment.ARG_GAME, gameInfo);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must implement HasComponent with a GameDetailComponent, or this throws
        // ClassCastException.
        super.onCreate(savedInstanceState);
        ((HasComponent<GameDetailComponent>) getActivity()).getComponent().inject(this);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments exist only when the dialog is built with newInstance.
        GameInfo gameInfo = getArguments().getParcelable(GameDetailFragment.ARG_GAME);
        String uid = String.valueOf(getArguments().getLong("uid"));
        // The same text is shown in the dialog and sent in the chat notice.
        String text = getString(R.string.cp_invite_text, gameInfo.name());
        // The send result is subscribed to with an empty success handler and
        // RxUtils.IgnoreErrorProcessor, so a failed send is not shown to the user.
        return new AlertDialog.Builder(getContext())
                .setMessage(text)
                .setPositiveButton(R.string.s7b_ok, (d, w) -> imProvider
                        .sendTextNotice(uid, text, AppLike.selfName(), false)
                        .subscribe(r -> { }, RxUtils.IgnoreErrorProcessor))
                .setNegativeButton(R.string.s7b_cancel, null)
                .create();
    }
}
