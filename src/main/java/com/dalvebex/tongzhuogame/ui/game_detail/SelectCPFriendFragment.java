/*
 * Shows a hint inside the partner picker and sets it back to the empty-list text whenever a
 * CountHolder event arrives on the main thread. onViewCreated binds the hint view and sets that
 * string first. The subscriber writes the same string again, so both paths depend on the injected
 * Resources.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;
import com.dalvebex.tongzhuogame.ui.home.event.CountHolder;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The friends a partner can be picked from; refreshed when the friend list changes. */
public class SelectCPFriendFragment extends BaseTZFragment {
    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;
    /**
     * Bound in onViewCreated; it is null before that, which the event handler checks.
     */
    private TextView hint;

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
        return R.layout.fragment_select_cp_friend;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        hint = (TextView) view.findViewById(R.id.mHint);
        // Needs resources to be injected before the view is created.
        hint.setText(resources.getString(R.string.select_cp_empty));
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the TextView can be changed
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(CountHolder event) {
        // Ignores events that arrive before the view exists.
        if (hint != null) hint.setText(resources.getString(R.string.select_cp_empty));
    }
}
