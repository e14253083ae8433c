/*
 * Shows one bottom-anchored, full-width dialog whose body is a single child fragment in
 * R.id.container. The fragment is swapped whenever one of the three tab views is tapped.
 * newInstance packs tab, room id and online uids through the generated AutoBundle builder and adds
 * the party flag by hand. initView binds those arguments back into the fields before opening the
 * starting tab, so showTab always sees the room id and uid list.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.ContributionFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.OnlineFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.PointRankFragment;

import java.util.ArrayList;

/**
 * A room's contribution ranking (tab 0), its point ranking (TAB_POINT_RANK) and its online users
 * (the other tabs), switched by three tabs.
 */
public class ContributionAndOnlineDialog extends BaseDialogFragment {

    /** The room's point rank (who received most); tabs 1 and 2 show the online users. */
    public static final int TAB_POINT_RANK = 3;

    /**
     * Bound from the arguments in initView and overwritten on each tab switch, so it always holds
     * the last tab shown.
     */
    int mCurrentTab;
    long mRoomId;
    /**
     * Passed unchanged to OnlineFragment each time an online tab opens.
     */
    ArrayList<Long> mOnlineUserList;
    private boolean party;

    public static ContributionAndOnlineDialog newInstance(int tab, long roomId, ArrayList<Long> onlineUserList,
            boolean isParty) {
        // The builder takes tab, room id and uid list. isParty goes into the same arguments bundle
        // afterwards, under the key initView reads back.
        ContributionAndOnlineDialog dialog = ContributionAndOnlineDialogAutoBundle
                .builder(tab, roomId, onlineUserList).build();
        dialog.getArguments().putBoolean("isParty", isParty);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_dialog_tabs;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected void initView(View view) {
        // Must run before showTab, which reads mRoomId and mOnlineUserList.
        ContributionAndOnlineDialogAutoBundle.bind(this);
        party = getArguments().getBoolean("isParty");
        view.findViewById(R.id.live_tab_first).setOnClickListener(v -> showTab(0));
        view.findViewById(R.id.live_tab_second).setOnClickListener(v -> showTab(1));
        // The third view opens TAB_POINT_RANK (3) rather than 2, so the first view shows
        // contributions and the second shows online users.
        view.findViewById(R.id.live_tab_third).setOnClickListener(v -> showTab(TAB_POINT_RANK));
        showTab(mCurrentTab);
    }

    private void showTab(int tab) {
        mCurrentTab = tab;
        // For example, tab 0 builds a ContributionFragment, tab 3 builds a PointRankFragment, and
        // tab 1 or 2 builds an OnlineFragment. A fresh fragment is built on every tap, even for
        // the tab already shown.
        Fragment page = tab == 0 ? ContributionFragment.newInstance(mRoomId, party)
                : tab == TAB_POINT_RANK ? PointRankFragment.newInstance(mRoomId)
                : OnlineFragment.newInstance(mOnlineUserList, party);
        // replace drops the previous page. commitAllowingStateLoss lets the commit go through even
        // after the host's state has been saved, instead of throwing.
        getChildFragmentManager().beginTransaction().replace(R.id.container, page).commitAllowingStateLoss();
    }

    /**
     * Public entry point so that code outside the dialog can close it through dismissSafely.
     */
    public void dismissDialog() {
        dismissSafely();
    }
}
