/*
 * Inflates a layout with a video container and a game container, adds a PartyGameFragment to the
 * game container once, and passes room events on to these views. The views are found only in
 * onCreateView, so each method that touches them checks for null first. exit hands the back action
 * to the game fragment when it is present, and otherwise to the LiveHost activity.
 */
package com.dalvebex.tongzhuogame.ui.party_game;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.tongzhuogame.R;

/** Holds the room's video and, over it, the party game page. */
public class GameLiveViewContainerFragment extends Fragment {
    /**
     * The game child fragment is found by this tag, so setupRoom adds it at most once and exit can
     * reach it.
     */
    private static final String TAG_GAME = "PartyGameFragment";

    private ViewGroup videoContainer;
    private View gameContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game_live_container, container, false);
        videoContainer = (ViewGroup) view.findViewById(R.id.mVideoContainer);
        gameContainer = view.findViewById(R.id.mGameContainer);
        return view;
    }

    /** Null until the view exists. */
    public ViewGroup getVideoContainer() {
        return videoContainer;
    }

    public void setupRoom(RoomInfo roomInfo, String chatChannel, GameInfo gameInfo, boolean gameStart) {
        // isAdded guards getChildFragmentManager, which throws when the fragment is not attached.
        // A second call with the game already present does nothing, so the first room's arguments
        // stay.
        if (isAdded() && getChildFragmentManager().findFragmentByTag(TAG_GAME) == null) {
            // commitAllowingStateLoss lets the add go through even after the state is saved,
            // though such an add may not be restored later.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.mGameContainer, PartyGameFragment.newInstance(roomInfo, chatChannel, gameInfo, gameStart), TAG_GAME)
                    .commitAllowingStateLoss();
        }
    }

    public void onPeerVideoReceived() {
        if (videoContainer != null) videoContainer.setVisibility(View.VISIBLE);
    }

    public void onMobileNetwork() {
        // Showing a Toast needs a context, which is null while the fragment is detached.
        if (getContext() != null) Toast.makeText(getContext(), R.string.live_mobile_network, Toast.LENGTH_SHORT).show();
    }

    public void onWifiNetwork() {
    }

    /** Back in the room: the game page decides (it asks before leaving a voice seat). */
    public void exit() {
        Fragment game = getChildFragmentManager().findFragmentByTag(TAG_GAME);
        // instanceof is false for null, so a missing game fragment falls through to the activity.
        // If the activity is not a LiveHost either, nothing happens.
        if (game instanceof PartyGameFragment) {
            ((PartyGameFragment) game).onBackPressed();
        } else if (getActivity() instanceof LiveHost) {
            ((LiveHost) getActivity()).exit();
        }
    }

    public void onLandscape() {
        // GONE takes the game container out of layout, not just out of sight. onPortrait makes it
        // visible again.
        if (gameContainer != null) gameContainer.setVisibility(View.GONE);
    }

    public void onPortrait() {
        if (gameContainer != null) gameContainer.setVisibility(View.VISIBLE);
    }
}
