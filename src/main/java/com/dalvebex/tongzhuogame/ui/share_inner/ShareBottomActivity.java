/*
 * Builds a share-inner graph from the application's and lays out a friend list and a group list in
 * two containers. Both fragments read the share payload from this activity's intent. The screen
 * closes only when a successful ShareDoneEvent arrives on the bus.
 */
package com.dalvebex.tongzhuogame.ui.share_inner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dalvebex.common.di.HasComponent;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZActivity;
import com.dalvebex.tongzhuogame.ui.share_inner.di.DaggerShareInnerComponent;
import com.dalvebex.tongzhuogame.ui.share_inner.di.ShareInnerComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shares a room, game or picture into a friend's or a group's conversation: friends above, groups
 * below; it closes once a share is done. Extras: "mShareInfo", "mIsScreenLive", "mIsParty".
 */
public class ShareBottomActivity extends BaseTZActivity implements HasComponent<ShareInnerComponent> {

    /**
     * Package-visible so ShareRankActivity puts its payload under the same key.
     */
    static final String EXTRA_SHARE_INFO = "mShareInfo";

    private ShareInnerComponent component;

    public static Intent getInstanse(Context context, ShareInnerInfo info, boolean isScreenLive, boolean isParty) {
        return new Intent(context, ShareBottomActivity.class).putExtra(EXTRA_SHARE_INFO, info)
                .putExtra("mIsScreenLive", isScreenLive).putExtra("mIsParty", isParty);
    }

    @Override
    protected void initComponent() {
        component = DaggerShareInnerComponent.builder().applicationComponent(getApplicationComponent()).build();
    }

    @Override
    protected EventBus getEventBus() {
        // component is null until initComponent runs, so the bus can only be asked for after it.
        return component.eventBus();
    }

    @Override
    public ShareInnerComponent getComponent() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.s10_activity_share_bottom);
        // After recreation the fragment manager restores both lists, so adding them again would
        // duplicate them.
        if (savedInstanceState == null) {
            safeCommit(getSupportFragmentManager().beginTransaction()
                    .add(R.id.mFriendContainer, new ShareInnerFriendFragment())
                    .add(R.id.mGroupContainer, new ShareInnerGroupFragment()));
        }
    }

    /**
     * Fragments reach this by casting getActivity(); it reads the parcelable on every call and
     * gives null if the intent lacks the extra.
     */
    ShareInnerInfo shareInfo() {
        return getIntent().getParcelableExtra(EXTRA_SHARE_INFO);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareDone(ShareDoneEvent event) {
        // A failed share leaves the screen open so another target can be tried.
        if (event.isSuccess()) {
            finish();
        }
    }
}
