package com.dalvebex.tongzhuogame.ui.live.live_end;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.types.RoomItem;
import com.dalvebex.model.user_info.types.UserTags;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.live_end.mvp.LiveEndView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The page after a live ended (viewer or host): the room and its host, following the host, and
 * leaving.
 */
public class LiveEndFragment extends BaseFragment<LiveEndView, com.dalvebex.tongzhuogame.ui.live.live_end.mvp.LiveEndPresenter>
        implements LiveEndView {

    @Inject
    Resources resources;

    private long roomId;
    private TextView title;
    private TextView hint;
    private View follow;

    public static LiveEndFragment newInstance(long roomId, long uid, boolean voice, boolean party) {
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        args.putLong("uid", uid);
        args.putBoolean("voice", voice);
        args.putBoolean("party", party);
        LiveEndFragment fragment = new LiveEndFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_end;
    }

    @Override
    protected EventBus getEventBus() {
        return null;
    }

    @Override
    protected void injectDependencies() {
        ScreenLiveComponent component = getComponent(ScreenLiveComponent.class);
        component.inject(this);
        presenter = component.liveEndPresenter();
    }

    @Override
    protected void initView(View view) {
        roomId = getArguments().getLong("roomId");
        title = view.findViewById(R.id.mLiveTitleTv);
        hint = view.findViewById(R.id.mTipsTv);
        follow = view.findViewById(R.id.mAddBtn);
        follow.setVisibility(AppLike.isMyself(getArguments().getLong("uid")) ? View.GONE : View.VISIBLE);
        follow.setOnClickListener(v -> presenter.requestFollow(roomId));
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> getActivity().finish());
        presenter.requestRoomInfo(roomId);
    }

    @Override
    public void showLoading() {
        hint.setText(R.string.live_loading);
    }

    @Override
    public void hideLoading() {
        hint.setText(R.string.live_end_toast);
    }

    @Override
    public void showRoomInfo(RoomInfo roomInfo) {
        title.setText(roomInfo.title());
        SimpleDraweeView avatar = getView().findViewById(R.id.mAvatar);
        if (roomInfo.user() != null) {
            avatar.setImageURI(roomInfo.user().avatar_url());
        }
    }

    @Override
    public void showUserTags(UserTags userTags) {
    }

    @Override
    public void showRoomItems(List<RoomItem> roomItems) {
    }

    @Override
    public void setFollowState(boolean followed) {
        if (!AppLike.isMyself(getArguments().getLong("uid"))) {
            follow.setVisibility(followed ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showFigures(long seconds, long viewers) {
        TextView figures = getView().findViewById(R.id.mLiveFiguresTv);
        figures.setText(getString(R.string.live_end_figures, seconds / 60, seconds % 60, viewers));
        figures.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed() {
        hint.setText(R.string.live_net_failed);
    }
}
