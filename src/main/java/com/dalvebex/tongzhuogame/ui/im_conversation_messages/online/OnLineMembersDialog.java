/*
 * Shows a full-width dialog listing the members of a group chat by uid, and opens a member's
 * profile when a row is tapped. The chat's group id arrives as a fragment argument. initView looks
 * up the group records for that id, takes the first record's group_id and fetches its members. It
 * then maps the members to a plain list of uids and hands that list to the adapter. Fields are
 * filled by the conversation messages component before the network chain can use groupApi.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.online;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.group.GroupApi;
import com.dalvebex.model.group.GroupMembersInfo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.vip.ColorfulNameRepo;
import com.dalvebex.model.vip.VipRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.group_list.SimpleRowAdapter;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.ConversationMessagesComponent;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * The members of a group chat; one opens their profile. Argument: "mImGroupId".
 */
public class OnLineMembersDialog extends BaseDialogFragment {

    @Inject
    UserRepo userRepo;
    @Inject
    VipRepo vipRepo;
    @Inject
    ColorfulNameRepo colorfulNameRepo;
    @Inject
    GroupApi groupApi;

    /**
     * Stores the id under "mImGroupId", the same key initView reads back, so the id survives
     * fragment recreation with the arguments.
     */
    public static OnLineMembersDialog newInstance(String imGroupId) {
        OnLineMembersDialog dialog = new OnLineMembersDialog();
        Bundle bundle = new Bundle();
        bundle.putString("mImGroupId", imGroupId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.s10_dialog_im_list;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void injectDependencies() {
        // The hosting screen must provide a ConversationMessagesComponent; groupApi has to be set
        // by this step, or the request chain in initView would fail.
        getComponent(ConversationMessagesComponent.class).inject(this);
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.mTitleTv)).setText(R.string.s10_im_members_title);
        // Rows carry no avatar because icon returns null, and the title is the uid in decimal, so
        // uid 10086 shows as "10086". A tap opens ProfileActivity for that uid with the source
        // "group".
        SimpleRowAdapter<Long> adapter = new SimpleRowAdapter<>(new SimpleRowAdapter.Binder<Long>() {
            @Override
            public String icon(Long uid) {
                return null;
            }

            @Override
            public CharSequence title(Long uid) {
                return String.valueOf(uid);
            }
        }, uid -> startActivity(ProfileActivity.getInstanse(getContext(), uid, "group")));
        RecyclerView list = view.findViewById(R.id.mList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // An empty group lookup ends the stream with no items, so the list simply stays empty and
        // no error is raised. When several records come back, only the first one's group_id is
        // used.
        addSubscription(groupApi.getGroupInfos(getArguments().getString("mImGroupId"))
                .flatMap(groups -> groups.isEmpty() ? Observable.<GroupMembersInfo>empty()
                        : groupApi.getGroupMembers(groups.get(0).group_id()))
                .map(info -> {
                    List<Long> uids = new ArrayList<>();
                    // A null uids list yields an empty list rather than a NullPointerException.
                    if (info.uids() != null) {
                        for (GroupMembersInfo.GroupMemberUid member : info.uids()) {
                            uids.add(member.uid());
                        }
                    }
                    return uids;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(adapter::setItems, RxUtils.NetErrorProcessor));
    }
}
