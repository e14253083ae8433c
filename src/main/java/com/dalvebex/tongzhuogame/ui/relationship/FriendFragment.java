/*
 * Shows users from an overridable Observable. onViewCreated builds the adapter and starts the
 * first refresh. Every refresh reruns loadUsers and replaces the adapter's rows with the result.
 * Subclasses override only loadUsers and onUserLongClick; they inherit the tap that opens a
 * profile and the reloads on CountHolder and RefreshGroupListEvent. The event bus is the
 * application's shared one, and repositories come from a component built on the application
 * component.
 */
package com.dalvebex.tongzhuogame.ui.relationship;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.group_list.event.RefreshGroupListEvent;
import com.dalvebex.tongzhuogame.ui.home.event.CountHolder;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.relationship.di.DaggerRelationshipComponent;
import com.dalvebex.tongzhuogame.ui.relationship.di.RelationshipComponent;
import com.dalvebex.tongzhuogame.ui.relationship.model.FriendInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/** The user's friends; a tap opens the friend's profile. Subclasses list other relations. */
public class FriendFragment extends BaseTZFragment {

    /**
     * Null until onViewCreated runs. refresh checks it because an event can trigger a load before
     * the view exists.
     */
    protected BaseQuickAdapter<FriendInfo, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_s9_list;
    }

    @Override
    protected void injectDependencies() {
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        return AppLike.getInstance().appComponent().eventBus();
    }

    /**
     * Creates a Retrofit service for the given interface from the application's Retrofit instance
     * on each call.
     */
    protected <T> T api(Class<T> type) {
        return AppLike.getInstance().appComponent().retrofit().create(type);
    }

    /**
     * Builds a new RelationshipComponent on every call, so each load reaches its repository
     * through a fresh component.
     */
    protected RelationshipComponent repos() {
        return DaggerRelationshipComponent.builder().applicationComponent(AppLike.getInstance().appComponent()).build();
    }

    @Override
    protected void onViewCreated(View view) {
        RecyclerView list = view.findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<FriendInfo, BaseViewHolder>(R.layout.item_s9_row, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, FriendInfo user) {
                ((SimpleDraweeView) helper.getView(R.id.mAvatar)).setImageURI(user.avatarUrl);
                helper.setText(R.id.mNameTv, user.username);
            }
        };
        // position indexes the adapter's current data, so a tap resolves to the row shown at that
        // moment.
        adapter.setOnItemClickListener((a, v, position) -> onUserClick(adapter.getData().get(position)));
        adapter.setOnItemLongClickListener((a, v, position) -> onUserLongClick(adapter.getData().get(position)));
        adapter.bindToRecyclerView(list);
        // Starts the first load; the list stays empty until that load returns.
        refresh();
    }

    /** The users of this list. */
    protected Observable<List<FriendInfo>> loadUsers() {
        return repos().friendRepo().getFriends(false).map(FriendFragment::toFriendInfos);
    }

    /**
     * Keeps the input order, and an empty input gives an empty list.
     */
    protected static List<FriendInfo> toFriendInfos(List<? extends UserInfoModel> users) {
        List<FriendInfo> infos = new ArrayList<>();
        for (UserInfoModel user : users) {
            infos.add(FriendInfo.from(user));
        }
        return infos;
    }

    protected void refresh() {
        // On failure, NetErrorProcessor receives the error and the rows already shown stay in
        // place.
        addSubscription(loadUsers().compose(RxUtils.rxSchedulerHelper()).subscribe(users -> {
            if (adapter != null) {
                // replaceData swaps in the whole new list instead of merging it with the old rows.
                adapter.replaceData(users);
            }
        }, RxUtils.NetErrorProcessor));
    }

    protected void onUserClick(FriendInfo user) {
        startActivity(ProfileActivity.getInstanse(getContext(), user.uid, "relationship"));
    }

    protected boolean onUserLongClick(FriendInfo user) {
        // Returning false leaves the long press unhandled; a subclass overrides this to act and
        // return true.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(CountHolder event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGroupListEvent(RefreshGroupListEvent event) {
        refresh();
    }
}
