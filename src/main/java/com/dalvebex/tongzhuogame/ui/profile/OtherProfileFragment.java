/*
 * Shows another user's profile on top of ProfileFragment. It decides whether that user counts as a
 * friend, shows a live badge, a ban notice and a remark/nickname pair, and routes greet, challenge
 * and follow actions into the conversation screen. The presenter drives it through view callbacks.
 * showUserInfo sets isFriend and the badges, and showDanmuResult and showNoData swap the no-friend
 * buttons through readArguments and setupAlbumList. showFollowState opens the conversation.
 * isFriend and noFriendState are shared with openEditProfile, which passes both to the settings
 * controller. Event bus subscribers reload data when friendship, relation or remark changes for
 * this userId.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.RoundingParams;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.user_info.UserRelationStatus;
import com.dalvebex.model.user_info.types.ExtraVariable;
import com.dalvebex.model.user_info.types.Friend;
import com.dalvebex.model.user_info.types.UserExtraModel;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.GreetLimiter;
import com.dalvebex.tongzhuogame.helper.LoginChecker;
import com.dalvebex.tongzhuogame.push.NewFriendsEvent;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.event.NeedFinishEvent;
import com.dalvebex.tongzhuogame.ui.home.event.CurrentTabEvent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.profile.event.FriendStatus;
import com.dalvebex.tongzhuogame.ui.profile.contract.ProfilePresenter;
import com.dalvebex.tongzhuogame.ui.profile_setting.event.RemarkUpdateEvent;
import com.dalvebex.tongzhuogame.ui.relationship.event.FollowEvent;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuItems;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherProfileFragment extends ProfileFragment {

    @BindView(R.id.mQinmiRelation)
    View mQinmiRelation;
    @BindView(R.id.mChallengeBtn)
    ImageView mChallengeBtn;
    @BindView(R.id.mNoFriendStateTv)
    ImageView mNoFriendStateTv;
    @BindView(R.id.mNoFriendGreetTv)
    ImageView mNoFriendGreetTv;
    @BindView(R.id.mBanTips)
    ViewStub mBanTips;
    /**
     * Caches the inflated ban view, because the stub can be inflated only once and later profile
     * loads must reuse it.
     */
    private View mBanTipsView;

    /**
     * Set in showUserInfo, cleared by an unfollow event, and passed to sendDanmu and the settings
     * controller.
     */
    boolean isFriend;
    /**
     * True after readArguments hides the no-friend buttons, and false after setupAlbumList shows
     * them.
     */
    boolean noFriendState;

    /**
     * Shows a TipsFragment dialog with the given string resource. Both greet-limit tips go through
     * here.
     */
    private void onFeedItemClick(int res) {
        new TipsFragment.Builder(getContext())
                .setContent(res)
                .show(getFragmentManager());
    }

    /**
     * Offers a bottom menu with a dress-up item and a cancel item. Only position 0 acts: it opens
     * the decoration page and tracks the click with this profile's userId.
     */
    private void onBgClick() {
        new BottomMenuFragment.BottomMenuBuilder(getChildFragmentManager())
                .addItem(BottomMenuItems.normal(R.string.profile_dress_my_profile))
                .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                .setOnItemClickListener(position -> {
                    if (position == 0) {
                        startActivity(DynamicActActivity.newDecorationIntent(
                                getContext(),
                                WebUrls.dressUrl())
                        );
                        AppLike.getTrackManager().track(
                                "click_dress_in_other_profile",
                                TrackParams.of(userId));
                    }
                })
                .show();
    }

    private void getPageSource() {
        // Applies only when the page came from the "game" channel. Before chat opens, it posts
        // NeedFinishEvent and a CurrentTabEvent with 4. TextUtils.equals accepts null, so a null
        // channel posts nothing.
        if (TextUtils.equals(channel, "game")) {
            eventBus.post(new NeedFinishEvent());
            eventBus.post(new CurrentTabEvent(4));
        }
    }

    /**
     * Shows both no-friend buttons and clears noFriendState, the opposite of readArguments.
     */
    private void setupAlbumList() {
        noFriendState = false;
        mNoFriendStateTv.setVisibility(View.VISIBLE);
        mNoFriendGreetTv.setVisibility(View.VISIBLE);
        // Behind a login check, this button shows progress and asks the presenter to sendDanmu. An
        // empty channel is passed as null. The outcome arrives through showDanmuResult or
        // showError.
        setClickListener(mNoFriendStateTv, view -> LoginChecker.check(getContext(), getChildFragmentManager(), AppLike.selfInfo(), () -> {
            showProgress();
            ((ProfilePresenter) presenter).sendDanmu(userInfo.uid(), TextUtils.isEmpty(channel) ? null : channel, userInfo.username(), isFriend);
        }));
        setClickListener(mNoFriendGreetTv, view -> LoginChecker.check(getContext(), getChildFragmentManager(), AppLike.selfInfo(), () -> {
            // The greet button opens chat only when IMConversationMessagesActivity.getUid() equals
            // this userId. If that uid is empty or different, it calls loadGifts instead and
            // returns.
            if (TextUtils.isEmpty(IMConversationMessagesActivity.getUid()) ||
                    !TextUtils.equals(String.valueOf(userId), IMConversationMessagesActivity.getUid())) {
                ((ProfilePresenter) presenter).loadGifts(userId);
                return;
            }
            Intent intent = IMConversationMessagesActivity.getInstanse(getContext(), String.valueOf(userId),
                    userInfo.username(), userInfo.avatar_url(), 0, false, null, -1, channel, beginFrom, false);
            // CLEAR_TOP removes activities above an existing conversation activity in the task
            // instead of stacking another on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }));
    }

    @Override
    public void hideLoading() {
        // This view callback shows the daily greet-limit tip; it does not touch any loading
        // indicator.
        onFeedItemClick(R.string.limit_greet_day_tip);
    }

    @Override
    public void showError() {
        // Stops the progress that the state button started, passing false.
        stopProgress(false);
    }

    @Override
    public void showUserInfo(UserInfoModel userInfoModel) {
        super.showUserInfo(userInfoModel);
        // is_follower is a nullable Boolean, so it is null-checked before unboxing. A Friend
        // instance counts as a friend regardless.
        isFriend = userInfo instanceof Friend || (userInfoModel.is_follower() != null && userInfoModel.is_follower());

        // A positive room_live_id means the user is live. The avatar loses its padding and
        // background and gets a 2 dp circular border in a fixed color, and the animated live badge
        // is shown.
        if (((ExtraVariable) userInfoModel).room_live_id() > 0) {
            liveLabelLayout.setVisibility(View.VISIBLE);
            avatar.setPadding(0, 0, 0, 0);
            avatar.setBackgroundResource(0);
            RoundingParams roundingParams = RoundingParams.asCircle();
            roundingParams.setBorderWidth((float) DensityUtils.dp2px(2));
            roundingParams.setBorderColor(0xFFFF1A6E);
            avatar.getHierarchy().setRoundingParams(roundingParams);

            // A res: URI whose path is the drawable id lets Fresco load the local badge. The
            // controller autoplays it as an animation.
            Uri uri = new Uri.Builder()
                    .scheme("res")
                    .path(String.valueOf(R.drawable.ic_live_lable)).build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build();
            liveLabel.setController(controller);
            liveLabelLayout.setOnClickListener(v -> {
                // While VoiceChatFragment holds a voice seat, entering the live room is blocked
                // with a toast. The click is tracked in both cases.
                if (VoiceChatFragment.getVoiceSeat() != null) {
                    ToastUtils.show(R.string.live_voice_room_tips);
                } else {
                    startActivity(LiveViewerActivity.newInstance(getContext(), ((ExtraVariable) userInfoModel).room_live_id(), "default").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                }
                AppLike.getTrackManager().track("avatar_live", TrackParams.of(
                        ((ExtraVariable) userInfoModel).room_live_id(), "profile", userInfoModel.uid()));
            });
        }

        if (((ExtraVariable) userInfoModel).is_ban()) {
            // The stub has a parent only until it is inflated, so inflation happens once and later
            // calls reuse mBanTipsView.
            if (mBanTips.getParent() != null) {
                mBanTipsView = mBanTips.inflate();
            }
            View view = mBanTipsView;
            // A cancelled account replaces the ban text with the logout warning.
            if (((ExtraVariable) userInfoModel).is_cancel()) {
                TextView mTvContent = (TextView) view.findViewById(R.id.mTvContent);
                mTvContent.setText(getString(R.string.logout_account_warning_text));
            }
        }

    }

    @Override
    public void showFollowState(boolean isFollow) {
        // If the user follows and GreetLimiter refuses, the per-minute limit tip is shown.
        // Otherwise getPageSource runs and the conversation opens with isFollow passed along.
        if (isFollow && !GreetLimiter.canGreet()) {
            onFeedItemClick(R.string.limit_greet_minute_tip);
        } else {
            getPageSource();
            Intent intent = IMConversationMessagesActivity.getInstanse(getContext(), String.valueOf(userId),
                    userInfo.username(), userInfo.avatar_url(), 4, isFollow, null, -1, channel, beginFrom, false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mEditIV.setImageResource(R.drawable.ic_live_more);
        // Friend status loads once here, while the profile itself reloads in every onResume.
        presenter.loadFriendStatus(userId);
        backgroundLayout.setOnClickListener(v -> onBgClick());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendStatusUpdate(FriendStatus changeFriendStatus) {
        // Only events flagged as needing a refresh reload this profile.
        if (changeFriendStatus.isNeedRefresh()) {
            presenter.followUser(userId);
        }
    }

    @Override
    protected void bindProfile(UserInfoModel userInfoModel) {
        // Requires userInfo to be a UserExtraModel. With an empty remark the username is the main
        // line. A set remark takes the main line, and the nickname moves to the secondary line
        // through my_info_nickname.
        if (TextUtils.isEmpty(((UserExtraModel) userInfo).remark())) {
            username.setVisibility(View.GONE);
            remark.setText(userInfoModel.username());
        } else {
            username.setVisibility(View.VISIBLE);
            remark.setText(((UserExtraModel) userInfo).remark());
            username.setText(getString(R.string.my_info_nickname, userInfoModel.username()));
        }
    }

    @Override
    protected void openEditProfile() {
        // Does nothing until a profile has loaded into userInfo.
        if (userInfo != null) {
            controller.setting(userInfo.username(), userId, isFriend, noFriendState, channel);
        }
    }

    /**
     * Hides the no-friend buttons, sets noFriendState, and wires the challenge button to run
     * getPageSource and then open the conversation.
     */
    public void readArguments() {
        noFriendState = true;
        mNoFriendStateTv.setVisibility(View.GONE);
        mNoFriendGreetTv.setVisibility(View.GONE);
        setClickListener(mChallengeBtn, view -> {
            getPageSource();
            Intent intent = IMConversationMessagesActivity.getInstanse(getContext(), String.valueOf(userId),
                    userInfo.username(), userInfo.avatar_url(), 0, false, null, -1, channel, beginFrom, false);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }

    @Subscribe
    public void onNewFriend(NewFriendsEvent event) {
        // Only events for this profile's uid reload it. Without a thread mode, EventBus delivers
        // on the posting thread.
        if (event.getUid() == userId) {
            presenter.followUser(userId);
        }
    }

    @Subscribe
    public void onRelationEvent(FollowEvent event) {
        // Any unfollow clears isFriend, and the next showUserInfo recomputes it.
        if (event.isUnfollow()) {
            isFriend = false;
        }
    }

    @Subscribe
    public void onRelationUpdateEvent(RelationUpdateEvent event) {
        // Reloads the user detail for a relation change to this profile. It is delivered on the
        // posting thread like the other unmarked subscribers.
        if (event.getUid() == userId) {
            presenter.loadUserDetail(userId);
        }
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so changes made on other screens appear when the user returns.
        super.onResume();
        presenter.loadProfile(userId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRemarkEvent(RemarkUpdateEvent event) {
        if (event.getUid() == userId) {
            // Follows the same rule as bindProfile. A non-empty remark takes the main line and
            // shows the nickname below it. An empty remark puts the username back and hides the
            // nickname line. The null checks cover events that arrive before the profile loads.
            if (!TextUtils.isEmpty(event.getRemark())) {
                remark.setText(event.getRemark());
                username.setVisibility(View.VISIBLE);
                if (userInfo != null) {
                    username.setText(getString(R.string.my_info_nickname, userInfo.username()));
                }
            } else {
                if (userInfo != null) {
                    remark.setText(userInfo.username());
                }
                username.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showNoData() {
        // Ends progress with true and hides the no-friend buttons.
        stopProgress(true);
        readArguments();
    }

    @Override
    public void showDanmuResult(Boolean success) {
        // A successful send hides the buttons through readArguments, and a failure shows them
        // again through setupAlbumList.
        if (success) {
            readArguments();
        } else {
            setupAlbumList();
        }
    }

    @Override
    public void showRelationStatus(UserRelationStatus relationStatus) {
        mQinmiRelation.setVisibility(View.VISIBLE);
        // Each call rewires the click with the latest status. An existing relationship or a sent
        // letter opens UserRelationDialog; otherwise the affinity web page opens for this userId.
        setClickListener(mQinmiRelation, view -> {
            AppLike.getTrackManager().track("profile_relation_click");
            if (relationStatus.has_relationship() || relationStatus.has_send_letter()) {
                UserRelationDialog.newInstance(userId, userInfo.username(), userInfo.avatar_url(), relationStatus)
                        .show(getChildFragmentManager(), "UserRelationDialog");
            } else {
                startActivity(DynamicActActivity.newOtherCpIntent(getContext(), WebUrls.affinityUrl(), userId));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_profile;
    }
}
