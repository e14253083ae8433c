/*
 * Fetches the danmu styles from the server once the view exists and fills a vertical list with one
 * text row per style, showing its name and coin amount. A DynamicRefreshEvent on the default
 * EventBus runs the same load again. Each load replaces every row, so repeated refreshes do not
 * stack rows.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.DanmuStyleInfo;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The danmu styles tab of the gift panel: each style (ScreenLiveApi.getDanmuStyles) with its price,
 * loaded again on a refresh.
 */
public class DanmuStyleFragment extends BaseTZFragment {

    /**
     * Null until onViewCreated finds the list view; onRefreshEvent uses that null as its sign that
     * the view is not ready.
     */
    private LinearLayout list;

    @Override
    protected int getLayoutId() {
        return R.layout.live_list_page;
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
        list = view.findViewById(R.id.live_list);
        load();
    }

    private void load() {
        addSubscription(AppLike.getInstance().appComponent().retrofit().create(ScreenLiveApi.class).getDanmuStyles()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(styles -> {
                    // Clears the old rows first so a reload replaces them rather than appending;
                    // an empty style list leaves the list empty.
                    list.removeAllViews();
                    for (DanmuStyleInfo style : styles) {
                        // Inflates with the list as parent so the row gets the list's layout
                        // params, but with attachToRoot false so addView below adds it only once.
                        // The cast needs the row layout's root to be a TextView.
                        TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_row, list, false);
                        row.setText(getString(R.string.live_danmu_style_row, style.name(), style.coin_amount()));
                        list.addView(row);
                    }
                }, RxUtils.NetErrorProcessor));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(DynamicRefreshEvent event) {
        // Events that arrive before onViewCreated are ignored, since there is no list to fill yet.
        if (list != null) {
            load();
        }
    }
}
