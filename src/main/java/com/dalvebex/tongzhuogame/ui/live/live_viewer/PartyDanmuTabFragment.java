package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.view.View;

import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.google.gson.Gson;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A tab of danmu styles (ScreenLiveApi.getDanmuStyles), one row each; a tap posts the style on the bus.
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
        return R.layout.live_list_page;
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

    @Override
    protected void onViewCreated(View view) {
        android.widget.LinearLayout list = view.findViewById(R.id.live_list);
        if (screenLiveApi == null) {
            return;
        }
        addSubscription(screenLiveApi.getDanmuStyles()
                .compose(com.dalvebex.common.utils.net.RxUtils.rxSchedulerHelper())
                .subscribe(styles -> {
                    for (com.dalvebex.model.game_live.DanmuStyleInfo style : styles) {
                        android.widget.TextView row = (android.widget.TextView) android.view.LayoutInflater.from(getContext())
                                .inflate(R.layout.live_dialog_row, list, false);
                        row.setText(style.name());
                        row.setOnClickListener(v -> eventBus.post(style));
                        list.addView(row);
                    }
                }, com.dalvebex.common.utils.net.RxUtils.IgnoreErrorProcessor));
    }
}
