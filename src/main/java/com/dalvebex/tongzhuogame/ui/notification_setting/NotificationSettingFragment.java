/*
 * Notification settings screen with three actions. An underlined admin-account link opens
 * AdminAccountActivity, a settings row hands the context to BadgeClearer to open notification
 * settings, and the toolbar's left button closes the host activity. Views arrive through
 * ButterKnife bindings before onViewCreated uses them, and the fragment injects nothing and has no
 * event bus.
 */
package com.dalvebex.tongzhuogame.ui.notification_setting;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.felix.supertoolbar.toolbar.FelixToolbar;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.helper.BadgeClearer;
import com.dalvebex.tongzhuogame.ui.admin_account.AdminAccountActivity;

import org.greenrobot.eventbus.EventBus;

public class NotificationSettingFragment extends BaseTZFragment {

    @BindView(R.id.mAdminAccount)
    TextView mAdmin;

    @BindView(R.id.mTitleBar)
    FelixToolbar mTitleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_setting;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        // setFlags replaces the paint's flags with only the underline flag, so the text reads as a
        // link.
        mAdmin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        bindClick(mAdmin, aVoid -> {
            Intent intent = new Intent(getActivity(), AdminAccountActivity.class);
            // CLEAR_TOP brings back an AdminAccountActivity already in the task by closing the
            // activities above it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });

        mTitleBar.setLeftButtonClickListener(v -> {
            // Guards against a detached fragment or an activity that is already finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        });
    }

    @OnClick(R.id.mSettingLayout)
    public void gotoSetting() {
        BadgeClearer.openNotificationSettings(getContext());
    }

    @Override
    protected void injectDependencies() {

    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }
}
