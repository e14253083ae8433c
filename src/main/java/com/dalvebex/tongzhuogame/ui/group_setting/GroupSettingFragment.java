/*
 * Settings screen built on the members screen. Besides the header and the member list, it shows a
 * push switch, a notice field and a send button, and it shows a toast for each reported outcome.
 * It adds a notice presenter tied to the view's lifecycle: attached after the parent's info
 * presenter and detached before it.
 */
package com.dalvebex.tongzhuogame.ui.group_setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.group_setting.event.UpdateGroupEvent;
import com.dalvebex.tongzhuogame.ui.group_setting.presenter.GroupNoticeView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings of a group conversation: the group and its members, its push notifications, and a
 * notice sent to the group. Argument: "mImGroupId".
 */
public class GroupSettingFragment extends GroupMembersFragment {

    private GroupNoticeView noticePresenter;

    public static GroupSettingFragment newInstance(String imGroupId) {
        GroupSettingFragment fragment = new GroupSettingFragment();
        // A numeric id of 0 makes the parent look the group up by chat id and load members only
        // once the group arrives.
        fragment.setArguments(args(0L, imGroupId));
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        // The parent call sets component, which the next line needs.
        super.injectDependencies();
        noticePresenter = component.groupNoticeView();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        noticePresenter.attachView(this);
        CheckBox noPush = view.findViewById(R.id.mNoPushCb);
        noPush.setVisibility(View.VISIBLE);
        // Each toggle sends the new state right away, using the chat id.
        noPush.setOnCheckedChangeListener((button, checked) -> infoPresenter.setNoPush(imGroupId, checked));
        EditText notice = view.findViewById(R.id.mNoticeEt);
        notice.setVisibility(View.VISIBLE);
        Button send = view.findViewById(R.id.mActionBtn);
        send.setVisibility(View.VISIBLE);
        send.setText(R.string.s10_group_send_notice);
        send.setOnClickListener(v -> {
            // Blank text sends nothing. The field is cleared right after the request starts,
            // before its outcome is known.
            if (!TextUtils.isEmpty(notice.getText())) {
                noticePresenter.sendNotice(imGroupId, notice.getText().toString());
                notice.setText("");
            }
        });
    }

    @Override
    protected void onViewDestroyed() {
        noticePresenter.detachView(false);
        super.onViewDestroyed();
    }

    @Override
    public void showDone(boolean success) {
        super.showDone(success);
        // Shows a toast for every showDone call, including failures reported by any presenter that
        // uses this view.
        ToastUtils.show(success ? R.string.s10_group_setting_done : R.string.s10_group_setting_failed);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateGroupEvent(UpdateGroupEvent event) {
        super.onUpdateGroupEvent(event);
    }
}
