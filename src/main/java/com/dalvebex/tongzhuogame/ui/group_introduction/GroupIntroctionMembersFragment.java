/*
 * Extends the group members list with a visible join button. A tap shows progress and asks the
 * GroupInviteView presenter to join the group, passing the source stored under "mFrom" in the
 * arguments. The outcome comes back through showDone, which shows a toast for success or failure
 * and, on success, reloads the members through the inherited presenter.
 */
package com.dalvebex.tongzhuogame.ui.group_introduction;

import android.view.View;
import android.widget.Button;

import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.group_setting.GroupMembersFragment;
import com.dalvebex.tongzhuogame.ui.group_setting.event.UpdateGroupEvent;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupInviteView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The introduction of a group: the group, its members and a button to join it.
 */
public class GroupIntroctionMembersFragment extends GroupMembersFragment {

    private GroupInviteView invitePresenter;
    private String from;

    public static GroupIntroctionMembersFragment newInstance(long groupId, String from) {
        GroupIntroctionMembersFragment fragment = new GroupIntroctionMembersFragment();
        // "mFrom" is added to the bundle that args built, after setArguments, so that
        // injectDependencies can read it back.
        fragment.setArguments(args(groupId, null));
        fragment.getArguments().putString("mFrom", from);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();
        invitePresenter = component.groupInviteView();
        from = getArguments().getString("mFrom");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Attached here and detached in onViewDestroyed with false, which in Mosby means the
        // presenter is not kept for a later view.
        invitePresenter.attachView(this);
        Button join = view.findViewById(R.id.mActionBtn);
        join.setVisibility(View.VISIBLE);
        join.setText(R.string.s10_group_join);
        join.setOnClickListener(v -> {
            showProgress();
            invitePresenter.join(groupId, from);
        });
    }

    @Override
    protected void onViewDestroyed() {
        invitePresenter.detachView(false);
        super.onViewDestroyed();
    }

    @Override
    public void showDone(boolean success) {
        super.showDone(success);
        ToastUtils.show(success ? R.string.s10_group_join_success : R.string.s10_group_setting_failed);
        if (success) {
            presenter.loadMembers(groupId);
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent event) {
        super.onUpdateGroupEvent(event);
    }
}
