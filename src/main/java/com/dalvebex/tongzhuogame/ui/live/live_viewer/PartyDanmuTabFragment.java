package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A tab of danmu styles; the API has no style endpoint, so it stays empty.
 */
public class PartyDanmuTabFragment extends BaseTZFragment {

    @Inject
    ScreenLiveApi screenLiveApi;
    @Inject
    Gson gson;
    @Inject
    EventBus eventBus;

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
