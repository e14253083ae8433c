/*
 * Shows, in a vertical list, the live rooms the presenter returns for followed users, with an
 * empty-state view whenever there is nothing to show. injectDependencies takes the fields and the
 * presenter from the DiscoverComponent. initView then builds the list and asks the presenter to
 * load, but only for a logged-in user. The presenter answers through showRooms.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.types.RoomSummary;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.home.adapter.SimpleListAdapter;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.home.presenter.RoomListContentView;
import com.dalvebex.tongzhuogame.ui.home.presenter.RoomListHostView;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The live rooms of the users the user follows (the live tab's first page).
 */
public class LiveFollowFragment extends BaseFragment<RoomListContentView, RoomListHostView>
        implements RoomListContentView {

    @Inject
    EventBus eventBus;
    @Inject
    NetUtils netUtils;

    private SimpleListAdapter<RoomSummary> adapter;
    private View mEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void injectDependencies() {
        // The component both fills the @Inject fields and supplies the presenter, so this must run
        // before initView calls presenter.
        DiscoverComponent component = getComponent(DiscoverComponent.class);
        component.inject(this);
        presenter = component.roomListHostView();
    }

    @Override
    protected void initView(View view) {
        mEmptyView = view.findViewById(R.id.mEmptyView);
        RecyclerView list = view.findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = LiveFragment.roomAdapter(this, "follow");
        list.setAdapter(adapter);
        // The empty view starts visible, so a logged-out user, for whom nothing is loaded, sees
        // the empty state rather than a blank list.
        mEmptyView.setVisibility(View.VISIBLE);
        if (AppLike.isLogin()) {
            presenter.loadFollowingRooms();
        }
    }

    @Override
    public void showRooms(RoomInfo room, ArrayList<RoomSummary> rooms) {
        adapter.setItems(rooms);
        // Empty state follows the result: zero rooms shows the empty view, three rooms hide it.
        // The room argument is not used here.
        mEmptyView.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
