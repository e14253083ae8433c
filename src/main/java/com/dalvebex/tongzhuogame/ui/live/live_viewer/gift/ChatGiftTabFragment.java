/*
 * Shows the logged-in user's "live" backpack gifts as text rows in a plain list page.
 * injectDependencies borrows the live screen's component through SimpleLiveDialog.componentOf.
 * onViewCreated then loads the gifts for AppLike.selfUid(), but only with an injected SelfInfoApi
 * and a logged-in user, and inflates one live_dialog_row per gift into the live_list layout. Rows
 * show only the gift name and have no click action.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.gift.BackPackGiftRepo;
import com.dalvebex.model.gift.LiveGiftInfoRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's backpack gifts as a tab of the gift panel, one row each.
 */
public class ChatGiftTabFragment extends BaseTZFragment {

    @Inject
    EventBus eventBus;
    @Inject
    LiveGiftInfoRepo liveGiftInfoRepo;
    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    BackPackGiftRepo backPackGiftRepo;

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
        LinearLayout list = view.findViewById(R.id.live_list);
        // Without injection or login the list stays empty and no request is made.
        if (selfInfoApi == null || !AppLike.isLogin()) {
            return;
        }
        addSubscription(selfInfoApi.getBackpackGifts(AppLike.selfUid(), "live")
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(gifts -> {
                    for (com.dalvebex.model.gift.Gift gift : gifts) {
                        // Inflating with the list as parent but attachToRoot false gives the row
                        // the list's layout params. addView then attaches it, so the rows appear
                        // in the order the gift list arrives.
                        TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_row, list, false);
                        row.setText(gift.name());
                        list.addView(row);
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }
}
