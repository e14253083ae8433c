/*
 * Lists the users who are online in a live room inside a parent ContributionAndOnlineDialog. The
 * id list and the party flag come from the arguments in onCreate. initView puts the room owner in
 * place: in party mode the owner is moved to the top of the id list, otherwise the owner is taken
 * out of the list and shown in a separate header view. It then asks the presenter to load user
 * details for those ids, and the presenter answers through showOnlineUsers, which replaces the
 * adapter data. Clicking a user posts a VoiceChatEvent on the injected event bus.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.game_live.types.IRoomInfo;
import com.dalvebex.model.user_info.types.BasicUser;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.VipUtils;
import com.dalvebex.tongzhuogame.ui.live.LiveRoomHolder;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.adapter.OnlineAdapter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.dialog.ContributionAndOnlineDialog;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.OnlinePresenter;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.contract.OnlineView;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.VoiceChatEvent;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.utils.widget.PendantView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class OnlineFragment extends BaseFragment<OnlineView, OnlinePresenter> implements OnlineView {

    @BindView(R.id.mOnlineRv)
    RecyclerView mOnlineRv;

    @Inject
    Resources resources;
    @Inject
    EventBus eventBus;

    /**
     * Read from the arguments in onCreate and edited in place in initView before loading.
     */
    ArrayList<Long> onlineUserIds;
    boolean isParty;
    private OnlineAdapter onlineAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online;
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent screenLiveComponent = getComponent(ScreenLiveComponent.class);
        screenLiveComponent.inject(this);
        // The component must inject this fragment before supplying the presenter, because the base
        // class relies on both.
        presenter = screenLiveComponent.onlinePresenter();
    }

    public static OnlineFragment newInstance(ArrayList<Long> onlineUserIds, boolean isPartyMode) {
        OnlineFragment onlineFragment = new OnlineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mOnlineUserList", onlineUserIds);
        bundle.putBoolean("isParty", isPartyMode);
        onlineFragment.setArguments(bundle);
        return onlineFragment;
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            // The list is stored with putSerializable, so it is read back and cast the same way.
            onlineUserIds = (ArrayList<Long>) bundle.getSerializable("mOnlineUserList");
            isParty = bundle.getBoolean("isParty");
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mOnlineRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data and is filled only when showOnlineUsers is called.
        onlineAdapter = new OnlineAdapter(null, isParty);
        onlineAdapter.bindToRecyclerView(mOnlineRv);

        onlineAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The event carries type 1 and the clicked user's uid. The cast requires this fragment
            // to sit inside a ContributionAndOnlineDialog, which is dismissed after the click.
            eventBus.post(new VoiceChatEvent(1, ((UserInfoModel) onlineAdapter.getData().get(position)).uid()));
            ((ContributionAndOnlineDialog) getParentFragment()).dismissDialog();
        });
        IRoomInfo roomInfo = LiveRoomHolder.getRoom();
        if (null != roomInfo) {
            // Removes the owner's uid by value, and only its first occurrence. For example, [5, 9,
            // 3] with owner 9 becomes [5, 3] in normal mode and [9, 5, 3] in party mode, so the
            // owner is never listed twice.
            onlineUserIds.remove(roomInfo.uid());
            if (isParty) {
                onlineUserIds.add(0, roomInfo.uid());
            } else {
                //add headerView
                onlineAdapter.addHeaderView(createHeaderView(roomInfo.user()));
            }
        }
        // Called even when no room is held, in which case the ids are loaded unchanged.
        presenter.loadOnlineUsers(onlineUserIds);
    }

    @Override
    public void showOnlineUsers(List<UserInfoModel> onlineUsers) {
        onlineAdapter.replaceData(onlineUsers);
    }

    private View createHeaderView(BasicUser user) {
        // Inflated without a parent, so the adapter gives it layout params when it adds the
        // header.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_live_viewers_header, null);
        PendantView avatar = (PendantView) view.findViewById(R.id.mAvatar);
        TextView name = (TextView) view.findViewById(R.id.mNameTv);
        ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) view.findViewById(R.id.mShimmer);
        ImageView stateIv = (ImageView) view.findViewById(R.id.mStateIv);
        avatar.setImageURI(user.avatar_url());
        avatar.setPendantURI(user.pendant_static_decoration_url());
        name.setText(user.username());
        VipUtils.applyVipNameStyle(name, user.vip_level(), user.username_gold(), user.username_cool(), user.username_effect(), shimmerFrameLayout, 0);
        stateIv.setVisibility(View.GONE);
        // Posts the same event as a list item but, unlike item clicks, leaves the parent dialog
        // open.
        view.setOnClickListener((v) -> eventBus.post(new VoiceChatEvent(1, user.uid())));
        List<AchievementInfo> achievementList = user.achievements();
        if (null != achievementList && !achievementList.isEmpty()) {
            // Every achievement in use writes to the same view, so the last one in the list is the
            // one shown.
            for (AchievementInfo achievement : achievementList) {
                if (achievement.using()) {
                    SimpleDraweeView achievementTv = (SimpleDraweeView) view.findViewById(R.id.mAchievementTv);
                    achievementTv.setImageURI(Uri.parse(achievement.icon_url()));
                    achievementTv.setVisibility(View.VISIBLE);
                }
            }
        }
        return view;
    }

}
