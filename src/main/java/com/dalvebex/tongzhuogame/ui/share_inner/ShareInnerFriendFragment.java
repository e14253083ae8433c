/*
 * Friend list of the share screen. It takes its presenter and bus from the share graph and asks
 * the presenter to load friends. The friends are shown through a simple row adapter with an empty
 * label. A tap becomes presenter.shareInfo with the payload and the friend's uid as a string. A
 * CountHolder event from the bus reloads the list.
 */
package com.dalvebex.tongzhuogame.ui.share_inner;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.group_list.SimpleRowAdapter;
import com.dalvebex.tongzhuogame.ui.home.event.CountHolder;
import com.dalvebex.tongzhuogame.ui.relationship.model.FriendInfo;
import com.dalvebex.tongzhuogame.ui.share_inner.di.ShareInnerComponent;
import com.dalvebex.tongzhuogame.ui.share_inner.mvp.ShareInnerContract;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The friends a share can go to; a tap shares into that friend's conversation.
 */
public class ShareInnerFriendFragment extends BaseFragment<ShareInnerContract.ShareInnerView,
        ShareInnerContract.ShareInnerPresenter> implements ShareInnerContract.ShareInnerView {

    private EventBus eventBus;
    private SimpleRowAdapter<FriendInfo> adapter;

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
        // Repeated calls on the same component return the same presenter, since the component
        // caches it.
        presenter = component.shareInnerPresenter();
        eventBus = component.eventBus();
    }

    @Override
    protected void initView(View view) {
        // Rows show the avatar URL and name. A tap casts the host to ShareBottomActivity, which
        // also covers ShareRankActivity, to get the payload.
        adapter = new SimpleRowAdapter<>(new SimpleRowAdapter.Binder<FriendInfo>() {
            @Override
            public String icon(FriendInfo friend) {
                return friend.avatarUrl;
            }

            @Override
            public CharSequence title(FriendInfo friend) {
                return friend.username;
            }
        }, friend -> presenter.shareInfo(((ShareBottomActivity) getActivity()).shareInfo(),
                String.valueOf(friend.uid)));
        RecyclerView list = view.findViewById(R.id.mList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Loading starts only after the list has its adapter, so any call to showFriends finds it
        // ready.
        presenter.loadShareInfo();
    }

    @Override
    public void showFriends(List<FriendInfo> userInfos) {
        adapter.setItems(userInfos);
        // The empty label is shown exactly when the list is empty; a null list would throw here.
        getRootView().findViewById(R.id.mEmptyTv).setVisibility(userInfos.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showError(int resId) {
        ToastUtils.showError(resId);
    }

    @Override
    public void showSuccess() {
        ToastUtils.showSuccess(R.string.s10_share_inner_success);
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        stopProgress(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshData(CountHolder holder) {
        // Any CountHolder posted reloads the friends; its contents are not read.
        presenter.loadShareInfo();
    }
}
