/*
 * Shows the groups the user has joined as rows of icon and name; tapping a row opens that group's
 * conversation. load fetches the joined groups from the component's chat repo and refreshes their
 * details from the group repo by chat group id. It then gives the collected list to
 * SimpleRowAdapter. It runs once when the view is created and again on every RefreshGroupListEvent
 * from the component's event bus, an event that GroupInviteModel posts after a join attempt.
 */
package com.dalvebex.tongzhuogame.ui.group_list;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.group.GroupInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.group_list.event.RefreshGroupListEvent;
import com.dalvebex.tongzhuogame.ui.group_setting.injection.GroupSettingComponent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

/**
 * The groups the user is in; a group opens its conversation.
 */
public class GroupListFragment extends BaseTZFragment {

    private GroupSettingComponent component;
    private SimpleRowAdapter<GroupInfo> adapter;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.s10_list;
    }

    @Override
    protected void injectDependencies() {
        // The component comes from the host activity, and both getEventBus and load rely on it.
        component = getComponent(GroupSettingComponent.class);
    }

    @Override
    protected EventBus getEventBus() {
        return component.eventBus();
    }

    @Override
    protected void onViewCreated(View view) {
        adapter = new SimpleRowAdapter<>(new SimpleRowAdapter.Binder<GroupInfo>() {
            @Override
            public String icon(GroupInfo group) {
                return group.icon_url();
            }

            @Override
            public CharSequence title(GroupInfo group) {
                return group.name();
            }
        }, group -> startActivity(IMConversationMessagesActivity.getInstanse(getContext(), group.im_group_id(),
                group.name(), group.icon_url(), true)));
        RecyclerView list = view.findViewById(R.id.mList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        emptyView = view.findViewById(R.id.mEmptyTv);
        load();
    }

    private void load() {
        addSubscription(loadGroups()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(this::showGroups, RxUtils.NetErrorProcessor));
    }

    private Observable<List<GroupInfo>> loadGroups() {
        // Each joined group's chat id is collected. When there are none, the group repo is skipped
        // and the stream completes empty, so toList still emits an empty list and the empty label
        // shows.
        return component.imRepo().fetchJoinedGroups(true).flatMap(groups -> {
            String[] ids = new String[groups.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = groups.get(i).getGroupId();
            }
            // toList gathers every GroupInfo from refreshGroupInfo into one list, emitted only
            // when the whole stream completes.
            return ids.length == 0 ? Observable.<GroupInfo>empty() : component.groupRepo().refreshGroupInfo(ids);
        }).toList();
    }

    private void showGroups(List<GroupInfo> groups) {
        adapter.setItems(groups);
        emptyView.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGroupListEvent(RefreshGroupListEvent event) {
        load();
    }
}
