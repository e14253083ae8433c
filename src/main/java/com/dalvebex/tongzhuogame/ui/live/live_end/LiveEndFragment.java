/*
 * Fragment shown once a room has ended: it fills in the room's title and host avatar, a tips line,
 * optional duration and viewer figures, a follow button and a list of recommended rooms, and lets
 * the user leave feedback. initView reads the room id from its arguments and asks the presenter
 * for the room info and the recommended rooms. The presenter answers through the LiveEndView
 * callbacks below, which write into the views cached in initView.
 */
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
 * The page after a live ended (viewer or host): the room and its host, following the host, other
 * live rooms to go to, feedback on the room, and leaving.
 */
public class LiveEndFragment extends BaseFragment<LiveEndView, com.dalvebex.tongzhuogame.ui.live.live_end.mvp.LiveEndPresenter>
        implements LiveEndView {

    @Inject
    Resources resources;

    private long roomId;
    private TextView title;
    private TextView hint;
    private View follow;

    /**
     * Arguments are keyed by the strings read back in initView and setFollowState; uid is compared
     * with the current user through AppLike.isMyself.
     */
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
        // initView calls presenter straight away, so the presenter has to be assigned here before
        // the view is set up.
        presenter = component.liveEndPresenter();
    }

    @Override
    protected void initView(View view) {
        roomId = getArguments().getLong("roomId");
        title = view.findViewById(R.id.mLiveTitleTv);
        hint = view.findViewById(R.id.mTipsTv);
        follow = view.findViewById(R.id.mAddBtn);
        // When the uid in the arguments is the user's own, the follow button stays hidden, and
        // setFollowState keeps it so.
        follow.setVisibility(AppLike.isMyself(getArguments().getLong("uid")) ? View.GONE : View.VISIBLE);
        // Tapping follow before the room info has arrived does nothing, since the presenter
        // returns while it has no host uid.
        follow.setOnClickListener(v -> presenter.requestFollow(roomId));
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> getActivity().finish());
        TextView feedback = view.findViewById(R.id.mFeedbackEt);
        // Feedback goes out with null tags and the text as typed, even when empty; onFeedbackSent
        // then hides the field and the button so feedback is not offered again.
        view.findViewById(R.id.mFeedbackBtn).setOnClickListener(v -> presenter.sendFeedback(roomId, null, feedback.getText().toString()));
        presenter.requestRoomInfo(roomId);
        presenter.requestRoomList(roomId);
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
        // The list is cleared first, so a second call replaces the rooms instead of adding to
        // them.
        android.view.ViewGroup list = getView().findViewById(R.id.mRoomList);
        list.removeAllViews();
        for (RoomItem room : roomItems) {
            // Each row is inflated without attaching so addView below adds it exactly once; its
            // cover falls back to the room user's avatar, then to null when there is neither.
            View item = android.view.LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_room, list, false);
            ((SimpleDraweeView) item.findViewById(R.id.mCover)).setImageURI(room.cover_url() != null ? room.cover_url()
                    : room.user() != null ? room.user().avatar_url() : null);
            ((TextView) item.findViewById(R.id.mTitle)).setText(room.title());
            item.setOnClickListener(v -> {
                // Opens the viewer for the chosen room with "live_end" as its source, then
                // finishes this activity so the ended room is not returned to.
                startActivity(com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity.newInstance(getContext(),
                        room.id(), "live_end"));
                getActivity().finish();
            });
            list.addView(item);
        }
    }

    @Override
    public void onFeedbackSent() {
        getView().findViewById(R.id.mFeedbackEt).setVisibility(View.GONE);
        getView().findViewById(R.id.mFeedbackBtn).setVisibility(View.GONE);
        hint.setText(R.string.live_end_feedback_sent);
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
        // Minutes and seconds come from one count: 754 seconds gives 12 and 34, passed with the
        // viewer count to the format string.
        figures.setText(getString(R.string.live_end_figures, seconds / 60, seconds % 60, viewers));
        figures.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed() {
        hint.setText(R.string.live_net_failed);
    }
}
