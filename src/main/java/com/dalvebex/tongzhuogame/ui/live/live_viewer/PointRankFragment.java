/*
 * Once its view exists, this fragment requests the point rank of the room whose id newInstance put
 * in the arguments. It appends one text row per entry to a LinearLayout, or a single empty-page
 * row when the reply is empty. The API is built from the application's Retrofit instance, so the
 * request does not depend on injection. The injected fields come from the activity's
 * ScreenLiveComponent only when one is found.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.types.RoomPointRankData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.live.SimpleLiveDialog;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * A room's point ranking: who received most in the room (ScreenLiveApi.getPointRank), one row each
 * with its place, name, points and gifts; "暂无内容" while nobody has.
 */
public class PointRankFragment extends BaseTZFragment {

    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;

    public static PointRankFragment newInstance(long roomId) {
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        PointRankFragment fragment = new PointRankFragment();
        fragment.setArguments(args);
        return fragment;
    }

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
        // A new ScreenLiveApi is created from the app component's Retrofit on every view creation,
        // instead of using an injected instance.
        ScreenLiveApi api = AppLike.getInstance().appComponent().retrofit().create(ScreenLiveApi.class);
        addSubscription(api.getPointRank(getArguments().getLong("roomId"), 50)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(rank -> {
                    // Rows follow the reply's order, so the server's ordering decides each place.
                    for (int i = 0; i < rank.size(); i++) {
                        RoomPointRankData item = rank.get(i);
                        // The place is the index plus one: the first entry shows 1 and the fourth
                        // shows 4. The username, point and gift_amount fill the rest of
                        // live_point_rank_row.
                        addRow(list, getString(R.string.live_point_rank_row, i + 1, item.user().username(),
                                item.point(), item.gift_amount()));
                    }
                    // Checked after the loop, so an empty reply yields exactly one live_empty_page
                    // row and a non-empty one yields none.
                    if (rank.isEmpty()) {
                        addRow(list, getString(R.string.live_empty_page));
                    }
                }, RxUtils.NetErrorProcessor));
    }

    private void addRow(LinearLayout list, String text) {
        // Inflated against the list without attaching, so the row gets the LinearLayout's layout
        // params. addView then attaches it.
        TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.live_dialog_row, list, false);
        row.setText(text);
        list.addView(row);
    }
}
