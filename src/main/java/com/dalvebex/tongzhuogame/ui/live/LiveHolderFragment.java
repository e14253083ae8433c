/*
 * Stands in a game page for a live room: it shows the game's name on an otherwise empty page. It
 * finishes its activity when a type-0 LiveMessageType arrives on the default EventBus. The game,
 * viewer flag and match user travel as fragment arguments set by newInstance.
 */
package com.dalvebex.tongzhuogame.ui.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ws.messages.MatchUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The part of a game played in a live room (as host or viewer) that stands for the room: the game
 * played; it closes the game page when the room ends (type 0).
 */
public class LiveHolderFragment extends BaseTZFragment {

    public static LiveHolderFragment newInstance(GameInfo gameInfo, boolean viewer, MatchUser matchUser) {
        Bundle args = new Bundle();
        args.putParcelable("gameInfo", gameInfo);
        args.putBoolean("viewer", viewer);
        args.putParcelable("matchUser", matchUser);
        LiveHolderFragment fragment = new LiveHolderFragment();
        fragment.setArguments(args);
        return fragment;
    }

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

    @Override
    protected void onViewCreated(View view) {
        GameInfo gameInfo = getArguments().getParcelable("gameInfo");
        TextView text = view.findViewById(R.id.live_empty_text);
        // A missing game, or a layout without the text view, leaves the page blank instead of
        // crashing.
        if (gameInfo != null && text != null) {
            text.setText(gameInfo.name());
        }
    }

    /**
     * Priority 2 delivers the event here before lower-priority subscribers on the same posting
     * thread. Other types are ignored, and once the fragment is detached getActivity() is null, so
     * nothing is finished.
     */
    @Subscribe(priority = 2)
    public void screenLiveEvent(LiveMessageType type) {
        if (type.isType0() && getActivity() != null) {
            getActivity().finish();
        }
    }
}
