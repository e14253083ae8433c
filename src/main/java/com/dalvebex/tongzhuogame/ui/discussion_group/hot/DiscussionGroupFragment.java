/*
 * List screen of discussion groups. onViewCreated sets up a SimpleRowAdapter that shows each
 * group's icon and name and opens DiscussionGroupDetailActivity on a tap. load then fetches the
 * groups through a DiscussionGroupApi built from the shared Retrofit. Results replace the
 * adapter's items and toggle the empty label, and a LoginSuccessEvent fetches again.
 */
package com.dalvebex.tongzhuogame.ui.discussion_group.hot;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.discussion_group.DiscussionGroupApi;
import com.dalvebex.model.discussion_group.DiscussionGroupInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.discussion_group_detail.DiscussionGroupDetailActivity;
import com.dalvebex.tongzhuogame.ui.group_list.SimpleRowAdapter;
import com.dalvebex.tongzhuogame.ui.login.event.LoginSuccessEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The hot discussion groups; a group opens its detail. An empty list says so; signing in loads
 * it again.
 */
public class DiscussionGroupFragment extends BaseTZFragment {

    private SimpleRowAdapter<DiscussionGroupInfo> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.s10_list;
    }

    @Override
    protected void injectDependencies() {
    }

    @Override
    protected EventBus getEventBus() {
        return AppLike.getInstance().appComponent().eventBus();
    }

    @Override
    protected void onViewCreated(View view) {
        adapter = new SimpleRowAdapter<>(new SimpleRowAdapter.Binder<DiscussionGroupInfo>() {
            @Override
            public String icon(DiscussionGroupInfo group) {
                return group.icon_url();
            }

            @Override
            public CharSequence title(DiscussionGroupInfo group) {
                return group.name();
            }
        }, group -> startActivity(DiscussionGroupDetailActivity.getInstanse(getContext(), group.id(), 0L)));
        RecyclerView list = view.findViewById(R.id.mList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        load();
    }

    private void load() {
        // Each load creates a new API object from Retrofit. Network errors go to
        // RxUtils.NetErrorProcessor and leave the current list as it is.
        addSubscription(AppLike.getInstance().appComponent().retrofit().create(DiscussionGroupApi.class)
                .getDiscussionGroups()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(this::showGroups, RxUtils.NetErrorProcessor));
    }

    private void showGroups(List<DiscussionGroupInfo> groups) {
        adapter.setItems(groups);
        // The adapter is updated even when the view is gone. Only the empty label needs the view,
        // and it shows when the list has no groups.
        if (getView() != null) {
            getView().findViewById(R.id.mEmptyTv).setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        // The reload after sign-in goes into the adapter that onViewCreated created.
        load();
    }
}
