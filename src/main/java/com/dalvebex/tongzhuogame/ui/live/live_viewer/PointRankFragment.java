package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.content.res.Resources;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A room's point ranking; the API has no ranking endpoint, so it stays empty.
 */
public class PointRankFragment extends BaseTZFragment {

    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;

    @Override
    protected int getLayoutId() {
        return R.layout.live_empty_page;
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = SimpleLiveDialog.componentOf(getActivity());
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }
}
