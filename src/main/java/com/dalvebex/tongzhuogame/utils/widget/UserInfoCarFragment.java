/*
 * Shows a bottom-anchored dialog card for one user, with avatar, name style, age, constellation,
 * level, tags, achievements, follow counts, relationships, an optional CP pair and distance.
 * onCreate reads the argument bundle built by newInstance, and initView then starts several
 * independent Rx loads whose results fill the views. Every load drops its result once the fragment
 * is detached. bindUser stores the loaded model and then chains the CP-user and location loads,
 * which read that stored model. Follow, @, gift, report, kick/block and voice actions report back
 * through UserCardListener (found in onAttach), VoiceActionListener (set by the caller) or the
 * injected EventBus.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.blacklists.BlacklistsApi;
import com.dalvebex.model.game_live.ScreenLiveApi;
import com.dalvebex.model.user_info.CpUserInfo;
import com.dalvebex.model.user_info.FollowRepo;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRelationshipListData;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.model.user_info.types.ExtraVariable;
import com.dalvebex.model.user_info.types.Friend;
import com.dalvebex.model.user_info.types.ResultLocation;
import com.dalvebex.model.user_info.types.UserExtraModel;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.model.user_info.types.UserTags;
import com.dalvebex.model.user_info.types.VipCheck;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.helper.VipUtils;
import com.dalvebex.tongzhuogame.helper.location.DistanceUtils;
import com.dalvebex.tongzhuogame.helper.ConstellationUtils;
import com.dalvebex.tongzhuogame.helper.LoginChecker;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.game_challenge_single.di.LiveGameChallengeSingleComponent;
import com.dalvebex.tongzhuogame.ui.game_challenge_single.live.LiveGameChallengeSingleActivity;
import com.dalvebex.tongzhuogame.ui.game_chanllenge.di.LiveGameChallengeComponent;
import com.dalvebex.tongzhuogame.ui.game_chanllenge.live.LiveGameChallengeActivity;
import com.dalvebex.tongzhuogame.ui.game_detail.component.GameDetailComponent;
import com.dalvebex.tongzhuogame.ui.game_detail.live.LiveGameDetailActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.event.LiveViewerEvent;
import com.dalvebex.tongzhuogame.ui.live.di.ScreenLiveComponent;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveActivity;
import com.dalvebex.tongzhuogame.ui.live.viewholder.LivePublisherHeadViewHolder;
import com.dalvebex.tongzhuogame.ui.my_info.MyInfoActivity;
import com.dalvebex.tongzhuogame.ui.party_game.PartyGameFragment;
import com.dalvebex.tongzhuogame.ui.play_game.PlayGameActivity;
import com.dalvebex.tongzhuogame.ui.play_game.di.PlayGameComponent;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.ui.report_user.ReportUserActivity;
import com.dalvebex.tongzhuogame.ui.video.MoviePlayActivity;
import com.dalvebex.tongzhuogame.ui.video.di.MoviePlayComponent;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuItems;

import im.ChatMessageRepo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

public class UserInfoCarFragment extends BaseDialogFragment {

    /**
     * Injected by injectDependencies from the Dagger component of whichever host activity type
     * matched.
     */
    @Inject SelfInfoApi mSelfInfoApi;
    @Inject BlacklistsApi mBlacklistsApi;
    @Inject ScreenLiveApi mScreenLiveApi;
    @Inject EventBus mEventBus;

    /**
     * Null until bindUser stores the refreshUserInfo result; bindCpUser returns early while it is
     * still null.
     */
    UserInfoModel mUserInfoModel;
    long mUserId;
    /**
     * A value of -1 makes initView hide the report and @ controls; any other value is passed as
     * the room id to the report screen and the kick call.
     */
    long mReportedRoomId;
    /**
     * When true, getSourceChannel reports "game", initView returns before wiring avatar clicks,
     * and the CP avatars get no click listeners.
     */
    boolean mIsGame;
    /**
     * When false, follow changes are broadcast on mEventBus; the value is also forwarded to the
     * report screen.
     */
    boolean mNeedImage;
    /**
     * Switches the card to kick mode: the report button becomes kick, @ and gift are hidden, and
     * relationship and CP avatar taps are ignored.
     */
    boolean mIsLiver;

    /**
     * Resolved in onAttach from the host context or parent fragment and cleared in onDetach; while
     * it is null, @ and gift taps do nothing and the card stays open.
     */
    private UserCardListener mUserCardListener;
    /**
     * Supplied through setVoiceListener and read only when the voice button is tapped.
     */
    private VoiceActionListener mVoiceActionListener;

    @BindView(R.id.mShimmer) ShimmerFrameLayout mShimmerFrameLayout;

    @BindView(R.id.mNameTV) TextView mNameTV;
    @BindView(R.id.mNumberTV) TextView mNumberTV;
    @BindView(R.id.mAvatarView) SimpleDraweeView mAvatarView;
    @BindView(R.id.mPendantView) PendantView mPendantView;
    @BindView(R.id.mTagsView) FlexboxLayout mTagsView;
    @BindView(R.id.mAchievementsView) FlexboxLayout mAchievementsView;
    @BindView(R.id.mRelationCotainer1) LinearLayout mRelationContainer1;
    @BindView(R.id.mDistanceTv) TextView mDistanceTv;

    @BindView(R.id.mFollowingNum) TextView mFollowingNum;
    @BindView(R.id.mFollowerNum) TextView mFollowerNum;
    @BindView(R.id.mInformTV) TextView mInformTV;
    @BindView(R.id.mBottomLayout) LinearLayout mBottomLayout;
    @BindView(R.id.mAddFollowing) TextView mAddFollowing;

    @BindView(R.id.mAtLayout) View mAtLayout;
    @BindView(R.id.mSendGiftLayout) View mSendGiftLayout;
    @BindView(R.id.mDivider) View mDivider;
    @BindView(R.id.mDividerGift) View mDividerGift;
    @BindView(R.id.mDividerVoice) View mDividerVoice;
    @BindView(R.id.mDividerBottom) View mDividerBottom;
    @BindView(R.id.mVoiceFl) View mVoiceFl;
    @BindView(R.id.mVoice) TextView mVoice;
    @BindView(R.id.mConstellationTV) TextView mConstellationTV;
    @BindView(R.id.mAgeTV) TextView mAgeTV;

    @BindView(R.id.mAddFollowingLayout) View mAddFollowingLayout;

    @BindView(R.id.mDivider1) TextView mDivider1;
    @BindView(R.id.mDivider2) TextView mDivider2;
    @BindView(R.id.mDivider3) TextView mDivider3;

    @BindView(R.id.mAvatar1) SimpleDraweeView mAvatar1;
    @BindView(R.id.mPendantView1) PendantView mPendantView1;
    @BindView(R.id.mCpAvatar) View mCpAvatar;
    @BindView(R.id.mCollaborationImage) SimpleDraweeView mCollaborationImage;
    @BindView(R.id.mIvAvatar2) SimpleDraweeView mIvAvatar2;
    @BindView(R.id.mPendantAvatar2) PendantView mPendantAvatar2;
    @BindView(R.id.mLevelTv) TextView mLevelTv;
    @BindView(R.id.mFansUnit) TextView mFansUnit;
    @BindView(R.id.mFollowUnit) TextView mFollowUnit;

    @Inject FollowRepo mFollowRepo;
    @Inject UserInfoApi mUserInfoApi;
    @Inject UserRepo mUserRepo;
    @Inject ChatMessageRepo mChatManager;
    @Inject ProfileEditor mEditProfileHelper;

    /**
     * Overwritten in onCreate from the "mChannel" argument; getSourceChannel uses it unless
     * mIsGame is set.
     */
    String channel = "live";

    /**
     * Position of this user in LivePublisherHeadViewHolder's voice user list, or -1 when the user
     * holds no voice seat; recomputed by setupVoiceButton.
     */
    int viewerIndex = -1;

    /**
     * Packs every option into the argument bundle under the keys that onCreate reads back, so the
     * keys in both places must stay identical.
     */
    public static UserInfoCarFragment newInstance(long userId, long reportedRoomId, boolean isGame, String channel, boolean needImage, boolean isLiver) {
        UserInfoCarFragment userInfoCarFragment = new UserInfoCarFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("mUid", userId);
        bundle.putLong("reported_room_id", reportedRoomId);
        bundle.putBoolean("isGame", isGame);
        bundle.putBoolean("needImage", needImage);
        bundle.putString("mChannel", channel);
        bundle.putBoolean("isLiver", isLiver);
        userInfoCarFragment.setArguments(bundle);
        return userInfoCarFragment;
    }

    /**
     * Empty override; subscriptions are added through addSubscription, which belongs to the base
     * class.
     */
    @Override
    protected void release() {
    }

    /**
     * Casts the model to ExtraVariable, so the model passed in must implement it; a null or empty
     * list returns before the view is made visible, leaving it as it was.
     */
    private void showAchievements(UserInfoModel info) {
        List<AchievementInfo> achievements = ((ExtraVariable) info).achievements();
        if (achievements == null || achievements.isEmpty()) {
            return;
        }
        mAchievementsView.setVisibility(View.VISIBLE);
        mAchievementsView.removeAllViews();
        int index = 0;
        // at most 18 achievement icons are shown
        for (AchievementInfo achievement : achievements) {
            index++;
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
            // Height is fixed at 22dp and width is 22dp divided by icon_scale; for example a scale
            // of 0.5 gives a 44dp-wide slot, and FIT_CENTER keeps the icon's proportions inside
            // it.
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    (int) (DensityUtils.dp2px(22) / achievement.icon_scale()), DensityUtils.dp2px(22));
            simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            simpleDraweeView.setImageURI(Uri.parse(achievement.icon_url()));
            simpleDraweeView.setImageURI(achievement.icon_url());
            mAchievementsView.addView(simpleDraweeView, lp);
            // index is incremented before the view is added, so it equals the number of icons
            // already placed; with 20 achievements the loop returns right after the 18th one.
            if (index >= 18) {
                return;
            }
        }
    }

    /**
     * Clears the old tag views first, so binding again replaces the tags instead of appending to
     * them.
     */
    private void showTags(UserTags userTags) {
        mTagsView.removeAllViews();
        if (userTags.tags().size() > 0) {
            int hPadding = DensityUtils.dp2px(6);
            // Vertical padding is a quarter of the horizontal padding; for example 24px horizontal
            // gives 6px vertical.
            int vPadding = hPadding >> 2;
            mTagsView.setVisibility(View.VISIBLE);
            ArrayList<String> tags = userTags.tags();
            // A single LayoutParams instance is shared by every tag view.
            ViewGroup.LayoutParams tagLayoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int color = Color.parseColor("#FF4D5561");
            for (String tag : tags) {
                TextView textView = new TextView(getContext());
                textView.setTextColor(color);
                textView.setLayoutParams(tagLayoutParam);
                textView.setPadding(hPadding, vPadding, hPadding, vPadding);
                textView.setBackgroundResource(R.drawable.shape_bg_f8f5ff_r25);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(13);
                textView.setText(getString(R.string.user_info_card_tag, tag));
                mTagsView.addView(textView);
            }
        } else {
            mTagsView.setVisibility(View.GONE);
        }
    }

    private void loadRelationships() {
        // Loads the relationship list with 4 as the second argument and renders it through
        // showRelations on the main thread.
        addSubscription(mUserInfoApi.getUserRelationshipList(mUserId, 4)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(v -> !isDetached())
                .subscribe(this::showRelations, RxUtils.NetErrorProcessor));
    }

    private void showRelations(List<UserRelationshipListData> userRelationshipListDatas) {
        // The container is cleared only when the new list has entries, so a null or empty result
        // leaves any earlier entries in place.
        if (userRelationshipListDatas != null && userRelationshipListDatas.size() > 0) {
            mRelationContainer1.removeAllViews();
            for (int i = 0; i < userRelationshipListDatas.size(); i++) {
                View myFriendItemView = View.inflate(getContext(),
                        R.layout.item_user_card_relation, null);
                SimpleDraweeView mAvatar = (SimpleDraweeView) myFriendItemView.findViewById(R.id.mAvatar);
                TextView userName = (TextView) myFriendItemView.findViewById(R.id.mUserName);
                userName.setTextColor(Color.parseColor("#212838"));
                mAvatar.setImageURI(userRelationshipListDatas.get(i).user().avatar_url());
                userName.setText(userRelationshipListDatas.get(i).user().username());
                TextView mTitle = (TextView) myFriendItemView.findViewById(R.id.mTitle);
                mTitle.setText(userRelationshipListDatas.get(i).tag());
                // The uid is stored as the view tag so the shared click lambda can read back which
                // user was tapped.
                myFriendItemView.setTag(userRelationshipListDatas.get(i).user().uid());
                myFriendItemView.setOnClickListener(v -> {
                    // In liver mode relationship taps are ignored; otherwise the profile opens
                    // only when the viewer holds no voice seat and is not in a challenge or voice
                    // session, and a toast explains the refusal in every other case.
                    if (mIsLiver) {
                        return;
                    }
                    if (VoiceChatFragment.getVoiceSeat() == null && !LiveViewerFragment.isInChallengeOrVoice()) {
                        startActivity(ProfileActivity.getInstanse(getContext(), (long) v.getTag(), null));
                    } else {
                        ToastUtils.show(R.string.live_voice_room_tips);
                    }
                });

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only items after the first get a 15dp left margin, so the row starts flush and
                // the entries are spaced evenly.
                if (i != 0) {
                    params.setMargins(DensityUtils.dp2px(15), 0, 0, 0);
                }

                mRelationContainer1.addView(myFriendItemView, params);
            }
        }
    }

    private void loadFollowCount() {
        // Each count is passed through formatCount, which can also reveal the matching unit label.
        addSubscription(mUserInfoApi
                .getFollowCount(mUserId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(res -> !isDetached())
                .subscribe(result -> {
                    mFollowingNum.setText(formatCount(result.following_count(), mFollowUnit));
                    mFollowerNum.setText(formatCount(result.follower_count(), mFansUnit));
                }, RxUtils.NetErrorProcessor));
    }

    private void blockUser() {
        // zip waits until both the block-notification call and the kick call have emitted; the
        // combiner returns null because only the fact of completion matters, and if either call
        // fails, the error goes to IgnoreErrorProcessor and the card stays open.
        addSubscription(rx.Observable.zip(
                mBlacklistsApi.blockUserMsgNotification(mUserId),
                mScreenLiveApi.kickUser(mReportedRoomId, mUserId),
                (k, c) -> null)
                .doOnNext(blockUserResult -> {
                    // doOnNext sits before subscribeOn(Schedulers.io()) and observeOn(main), so
                    // this cleanup runs on an io thread and the blocking toBlocking().first()
                    // calls stay off the UI thread.
                    mChatManager.deleteConversation2(String.valueOf(mUserId));
                    mChatManager.sendRelationshipEnd(String.valueOf(mUserId), "block");
                    // onErrorReturn turns a failed unfollow into a null item, so a failure in
                    // either relationship removal does not stop the remaining cleanup or the
                    // success toast.
                    mFollowRepo.deleteFollower(mUserId).onErrorReturn(e -> null).toBlocking().first();
                    mFollowRepo.deleteFollowing(mUserId).onErrorReturn(e -> null).toBlocking().first();
                    mChatManager.addIncomingNotice(String.valueOf(mUserId), mNameTV.getContext().getResources().getString(R.string.add_to_black_list_tips));
                    AppLike.getTrackManager().track("add_black_list", TrackParams.forUid(mUserId));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    ToastUtils.showSuccess(R.string.screen_live_kick_success);
                    onClose();
                }, RxUtils.IgnoreErrorProcessor)
        );
    }

    /**
     * Counts below 100000 are returned as plain digits; larger counts make the given unit label
     * visible and pass count / 10000.0F to the format string, for example 123456 becomes 12.3456.
     * The parameter shadows the field of the same name, so the view that is shown is the one the
     * caller passes.
     */
    private String formatCount(int count, View mFollowUnit) {
        if (count < 100000) {
            return String.valueOf(count);
        }
        mFollowUnit.setVisibility(View.VISIBLE);
        return getString(R.string.user_info_card_count, count / 10000.0F);
    }

    private void checkFollowState() {
        // On the viewer's own card the follow request is skipped and the follow area only shows a
        // toast when tapped.
        if (AppLike.isMyself(mUserId)) {
            setClickListener(mAddFollowingLayout, v -> ToastUtils.show(R.string.add_friend_cannot_self));
            return;
        }
        addSubscription(mFollowRepo.checkFollowing(mUserId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(o -> !isDetached())
                .subscribe(this::updateFollowButton, RxUtils.NetErrorProcessor));
    }

    private void kickUser() {
        // Kicks the user from the room without blocking; on success the card shows a toast and
        // closes, and errors are ignored, which leaves the card open.
        addSubscription(mScreenLiveApi.kickUser(mReportedRoomId, mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    ToastUtils.showSuccess(R.string.screen_live_kick_success);
                    onClose();
                }, RxUtils.IgnoreErrorProcessor)
        );
    }

    private void showDistance(ResultLocation location) {
        // Distance appears only when the SETTING_LOCATION preference is on and the viewer's own
        // latest location is known; otherwise the distance views keep their layout state.
        if (PreferenceUtils.getBoolean("SETTING_LOCATION", false) && AppLike.selfInfo().latest_location() != null) {
            mDivider3.setVisibility(View.VISIBLE);
            mDistanceTv.setVisibility(View.VISIBLE);
            // Gender 1 selects the male icon and any other value selects the female one; when this
            // runs through bindUser, mUserInfoModel has already been set.
            final int res = mUserInfoModel.gender() == 1 ? R.drawable.icon_distance_male : R.drawable.icon_distance_female;
            mDistanceTv.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
            mDistanceTv.setCompoundDrawablePadding(DensityUtils.dp2px(4));
            mDistanceTv.setText(DistanceUtils.formatDistance(AppLike.selfInfo().latest_location().lon(), AppLike.selfInfo().latest_location().lat(), location.lon(), location.lat()));
        }
    }

    /**
     * Runs after a successful follow; it sends the friendship-start message only when the
     * refreshed model is a Friend or the user already follows back, meaning the relationship is
     * now mutual.
     */
    private void refreshUser(long userId) {
        addSubscription(mUserRepo.refreshUserInfo(userId).compose(RxUtils.rxSchedulerHelper())
                .filter(userInfoModel -> userInfoModel instanceof Friend || userInfoModel.is_follower())
                .subscribe(userInfoModel -> {
                    mChatManager.sendFriendshipStart(String.valueOf(userId));
                }, RxUtils.IgnoreErrorProcessor));
    }

    /**
     * The follow state is broadcast first and then the button is redrawn, so listeners and the
     * button both see the same value for every check and follow result.
     */
    private void updateFollowButton(boolean isFollowed) {
        notifyFollowChange(isFollowed);
        if (isFollowed) {
            mAddFollowing.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_user_card_followed, 0, 0, 0);
            mAddFollowing.setCompoundDrawablePadding(DensityUtils.dp2px(1));
            mAddFollowing.setText(R.string.add_friend_followed);
            setClickListener(mAddFollowing, v -> ToastUtils.show(R.string.add_friend_followed));
        } else {
            mAddFollowing.setText(R.string.add_friend_following);
            // Tapping follow goes through LoginChecker, which receives followUser as a method
            // reference to run once the login check passes.
            setClickListener(mAddFollowing, v -> LoginChecker.check(getContext(), getChildFragmentManager(), AppLike.selfInfo(), this::followUser));
        }
    }

    private void followUser() {
        // The follow event is tracked before the request is made, so it is recorded even when the
        // request fails.
        AppLike.getTrackManager().track("follow", TrackParams.followParams(mUserId, getSourceChannel()));
        addSubscription(mFollowRepo.addFollowing(mUserId, getSourceChannel()).compose(RxUtils.rxSchedulerHelper())
                .filter(stringBooleanResult -> !isDetached())
                .subscribe(stringBooleanResult -> {
                    if (stringBooleanResult.isSuccess()) {
                        mChatManager.addFollowNotice(String.valueOf(mUserId), mUserInfoModel.username(), getSourceChannel());

                        refreshUser(mUserId);
                        if (!mNeedImage) {
                            mEventBus.post(new LiveViewerEvent("TAG_FOLLOW"));
                        }
                    }
                    // The button is redrawn with the success flag in every case, so a failed
                    // follow leaves it in the not-followed state with the follow action still
                    // attached.
                    updateFollowButton(stringBooleanResult.isSuccess());
                }, RxUtils.NetErrorProcessor));
    }

    private void loadUserTags() {
        addSubscription(mUserInfoApi.getUserTags(mUserId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(v -> !isDetached())
                .subscribe(this::showTags, RxUtils.NetErrorProcessor));
    }

    private void loadUserInfo() {
        // The same refreshUserInfo stream that refreshUser uses, here feeding bindUser with the
        // full model.
        addSubscription(mUserRepo.refreshUserInfo(mUserId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(v -> !isDetached())
                .subscribe(this::bindUser, RxUtils.NetErrorProcessor));
    }

    private void updateAge() {
        // Gender 1 selects the blue icon and any other value selects the red one.
        final int agres = mUserInfoModel.gender() == 1 ? R.drawable.icon_male_blue : R.drawable.icon_female_red;
        mAgeTV.setCompoundDrawablesWithIntrinsicBounds(agres, 0, 0, 0);
        mAgeTV.setCompoundDrawablePadding(DensityUtils.dp2px(4));
        final int age = BirthdayUtils.getAge(mUserInfoModel.birthday());
        // A negative age from BirthdayUtils counts as unknown and leaves the text empty, while the
        // gender icon stays visible.
        if (age > -1) {
            mAgeTV.setText(String.valueOf(age));
        } else {
            mAgeTV.setText("");
        }

        mDivider1.setVisibility(View.VISIBLE);
        mConstellationTV.setVisibility(View.VISIBLE);
        // The icon comes from the constellation computed with gender, while the text below uses
        // the overload that takes only the birthday.
        mConstellationTV.setCompoundDrawablesWithIntrinsicBounds(ConstellationUtils.getConstellationIcon(getContext(), BirthdayUtils.getConstellation(mUserInfoModel.birthday(), mUserInfoModel.gender())), 0, 0, 0);
        mConstellationTV.setCompoundDrawablePadding(DensityUtils.dp2px(4));
        mConstellationTV.setText(BirthdayUtils.getConstellation(mUserInfoModel.birthday()));
    }

    private void updateLevel() {
        // level() is a boxed value; when it is null or not positive, the divider and level views
        // are left as the layout has them.
        if (mUserInfoModel.level() != null && mUserInfoModel.level() > 0) {
            mDivider2.setVisibility(View.VISIBLE);
            final int levelRes = mUserInfoModel.gender() == 1 ? R.drawable.icon_level_male : R.drawable.icon_level_female;
            mLevelTv.setCompoundDrawablesWithIntrinsicBounds(levelRes, 0, 0, 0);
            mLevelTv.setCompoundDrawablePadding(DensityUtils.dp2px(4));
            mLevelTv.setText(String.valueOf(mUserInfoModel.level()));
            mLevelTv.setVisibility(View.VISIBLE);
        }
    }

    private void updateNameStyle() {
        // Casts the model to both VipCheck and ExtraVariable; the shimmer layout is passed in so
        // the VIP effect can animate the name, and the colour is the fallback for names without
        // VIP styling.
        VipUtils.applyVipNameStyle(mNameTV, ((VipCheck) mUserInfoModel).vip_level(), ((ExtraVariable) mUserInfoModel).username_gold(), ((ExtraVariable) mUserInfoModel).username_cool(),
                ((ExtraVariable) mUserInfoModel).username_effect(), mShimmerFrameLayout, Color.parseColor("#383f4a"));
    }

    private void bindUser(UserInfoModel userInfoModel) {
        // The model is stored before the CP and location loads start, because bindCpUser and
        // showDistance both read mUserInfoModel when their results arrive.
        mUserInfoModel = userInfoModel;
        loadCpUser(userInfoModel.uid());
        // Location is not requested on the viewer's own card.
        if (!AppLike.isMyself(mUserId)) {
            loadLocation();
        }

        mAvatarView.setImageURI(Uri.parse(ImageUrlUtils.formatUrl(userInfoModel.avatar_url())));
        mPendantView.setPendantURI(userInfoModel.pendant_decoration_url());
        String defaultName = userInfoModel.username();
        // A non-empty remark replaces the username in the display; this cast needs the model to
        // implement UserExtraModel.
        if (!TextUtils.isEmpty(((UserExtraModel) mUserInfoModel).remark())) {
            defaultName = ((UserExtraModel) mUserInfoModel).remark();
        }
        mNameTV.setText(defaultName);
        setClickListener(mAtLayout, v -> {
            if (mUserCardListener != null) {
                // The @ callback passes the real username, not the remark shown on the card.
                mUserCardListener.onAtUser(mUserId, mUserInfoModel.username());
                onClose();
            }
        });

        mNumberTV.setText(getString(R.string.my_info_number_id, userInfoModel.id()));
        updateAge();
        updateLevel();
        updateNameStyle();
        // Captures the displayed name, remark included, in a final local so the gift lambda can
        // use it.
        final String name = defaultName;
        setClickListener(mSendGiftLayout, v -> {
            if (mUserCardListener != null) {
                mUserCardListener.onSendGift(mUserId, mUserInfoModel.avatar_url(), name);
                onClose();
            }
        });
        showAchievements(userInfoModel);
    }

    private void loadCpUser(long userId) {
        addSubscription(mUserInfoApi.getCpUser(userId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(v -> !isDetached())
                .subscribe(cpUserInfo -> bindCpUser(cpUserInfo), RxUtils.NetErrorProcessor));
    }

    private void bindCpUser(CpUserInfo cpUserInfo) {
        // Nothing changes when there is no CP partner or the user model has not been bound yet.
        if (cpUserInfo == null || cpUserInfo.cp_user() == null) {
            return;
        }
        if (mUserInfoModel == null) {
            return;
        }
        if (mPendantView != null) {
            // The single pendant is hidden and the CP pair, with both avatars and pendants, is
            // shown in its place.
            mPendantView.setVisibility(View.INVISIBLE);
        }
        mCpAvatar.setVisibility(View.VISIBLE);
        mPendantView1.setPendantURI(mUserInfoModel.pendant_decoration_url());
        mPendantAvatar2.setPendantURI(cpUserInfo.cp_user().pendant_decoration_url());
        mAvatar1.setImageURI(ImageUrlUtils.formatUrl(mUserInfoModel.avatar_url()));
        mIvAvatar2.setImageURI(ImageUrlUtils.formatUrl(cpUserInfo.cp_user().avatar_url()));
        // The click rules are checked once, at bind time: the avatars become tappable only outside
        // game and liver modes and while the viewer holds neither a voice seat nor a party-game
        // seat.
        if (!mIsGame && !mIsLiver && VoiceChatFragment.getVoiceSeat() == null && PartyGameFragment.getCurrentSeat() == null) {
            mAvatar1.setOnClickListener(v -> {
                if (AppLike.isMyself(mUserId)) {
                    startActivity(MyInfoActivity.newIntent(getContext()));
                } else {
                    openProfile();
                }
            });
            mIvAvatar2.setOnClickListener(v -> {
                startActivity(ProfileActivity.getInstanse(getContext(), cpUserInfo.cp_user().uid(), getSourceChannel(), null, null, false, getSourceChannel()));
                onClose();
            });
        }
        // The ring image is loaded through a Fresco controller with auto-play so an animated WebP
        // starts playing; ring_info() is read without a null check.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(cpUserInfo.ring_info().webp_url())
                .setAutoPlayAnimations(true)
                .build();
        mCollaborationImage.setController(controller);
    }

    /**
     * Posts a formatted String that contains the user id, not an event object, and only when
     * mNeedImage is false.
     */
    private void notifyFollowChange(boolean isFollowed) {
        if (!mNeedImage) {
            mEventBus.post(isFollowed ? getString(R.string.someone_isFollowing_true, mUserId) : getString(R.string.someone_isFollowing_false, mUserId));
        }
    }

    private void openProfile() {
        // Returns quietly once the fragment has no context, for example after it has been
        // detached.
        if (getContext() == null) return;
        startActivity(ProfileActivity.getInstanse(getContext(),
                mUserId, getSourceChannel(), getSourceChannel()));
        onClose();
    }

    /**
     * Game cards always report "game"; other cards report the channel argument, which falls back
     * to "live".
     */
    private String getSourceChannel() {
        return mIsGame ? "game" : channel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_info_card;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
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
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected void injectDependencies() {
        FragmentActivity activity = getActivity();
        if (activity instanceof LiveViewerActivity || activity instanceof ScreenLiveActivity) {
            getComponent(ScreenLiveComponent.class).inject(this);
        } else if (activity instanceof LiveGameChallengeActivity) {
            getComponent(LiveGameChallengeComponent.class).inject(this);
        } else if (activity instanceof LiveGameChallengeSingleActivity) {
            getComponent(LiveGameChallengeSingleComponent.class).inject(this);
        } else if (activity instanceof PlayGameActivity) {
            getComponent(PlayGameComponent.class).inject(this);
        } else if (activity instanceof LiveGameDetailActivity) {
            getComponent(GameDetailComponent.class).inject(this);
        } else if (activity instanceof MoviePlayActivity) {
            getComponent(MoviePlayComponent.class).inject(this);
        }
    }

    @OnClick(R.id.mShadeContainer)
    public void onClose() {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(View view) {
        if (mReportedRoomId == -1) {
            mInformTV.setVisibility(View.INVISIBLE);
            mAtLayout.setVisibility(View.GONE);
        } else {
            setClickListener(mInformTV, v -> {
                if (getContext() == null) return;
                if (!mIsLiver) {
                    startActivity(ReportUserActivity.getInstanse(getContext(), mUserId, mReportedRoomId, mNeedImage, false, false, 0L, null, 0L, 0L, 0L));
                    onClose();
                } else {
                    // In liver mode the report button opens a menu in which index 0 kicks, index 1
                    // kicks and blocks, and the cancel item at index 2 matches neither branch, so
                    // it does nothing.
                    new BottomMenuFragment.BottomMenuBuilder(getChildFragmentManager())
                            .addItem(BottomMenuItems.normal(R.string.screen_live_kick))
                            .addItem(BottomMenuItems.normal(R.string.screen_live_kick_and_black))
                            .addItem(BottomMenuItems.cancel(R.string.text_cancel))
                            .setOnItemClickListener(index -> {
                                if (index == 0) {
                                    kickUser();
                                } else if (index == 1) {
                                    blockUser();
                                }
                            })
                            .show();
                }
            });
        }

        // On the viewer's own card, reporting and the whole bottom action bar are hidden.
        if (AppLike.isMyself(mUserId)) {
            mInformTV.setVisibility(View.INVISIBLE);
            mBottomLayout.setVisibility(View.GONE);
            mDividerBottom.setVisibility(View.GONE);
        }

        loadUserInfo();
        loadFollowCount();
        loadUserTags();
        checkFollowState();
        loadRelationships();

        if (mIsLiver) {
            setupKickMode();
        } else {
            mDividerVoice.setVisibility(View.GONE);
            mVoiceFl.setVisibility(View.GONE);
        }

        // Game cards return here, so their avatar has no click listener.
        if (mIsGame) {
            return;
        }
        // A liver viewing another user gets no avatar click listener, because neither branch
        // matches.
        if (!mIsLiver && !AppLike.isMyself(mUserId)) {
            setClickListener(mAvatarView, v -> openProfile());
        } else if (AppLike.isMyself(mUserId)) {
            setClickListener(mAvatarView, v -> startActivity(MyInfoActivity.newIntent(getContext())));
        }
    }

    private void setupKickMode() {
        // Replaces the social actions with host controls: @ and gift are hidden along with their
        // dividers, and the report button is relabelled as kick.
        mAtLayout.setVisibility(View.GONE);
        mDivider.setVisibility(View.GONE);
        mSendGiftLayout.setVisibility(View.GONE);
        mDividerGift.setVisibility(View.GONE);
        mInformTV.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_remove_icon, 0, 0, 0);
        mInformTV.setText(R.string.screen_live_kick);
        setupVoiceButton();
    }

    private void setupVoiceButton() {
        // Linear scan over the current voice users; the last entry whose uid matches wins, and the
        // index stays -1 when the user is not seated.
        List<UserInfoModel> voiceViewerModels = LivePublisherHeadViewHolder.getVoiceUsers();
        viewerIndex = -1;
        if (!voiceViewerModels.isEmpty()) {
            for (int i = 0; i < voiceViewerModels.size(); i++) {
                if (voiceViewerModels.get(i).uid() == mUserId) {
                    viewerIndex = i;
                }
            }
        }
        // The label offers to remove a seated user and to invite anyone else.
        mVoice.setText(getString(viewerIndex > -1 ? R.string.live_viewers_kick_voice : R.string.user_card_invite_to_voice));
        mVoiceFl.setOnClickListener(v -> {
            if (mVoiceActionListener != null) {
                // The listener gets the index, where -1 means not seated, so it can tell a kick
                // from an invite; the card closes whether or not a listener was set.
                mVoiceActionListener.onVoiceAction(viewerIndex, mUserId);
            }
            dismissSafely();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof UserCardListener) {
            mUserCardListener = (UserCardListener) context;
        } else if (getParentFragment() instanceof UserCardListener) {
            mUserCardListener = (UserCardListener) getParentFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mUserCardListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        mUserId = args.getLong("mUid");
        mReportedRoomId = args.getLong("reported_room_id");
        mIsGame = args.getBoolean("isGame");
        mNeedImage = args.getBoolean("needImage");
        mIsLiver = args.getBoolean("isLiver");
        // getString with a default falls back to "live" when the key is missing or its value is
        // null; showWithListener passes null, so its cards use "live".
        channel = args.getString("mChannel", "live");
    }

    /**
     * Shortcut that shows the card with the "live" channel.
     */
    public static void show2(FragmentManager fm, long userId, long reportedRoomId, boolean needImage) {
        showWithChannel(fm, userId, reportedRoomId, needImage, "live");
    }

    /**
     * Always builds a non-game, non-liver card.
     */
    public static void showWithChannel(FragmentManager fm, long userId, long reportedRoomId, boolean needImage, String channel) {
        UserInfoCarFragment userInfoCarFragment = UserInfoCarFragment.newInstance(userId, reportedRoomId, false, channel, needImage, false);
        userInfoCarFragment.show(fm, "UserInfoCarFragment");
    }

    /**
     * The voice listener is set after show(); this still works because the listener is read only
     * when the voice button is tapped, which happens after the dialog is on screen.
     */
    public static void showWithListener(FragmentManager fm, long userId, long reportedRoomId, boolean needImage, boolean isLiver, VoiceActionListener mVoiceActionListener) {
        UserInfoCarFragment userInfoCarFragment = UserInfoCarFragment.newInstance(userId, reportedRoomId, false, null, needImage, isLiver);
        userInfoCarFragment.show(fm, "UserInfoCarFragment");
        userInfoCarFragment.setVoiceListener(mVoiceActionListener);
    }

    public void setVoiceListener(VoiceActionListener mVoiceActionListener) {
        this.mVoiceActionListener = mVoiceActionListener;
    }

    /**
     * Null locations are filtered out and errors are ignored, so a failed lookup simply shows no
     * distance.
     */
    public void loadLocation() {
        addSubscription(mSelfInfoApi.getOtherSideLocation(mUserId)
                .compose(RxUtils.rxSchedulerHelper())
                .filter(lonAndLat -> !isDetached() && lonAndLat != null)
                .subscribe(ResultLocation -> showDistance(ResultLocation), RxUtils.IgnoreErrorProcessor)
        );
    }

    /**
     * Implemented by the host activity or parent fragment; both callbacks are followed by onClose.
     */
    public interface UserCardListener {
        void onAtUser(long uid, String name);

        void onSendGift(long uid, String avatar, String name);
    }

    /**
     * voiceIndex is the user's position among the voice users, or -1 when the user holds no voice
     * seat.
     */
    public interface VoiceActionListener {
        void onVoiceAction(int voiceIndex, long uid);
    }
}
