/*
 * Fragment for one page of the viewer's pager, holding the player container and a child room page.
 * showRoom picks the room page by the room's mode and commits it at once. The other public methods
 * forward the activity's events to that page through the ViewerRoomListener or LiveViewerActions
 * interfaces. Most do nothing when the page is missing or lacks the interface, while exit finishes
 * the activity instead.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.tongzhuogame.R;

/**
 * One page of the viewer's pager: the player's container and, over it, the room's page (video or
 * game live, voice room, party room by the room's mode). It hands the activity's news to that page.
 */
public class LiveViewContainerFragment extends Fragment {

    /**
     * Cleared in onDestroyView so the fragment does not keep the destroyed view alive while it
     * stays in the pager.
     */
    private ViewGroup playerContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_view_container, container, false);
        playerContainer = view.findViewById(R.id.live_player_container);
        return view;
    }

    @Override
    public void onDestroyView() {
        playerContainer = null;
        super.onDestroyView();
    }

    /** Null until the page's view exists. */
    public ViewGroup getPlayerContainer() {
        return playerContainer;
    }

    public void showRoom(RoomInfo roomInfo, String chatChannel, long recommendUid) {
        Fragment page;
        // Mode 2 gives NormalVoiceChatFragment and mode 3 PartyFragment, each with the recommend
        // uid; any other mode gives LiveViewerFragment, which does not take it.
        if (roomInfo.mode() == 2) {
            page = NormalVoiceChatFragment.newInstance(roomInfo, chatChannel, recommendUid);
        } else if (roomInfo.mode() == 3) {
            page = PartyFragment.newInstance(roomInfo, chatChannel, recommendUid);
        } else {
            page = LiveViewerFragment.newInstance(roomInfo, chatChannel);
        }
        // commitNow runs the replace at once, so the page is in place before onRoomEnter is
        // called; the state-loss variant lets this run even after the activity has saved its
        // state.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.live_room_container, page)
                .commitNowAllowingStateLoss();
        if (page instanceof ViewerRoomListener) {
            ((ViewerRoomListener) page).onRoomEnter();
        }
    }

    private Fragment page() {
        // Returns null when this fragment is not added, so the forwarders below then act as if
        // there were no page.
        return isAdded() ? getChildFragmentManager().findFragmentById(R.id.live_room_container) : null;
    }

    private ViewerRoomListener listener() {
        Fragment page = page();
        return page instanceof ViewerRoomListener ? (ViewerRoomListener) page : null;
    }

    /** The page is swiped away: its room page goes. */
    public void onRoomLeaving() {
        Fragment page = page();
        if (page != null) {
            getChildFragmentManager().beginTransaction().remove(page).commitNowAllowingStateLoss();
        }
    }

    public void onVideoReady() {
        if (listener() != null) {
            listener().onMediaReady();
        }
    }

    public void onPeerAttached() {
        if (listener() != null) {
            listener().onRoomPrepared();
        }
    }

    public void onNetworkAvailable() {
        if (listener() != null) {
            listener().onRoomReconnect();
        }
    }

    public void onNetworkUnavailable() {
        if (listener() != null) {
            listener().onSocketDisconnect();
        }
    }

    public void exit() {
        Fragment page = page();
        // Without a LiveViewerActions page, including when there is no page at all, exit finishes
        // the activity itself if there still is one.
        if (page instanceof LiveViewerActions) {
            ((LiveViewerActions) page).exit();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void onLandscape() {
        if (page() instanceof LiveViewerActions) {
            ((LiveViewerActions) page()).hideLiveHeader();
        }
    }

    public void onPortrait() {
        if (page() instanceof LiveViewerActions) {
            ((LiveViewerActions) page()).showLiveHeader();
        }
    }
}
