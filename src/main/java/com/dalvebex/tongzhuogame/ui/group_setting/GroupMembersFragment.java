/*
 * Fragment that shows one group's header and member list and opens a member's profile on tap;
 * GroupSettingFragment builds on it. It uses two presenters: the member presenter held in
 * presenter, and an info presenter that it attaches and detaches itself. load() asks for the
 * group, by chat id when one is given, and asks for members only when the numeric id is known.
 * When that id is not known, showGroup supplies it and starts the member load. Member names come
 * from a second batch request and replace titles that first show bare uids.
 */
package com.dalvebex.tongzhuogame.ui.group_setting;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.group.GroupInfo;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.group_list.SimpleRowAdapter;
import com.dalvebex.tongzhuogame.ui.group_setting.event.UpdateGroupEvent;
import com.dalvebex.tongzhuogame.ui.group_setting.injection.GroupSettingComponent;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupDataView;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupInfoView;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupMemberView;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A group's header (icon, name) and its members; a member opens their profile. The other group
 * screens add their parts to it. Arguments: "mGroupId" or "mImGroupId".
 */
public class GroupMembersFragment extends BaseFragment<GroupDataView, GroupMemberView> implements GroupDataView {

    /**
     * Set in injectDependencies and read by getEventBus and by subclasses, so it must be filled
     * before either of those runs.
     */
    protected GroupSettingComponent component;
    /**
     * This class attaches it in initView and detaches it in onViewDestroyed, separately from
     * presenter.
     */
    protected GroupInfoView infoPresenter;
    /**
     * The last group shown. It is null until the first showGroup, and until then
     * onUpdateGroupEvent ignores every event.
     */
    protected GroupInfo group;
    /**
     * 0 means the numeric id is not yet known; showGroup then takes it from the loaded group.
     */
    protected long groupId;
    protected String imGroupId;
    private SimpleRowAdapter<Long> memberAdapter;
    /** The members' names, by uid, once loaded. */
    private final Map<Long, String> names = new HashMap<>();

    /**
     * Puts both ids under the host activity's keys, and either may be empty; for example, args(0L,
     * chatId) starts the screen from the chat id alone.
     */
    public static Bundle args(long groupId, String imGroupId) {
        Bundle bundle = new Bundle();
        bundle.putLong(GroupHostActivity.EXTRA_GROUP_ID, groupId);
        bundle.putString(GroupHostActivity.EXTRA_IM_GROUP_ID, imGroupId);
        return bundle;
    }

    /**
     * No chat id is passed, so load() looks the group up by this numeric id.
     */
    public static GroupMembersFragment newInstance(long groupId) {
        GroupMembersFragment fragment = new GroupMembersFragment();
        fragment.setArguments(args(groupId, null));
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s10_fragment_group_detail;
    }

    @Override
    protected EventBus getEventBus() {
        return component.eventBus();
    }

    @Override
    protected void injectDependencies() {
        component = getComponent(GroupSettingComponent.class);
        presenter = component.groupMemberView();
        infoPresenter = component.groupInfoView();
        groupId = getArguments().getLong(GroupHostActivity.EXTRA_GROUP_ID);
        imGroupId = getArguments().getString(GroupHostActivity.EXTRA_IM_GROUP_ID);
    }

    @Override
    protected void initView(View view) {
        // Attached before load() runs at the end of this method, so the view is in place when the
        // group request is made.
        infoPresenter.attachView(this);
        memberAdapter = new SimpleRowAdapter<>(new SimpleRowAdapter.Binder<Long>() {
            @Override
            public String icon(Long uid) {
                return null;
            }

            @Override
            public CharSequence title(Long uid) {
                // Shows the uid as text until the batch name lookup in showMembers has filled
                // names.
                return names.containsKey(uid) ? names.get(uid) : String.valueOf(uid);
            }
        }, this::onMemberClick);
        RecyclerView list = view.findViewById(R.id.mMemberList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(memberAdapter);
        load();
    }

    @Override
    protected void onViewDestroyed() {
        infoPresenter.detachView(false);
    }

    /**
     * Example: a settings screen starts with groupId 0 and a chat id, so only the group is
     * requested here and the members follow from showGroup. A start with only a numeric id
     * requests both at once.
     */
    protected void load() {
        if (!TextUtils.isEmpty(imGroupId)) {
            infoPresenter.loadGroup(imGroupId);
        } else {
            infoPresenter.loadGroup(groupId);
        }
        // Skipped while the id is still 0; showGroup starts the member load once the group
        // arrives.
        if (groupId != 0L) {
            presenter.loadMembers(groupId);
        }
    }

    protected void onMemberClick(Long uid) {
        startActivity(ProfileActivity.getInstanse(getContext(), uid, "group"));
    }

    @Override
    public void showGroup(GroupInfo group) {
        this.group = group;
        View root = getRootView();
        ((TextView) root.findViewById(R.id.mGroupName)).setText(group.name());
        // Without an icon URL, the view keeps whatever image it already had.
        if (!TextUtils.isEmpty(group.icon_url())) {
            ((SimpleDraweeView) root.findViewById(R.id.mGroupIcon)).setImageURI(Uri.parse(group.icon_url()));
        }
        // Runs only while the id is unknown. After this, a reload through load() uses the stored
        // id directly instead of waiting for the group.
        if (groupId == 0L) {
            groupId = group.group_id();
            presenter.loadMembers(groupId);
        }
    }

    @Override
    public void showMembers(List<Long> uids) {
        memberAdapter.setItems(uids);
        // Unboxes the uids into the long array that the batch user-info call takes.
        long[] ids = new long[uids.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = uids.get(i);
        }
        // A group with no members sends no lookup, and the list simply shows no rows.
        if (ids.length > 0) {
            addSubscription(AppLike.getInstance().appComponent().retrofit().create(UserInfoApi.class)
                    .multipleUserInfo(ids).compose(RxUtils.rxSchedulerHelper()).subscribe(users -> {
                        // Entries are only added here, never removed, so names from earlier loads
                        // stay in the map.
                        for (UserInfoModel user : users) {
                            names.put(user.uid(), user.username());
                        }
                        // Titles read the names map when rows are bound, so a full refresh is
                        // enough to swap uids for names.
                        memberAdapter.notifyDataSetChanged();
                    }, RxUtils.NetErrorProcessor));
        }
    }

    @Override
    public void showDone(boolean success) {
        stopProgress(success);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent event) {
        // Compares the event's id with both the chat id and the numeric id as text; for example,
        // group_id 42 matches an event that carries "42".
        if (group != null && (TextUtils.equals(event.getGroupId(), group.im_group_id())
                || TextUtils.equals(event.getGroupId(), String.valueOf(group.group_id())))) {
            load();
        }
    }
}
