package com.dalvebex.tongzhuogame.ui.discussion_group.hot;

import android.view.View;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.login.event.LoginSuccessEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The hot discussion groups. The API serves no discussion groups, so the list stays empty and
 * says so; signing in shows it again.
 */
public class DiscussionGroupFragment extends BaseTZFragment {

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
        showEmpty();
    }

    private void showEmpty() {
        if (getView() != null) {
            getView().findViewById(R.id.mEmptyTv).setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        showEmpty();
    }
}
