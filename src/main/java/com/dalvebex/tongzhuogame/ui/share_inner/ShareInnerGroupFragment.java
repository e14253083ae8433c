/*
 * Group list of the share screen. It takes its presenter and bus from the share graph and asks the
 * presenter for groups with selection on. A tap shares the payload into that group, using its id
 * as a string. The sharing flag ties the next ShareDoneEvent to a share started here, and only
 * then does a success or failure toast appear.
 */
package com.dalvebex.tongzhuogame.ui.share_inner;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.group.types.GroupData;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.group_list.SimpleRowAdapter;
import com.dalvebex.tongzhuogame.ui.group_list.event.RefreshGroupListEvent;
import com.dalvebex.tongzhuogame.ui.share_inner.di.ShareInnerComponent;
import com.dalvebex.tongzhuogame.ui.share_inner.mvp.GroupSharePresenter;
import com.dalvebex.tongzhuogame.ui.share_inner.mvp.GroupShareView;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The groups a share can go to; a tap shares into that group's conversation.
 */
public class ShareInnerGroupFragment extends BaseFragment<GroupShareView, GroupSharePresenter> implements GroupShareView {

    private EventBus eventBus;
    private SimpleRowAdapter<GroupData> adapter;
    /** A share to a group was started here and its end is not yet told. */
    private boolean sharing;

    @Override
    protected int getLayoutId() {
        return R.layout.s10_list;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void injectDependencies() {
        ShareInnerComponent component = getComponent(ShareInnerComponent.class);
        // The same cached presenter is returned for each call on this component.
        presenter = component.groupSharePresenter();
        eventBus = component.eventBus();
    }

    @Override
    protected void initView(View view) {
        adapter = new SimpleRowAdapter<>(new SimpleRowAdapter.Binder<GroupData>() {
            @Override
            public String icon(GroupData group) {
                return group.icon_url();
            }

            @Override
            public CharSequence title(GroupData group) {
                return group.name();
            }
        }, group -> {
            // Set before the call so that a ShareDoneEvent arriving for this share is not ignored.
            sharing = true;
            presenter.shareToGroup(((ShareBottomActivity) getActivity()).shareInfo(), String.valueOf(group.group_id()));
        });
        RecyclerView list = view.findViewById(R.id.mList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // The list fills when the presenter calls showGroups or showEmptyGroups.
        presenter.setSelectable(true);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        stopProgress(true);
    }

    @Override
    public void showEmptyGroups() {
        // Goes through showGroups so the adapter is cleared and the empty label shown.
        showGroups(Collections.emptyList());
    }

    @Override
    public void showGroups(List<GroupData> groups) {
        adapter.setItems(groups);
        getRootView().findViewById(R.id.mEmptyTv).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGroupListEvent(RefreshGroupListEvent event) {
        // A group-list change asks again in the same selectable mode.
        presenter.setSelectable(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareDone(ShareDoneEvent event) {
        // Cleared before the toast, so a second event for the same share shows nothing; on success
        // the host activity also closes on this event.
        if (sharing) {
            sharing = false;
            ToastUtils.show(event.isSuccess() ? R.string.s10_share_inner_success : R.string.s10_share_inner_failed);
        }
    }
}
