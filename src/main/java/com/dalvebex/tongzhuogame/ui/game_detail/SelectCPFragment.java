/*
 * Shows the chosen game's name and nests a SelectCPFriendFragment below it. newInstance attaches
 * the GameInfo to the arguments through GameMatchFragment.withGame, and onViewCreated reads it
 * back under GameDetailFragment.ARG_GAME, so both must use that key. Dependencies come from the
 * GameDetailComponent that the host activity exposes.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.model.game.GameInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/** Names the game and holds the friend list to pick a partner from. */
public class SelectCPFragment extends BaseTZFragment {
    @Inject
    EventBus eventBus;

    public static SelectCPFragment newInstance(GameInfo gameInfo) {
        // Reuses GameMatchFragment's helper to put the game into the arguments.
        return GameMatchFragment.withGame(new SelectCPFragment(), gameInfo);
    }

    @Override
    protected void injectDependencies() {
        ((GameDetailComponent) getComponent(GameDetailComponent.class)).inject(this);
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_cp;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // getArguments() is null for an instance built without newInstance, and this line would
        // then throw.
        GameInfo gameInfo = getArguments().getParcelable(GameDetailFragment.ARG_GAME);
        ((TextView) view.findViewById(R.id.mName)).setText(gameInfo.name());
        // Adds the child only if none is already in the container, so a recreated view does not
        // get a second friend list.
        if (getChildFragmentManager().findFragmentById(R.id.content_view) == null) {
            // commitAllowingStateLoss lets the add go through even after state was saved; the cost
            // is that the change can be lost on restore.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.content_view, new SelectCPFriendFragment()).commitAllowingStateLoss();
        }
    }
}
