/*
 * Lists live rooms for the live tab and opens a tapped room in LiveViewerActivity.
 * injectDependencies takes the fields and a MarketView presenter from the DiscoverComponent.
 * initView builds the list and always asks the presenter to load rooms, which come back through
 * showRooms. The static roomAdapter is shared with LiveFollowFragment, which passes a different
 * channel string and loads only when logged in.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.net.NetUtils;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.types.RoomSummary;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.home.adapter.SimpleListAdapter;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.home.presenter.MarketView;
import com.dalvebex.tongzhuogame.ui.home.presenter.RoomPageView;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;

import im.ChatMessageRepo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The live rooms of the live tab; a tap enters the room.
 */
public class LiveFragment extends BaseFragment<RoomPageView, MarketView> implements RoomPageView {

    @Inject
    EventBus eventBus;
    @Inject
    Gson gson;
    @Inject
    Resources resources;
    @Inject
    NetUtils netUtils;
    @Inject
    ChatMessageRepo chatMessageRepo;
    @Inject
    DeepLinkRouter deepLinkRouter;
    @Inject
    UserInfoApi userInfoApi;

    private SimpleListAdapter<RoomSummary> adapter;
    private View mEmptyView;

    /** A room list with the live page's empty text, entering a room from the given channel with the list to swipe through. */
    static SimpleListAdapter<RoomSummary> roomAdapter(BaseFragment<?, ?> fragment, String channel) {
        // The one-element list lets the click lambda reach the adapter it is being passed into: a
        // local variable cannot be used in its own initializer. The lambda reads adapter.get(0)
        // only when a tap happens, after the add has run.
        List<SimpleListAdapter<RoomSummary>> adapter = new ArrayList<>(1);
        // Title and host lines are string resources formatted with the room's id and uid. On a
        // tap, the adapter's current items are copied into a new list, so the viewer gets a
        // snapshot that later setItems calls do not change.
        adapter.add(new SimpleListAdapter<>(room -> fragment.getString(R.string.live_room_title, room.id()),
                room -> fragment.getString(R.string.live_room_host, room.uid()),
                room -> fragment.startActivity(LiveViewerActivity.getInstanse(fragment.getContext(), null, room.id(),
                        channel, new ArrayList<>(adapter.get(0).getItems())))));
        return adapter.get(0);
    }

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
        DiscoverComponent component = getComponent(DiscoverComponent.class);
        component.inject(this);
        presenter = component.marketView();
    }

    @Override
    protected void initView(View view) {
        mEmptyView = view.findViewById(R.id.mEmptyView);
        RecyclerView list = view.findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = roomAdapter(this, "live_list");
        list.setAdapter(adapter);
        // Unlike the follow page, this loads without checking whether the user is logged in.
        presenter.loadRooms();
    }

    @Override
    public void showRooms(RoomInfo room, ArrayList<RoomSummary> rooms) {
        adapter.setItems(rooms);
        mEmptyView.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
