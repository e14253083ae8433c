package com.dalvebex.tongzhuogame.ui.live.live_viewer.gift;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The danmu styles tab of the gift panel; the API has no style endpoint, so it lists none.
 */
public class DanmuStyleFragment extends BaseTZFragment {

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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(DynamicRefreshEvent event) {
    }
}
