/*
 * Shows a centered card for one user whose id comes from the "uid" argument: avatar, name, number
 * and a follow button. loadUserInfo fills the card and then triggers loadFollowState. A successful
 * follow updates the button, records a follow notice, and re-fetches the user so a
 * friendship-start message can be sent. Visiting the profile or cancelling finishes the host
 * activity, and each shown card and click is tracked with the uid.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.Friend;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.user_invite.injection.UserInviteComponent;

import im.ChatMessageRepo;

import javax.inject.Inject;

public class UserInviteTipsDialog extends BaseDialogFragment {

    @BindView(R.id.mAvatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.mUserNameTV)
    TextView mUserNameTV;
    @BindView(R.id.mNumberTV)
    TextView mNumberTV;
    @BindView(R.id.mFollowTv)
    TextView mFollowTv;

    /**
     * Read from the arguments in initView, so it is valid only from that point on.
     */
    private long userId;
    /**
     * Null until loadUserInfo succeeds, and onFollowClick skips the follow notice while it is
     * still null.
     */
    private UserInfoModel userInfo;

    @Inject
    UserRepo userRepo;
    @Inject
    FollowRepo followRepo;
    @Inject
    ChatMessageRepo statsManager;

    private void loadFollowState() {
        // The isAdded filter drops results that arrive after the dialog has detached, so views are
        // not touched then. Only a true result changes the button.
        addSubscription(followRepo.checkFollowing(userId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(aBoolean -> isAdded())
                .subscribe(isFollowing -> {
                    if (isFollowing) {
                        mFollowTv.setText(R.string.add_friend_followed);
                        mFollowTv.setEnabled(false);
                        // Marks the button as followed by changing its text, disabling it and
                        // applying the highlight color, exactly as onFollowClick does.
                        mFollowTv.setTextColor(Color.parseColor("#FF66E8"));
                    }
                }, RxUtils.IgnoreErrorProcessor));
    }

    private void syncFriendStatus() {
        // Fetches the user again after a follow. Only a Friend instance or a user with
        // is_follower() set passes the filter and triggers sendFriendshipStart for this uid.
        addSubscription(userRepo.refreshUserInfo(userId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(user -> (user instanceof Friend) || user.is_follower())
                .subscribe(user -> {
                    statsManager.sendFriendshipStart(String.valueOf(userId));
                }, RxUtils.IgnoreErrorProcessor));
    }

    private void loadUserInfo() {
        addSubscription(userRepo.refreshUserInfo(userId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(user -> isAdded())
                .subscribe(userInfoModel -> {
                    userInfo = userInfoModel;
                    mAvatar.setImageURI(ImageUrlUtils.thumbnail(userInfoModel.avatar_url()));
                    mUserNameTV.setText(userInfoModel.username());
                    mNumberTV.setText(getString(R.string.my_info_number, userInfoModel.id()));
                    // The follow check is chained after the profile loads, so it never runs when
                    // loading the profile fails.
                    loadFollowState();
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * Stores the id in the fragment arguments so it is restored when the fragment is recreated.
     */
    public static UserInviteTipsDialog newInstance(long userId) {
        UserInviteTipsDialog inviteTipsDialog = new UserInviteTipsDialog();
        Bundle args = new Bundle();
        args.putLong("uid", userId);
        inviteTipsDialog.setArguments(args);
        return inviteTipsDialog;
    }

    @Override
    protected void release() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_invite_tips;
    }

    @Override
    protected void initView(View view) {
        userId = getArguments().getLong("uid");
        loadUserInfo();

        AppLike.getTrackManager().track("h5_share_show_user_card", TrackParams.forUid(userId));
    }

    @Override
    protected int getDialogWidth() {
        // The width is 282dp converted to pixels for the current screen density.
        return DensityUtils.dp2px(282);
    }

    @Override
    protected float getDimAmount() {
        return 0.7f;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.DialogFromCenterEndBottomAnim;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // Touches outside the card do not close it, so closing goes through the buttons.
        return false;
    }

    @Override
    protected void injectDependencies() {
        getComponent(UserInviteComponent.class).inject(this);
    }

    @OnClick(R.id.mAvatar)
    public void onAvatarClick() {
        startActivity(ProfileActivity.newInstance(getContext(), userId, "h5_share", "h5_share"));
        AppLike.getTrackManager().track("h5_share_click_profile", TrackParams.forUid(userId));
        // The host activity is finished after the profile is launched, which also closes this
        // dialog.
        getActivity().finish();
    }

    @OnClick(R.id.mFollowTv)
    public void onFollowClick() {
        // Errors here go to NetErrorProcessor instead of being ignored, and the UI changes only
        // when isSuccess() is true and the dialog is still added.
        addSubscription(followRepo.addFollowing(userId, "h5_share")
                        .compose(RxUtils.rxSchedulerHelper())
                        .filter(success -> isAdded())
                        .subscribe(success -> {
                            if (success.isSuccess()) {
                                mFollowTv.setText(R.string.add_friend_followed);
                                mFollowTv.setEnabled(false);
                                mFollowTv.setTextColor(Color.parseColor("#FF66E8"));
                                if (userInfo != null) {
                                    statsManager.addFollowNotice(String.valueOf(userInfo.uid()), userInfo.username(), "h5_share");
                                }
                                syncFriendStatus();
                            }
                        }, RxUtils.NetErrorProcessor)
        );
        // Tracked on every click, regardless of how the follow request turns out.
        AppLike.getTrackManager().track("h5_share_click_follow", TrackParams.forUid(userId));
    }

    @OnClick(R.id.mCancelTV)
    public void onCancelClick() {
        // Cancelling finishes the whole host activity, not just the dialog.
        getActivity().finish();
    }

    @OnClick(R.id.mSureTV)
    public void onSureClick() {
        // Behaves the same as tapping the avatar: it opens the profile, tracks the click and
        // finishes the host.
        startActivity(ProfileActivity.newInstance(getContext(), userId, "h5_share", "h5_share"));
        AppLike.getTrackManager().track("h5_share_click_profile", TrackParams.forUid(userId));
        getActivity().finish();
    }

}
