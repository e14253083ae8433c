/*
 * Shows a dialog naming the matched user and game, along with the seconds left, starting at three.
 * The tick runnable is posted on the dialog's decor view once a second. Each run lowers the count
 * and either refreshes the message or, at zero, hands the match user to a CountDownListener and
 * closes the dialog. onStart starts the ticking and onStop removes any pending tick, so the count
 * pauses while the dialog is stopped and resumes from where it was.
 */
package com.dalvebex.tongzhuogame.utils.widget.calldialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game.GameInfoRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ws.messages.MatchUser;

import javax.inject.Inject;

/** A matched opponent: counts down three seconds, then the host starts the game with them. */
public class FightCountDownDialog extends DialogFragment {

    public interface CountDownListener {
        void startStreetGame(MatchUser matchUser);
    }

    private static final int SECONDS = 3;

    @Inject
    GameInfoRepo gameInfoRepo;

    private int left = SECONDS;
    /**
     * Worked trace: onStart shows 3. After 1 s left becomes 2, after 2 s it becomes 1, and after 3
     * s it reaches 0, so finish runs instead of showing 0.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (--left <= 0) {
                finish();
                return;
            }
            updateMessage();
            getDialog().getWindow().getDecorView().postDelayed(this, 1000L);
        }
    };

    /**
     * The values go into the arguments Bundle, so they survive recreation of the fragment.
     */
    public static FightCountDownDialog newInstance(MatchUser matchUser, GameInfo gameInfo, boolean invited) {
        FightCountDownDialog dialog = new FightCountDownDialog();
        Bundle args = new Bundle();
        args.putParcelable("matchUser", matchUser);
        args.putParcelable("gameInfo", gameInfo);
        args.putBoolean("invited", invited);
        dialog.setArguments(args);
        return dialog;
    }

    public void show(FragmentManager fm) {
        show(fm, "FightCountDownDialog");
    }

    private MatchUser matchUser() {
        return getArguments().getParcelable("matchUser");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and taps outside cannot close the dialog; only finish dismisses it.
        setCancelable(false);
        // A non-null message is set at creation so that the message view exists for updateMessage
        // to fill in later.
        return new AlertDialog.Builder(requireContext()).setMessage("").create();
    }

    @Override
    public void onStart() {
        super.onStart();
        updateMessage();
        getDialog().getWindow().getDecorView().postDelayed(tick, 1000L);
    }

    @Override
    public void onStop() {
        getDialog().getWindow().getDecorView().removeCallbacks(tick);
        super.onStop();
    }

    private void updateMessage() {
        // A missing game leaves the game name blank in the message.
        GameInfo game = getArguments().getParcelable("gameInfo");
        ((AlertDialog) getDialog()).setMessage(getString(R.string.c3_fight_countdown,
                matchUser().username(), game == null ? "" : game.name(), left));
    }

    private void finish() {
        // The parent fragment is checked before the activity. If neither implements the listener,
        // the dialog just closes.
        if (getParentFragment() instanceof CountDownListener) {
            ((CountDownListener) getParentFragment()).startStreetGame(matchUser());
        } else if (getActivity() instanceof CountDownListener) {
            ((CountDownListener) getActivity()).startStreetGame(matchUser());
        }
        dismissAllowingStateLoss();
    }
}
