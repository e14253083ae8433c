/*
 * Drives a user's profile screen: one RecyclerView whose header view carries the profile widgets
 * and whose rows are the user's feeds, with a footer below. initView reads the arguments, builds
 * the header, the feed list and the album list, then fires the presenter requests for userId. Each
 * result returns through a ProfileView callback that fills its part of the header. Subclasses
 * supply bindProfile and openEditProfile, and the host activity must implement ProfileController.
 * Feed rows change through adapter listener callbacks and EventBus events, which edit the
 * adapter's data list in place, while VoicePlaybackGuard and voicePlaying carry voice playback
 * state across pause and resume.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.statusbar.StatusBarUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.common.views.SpaceItemDecoration;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed.FeedsCount;
import com.dalvebex.model.feed.TagInfo;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.game_live.types.RoomSummary;
import com.dalvebex.model.home_meet.MeetApi;
import com.dalvebex.model.user_info.CpUserInfo;
import com.dalvebex.model.user_info.UserFamilyInfo;
import com.dalvebex.model.user_info.UserRelationStatus;
import com.dalvebex.model.user_info.UserRelationshipListData;
import com.dalvebex.model.user_info.types.DressScoreData;
import com.dalvebex.model.user_info.types.ExtraVariable;
import com.dalvebex.model.user_info.types.FollowCountResult;
import com.dalvebex.model.user_info.types.GiftRankData;
import com.dalvebex.model.user_info.types.ResultLocation;
import com.dalvebex.model.user_info.types.UserExtraModel;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.model.user_info.types.UserTags;
import com.dalvebex.model.user_info.types.VipCheck;
import com.dalvebex.model.visitor.VisitorInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.ClipboardHelper;
import com.dalvebex.tongzhuogame.helper.ConstellationUtils;
import com.dalvebex.tongzhuogame.helper.CpLevelUtils;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.TextTruncator;
import com.dalvebex.tongzhuogame.helper.TransitionOptions;
import com.dalvebex.tongzhuogame.helper.VipUtils;
import com.dalvebex.tongzhuogame.helper.VoicePlaybackGuard;
import com.dalvebex.tongzhuogame.helper.ad.FeedAdHelper;
import com.dalvebex.tongzhuogame.helper.location.DistanceUtils;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.achievements.AchievementsActivity;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActFullScreenActivity;
import com.dalvebex.tongzhuogame.ui.feed_list.FeedListActivity;
import com.dalvebex.tongzhuogame.ui.feed_list.adapter.CircleOfFriendsAdapter;
import com.dalvebex.tongzhuogame.ui.feed_list.event.FeedChangedEvent;
import com.dalvebex.tongzhuogame.ui.group_introduction.GroupIntroductionActivity;
import com.dalvebex.tongzhuogame.ui.intimacy.IntimacyActivity;
import com.dalvebex.tongzhuogame.ui.intimacy.RelationshipUpdateEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.play_game.dynamic.DynamicActParams;
import com.dalvebex.tongzhuogame.ui.profile.adapter.AlbumAdapter;
import com.dalvebex.tongzhuogame.ui.profile.di.ProfileComponent;
import com.dalvebex.tongzhuogame.ui.profile.contract.ProfilePresenter;
import com.dalvebex.tongzhuogame.ui.profile.contract.ProfileView;
import com.dalvebex.tongzhuogame.ui.report_user.ReportUserActivity;
import com.dalvebex.tongzhuogame.ui.view_big_image.ViewBigImageActivity;
import com.dalvebex.tongzhuogame.ui.view_big_image.entity.FeatureData;
import com.dalvebex.tongzhuogame.utils.widget.PendantView;
import com.dalvebex.tongzhuogame.utils.widget.TipsFragment;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuFragment;
import com.dalvebex.tongzhuogame.utils.widget.bottommenu.BottomMenuItems;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Abstract profile page shared by subclasses: it owns loading, the feed list and most header
 * binding, and leaves the subclass-specific header fields to bindProfile and the edit action to
 * openEditProfile.
 */
public abstract class ProfileFragment extends BaseFragment<ProfileView, ProfilePresenter> implements ProfileView, CircleOfFriendsAdapter.OnFeedActionListener {

    /**
     * Page size used to detect the last page: when a reply's count (pair.first) is below 20, for
     * example 12, showFeeds and showMoreFeeds call loadMoreEnd so no further getFeeds request is
     * made.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Assigned in onAttach from the host activity; attaching to an activity that does not
     * implement ProfileController throws IllegalStateException instead.
     */
    ProfileController controller;

    @Inject
    EventBus eventBus;

    @Inject
    Resources resources;

    @Inject
    DeepLinkRouter urlRouter;

    @Inject
    MeetApi meetApi;

    /**
     * The header widgets from here on are looked up in createHeaderView, which runs inside
     * setupFeedList during initView; until then they are null, so presenter callbacks that write
     * to them depend on initView having finished.
     */
    TextView followingUnit;
    TextView followerUnit;
    TextView starUnit;
    TextView visitorUnit;
    SimpleDraweeView cpHomeIcon;
    ImageView cpLevel;
    SimpleDraweeView cpMeetAvatar;
    View cpContainer;
    TextView myCpText;
    LinearLayout voiceLayout;
    TextView albumLabel;
    TextView followerNum;
    TextView followingNum;
    TextView starNum;
    TextView visitorNum;
    LinearLayout gameLayout;
    TextView gameTip;
    LinearLayout guardLayout;
    TextView guardTip;
    LinearLayout tagsLayout;
    TextView tagsLabel;
    LinearLayout familyLayout;
    SimpleDraweeView familyIcon;
    TextView familyName;
    TextView familyOwner;
    SimpleDraweeView familyLevel;
    LinearLayout feedsLayout;
    TextView feedsLabel;
    LinearLayout albumLayout;
    LinearLayout achievementsLayout;
    TextView achievementsLabel;
    TextView achievementMore;
    FlexboxLayout achievementsView;
    ImageView genderIcon;
    ImageView voicePlay;
    TextView age;
    TextView constellation;
    TextView city;
    TextView distance;
    TextView gameLevel;
    TextView username;
    TextView marriage;
    TextView prettyId;
    TextView number;
    TextView remark;
    TextView adminLabel;
    TextView signature;
    ShimmerFrameLayout shimmer;
    TextView score;
    SimpleDraweeView guardOne;
    SimpleDraweeView guardTwo;
    SimpleDraweeView guardThree;
    SimpleDraweeView mCollaborationImage;
    TextView guardOneName;
    FlexboxLayout tagsView;
    SimpleDraweeView meetAvatar;
    PendantView pendantView;
    SimpleDraweeView avatar;
    SimpleDraweeView meetFg;
    SimpleDraweeView meetBg;
    LinearLayout liveLabelLayout;
    SimpleDraweeView liveLabel;
    TextView familyLabel;
    TextView meetLabel;
    RecyclerView albumRecycler;
    /**
     * Backing list for the album strip: it is handed to AlbumAdapter in setupAlbumList and to the
     * image viewer on album clicks, and bindFeatureImages clears and refills this same instance
     * before calling notifyDataSetChanged.
     */
    List<String> featureImages = new ArrayList<>();

    TextView qinmiRelation;
    View divider1;
    View divider3;
    View divider4;
    View divider5;

    LinearLayout relationshipLayout;

    View meetEntry;
    View relationEntry;
    LinearLayout relationContainer1;
    LinearLayout relationContainer2;
    View cpAvatarView;
    SimpleDraweeView avatar1;
    PendantView pendantView1;
    SimpleDraweeView avatar2;
    PendantView pendantView2;
    View liveContainer;
    SimpleDraweeView mLiveBadge;
    View backgroundLayout;
    FrameLayout profileFrame;
    View footerView;

    /**
     * These views come from the fragment's own layout through ButterKnife, unlike the header
     * widgets above, which are found by hand in the inflated header layout.
     */
    @BindView(R.id.mBgImage)
    SimpleDraweeView mBgImage;
    @BindView(R.id.mRvFeeds)
    RecyclerView mRvFeeds;
    @BindView(R.id.mBackIV)
    ImageView mBackIV;
    @BindView(R.id.mEditIV)
    ImageView mEditIV;
    @BindView(R.id.mTitleBar)
    FrameLayout mTitleBar;

    /**
     * Adapter for the feed rows, with the profile header added as a header view and the footer as
     * a footer view; data indexes are shifted by getHeaderLayoutCount whenever an adapter position
     * is needed.
     */
    private CircleOfFriendsAdapter feedAdapter;
    private AlbumAdapter albumAdapter;

    /**
     * Paging cursor taken from pair.second of the latest feed reply and passed to getFeeds on
     * load-more; loadProfileData asks for the first page with null.
     */
    String feedCursor;
    /**
     * Feed total from showFeedsCount; refreshFeeds decrements it after a deletion and rewrites the
     * label, so 5 becomes 4.
     */
    private int feedCount;
    long userId;
    String channel;
    String imageUrl;
    String voiceUrl;
    /**
     * Read from the "danmuResponse" argument; showUserInfo sends presenter.danmuResponse at most
     * once for another user's profile and then clears the flag, so later profile reloads do not
     * send it again.
     */
    boolean danmuResponse;
    /**
     * voice_url of the loaded profile; when empty, showUserInfo hides the voice row, otherwise
     * toggleVoicePlay sends it to the presenter.
     */
    private String currentVoiceUrl;
    /**
     * Profile from the latest showUserInfo, null before the first one arrives;
     * onRelationshipUpdate, showCpUser and the gift rank click read it, so they rely on the
     * profile having loaded.
     */
    UserInfoModel userInfo;
    /**
     * True from a toggleVoicePlay start until the next toggle or onComplete; it decides whether a
     * tap on the voice row starts or stops playback.
     */
    boolean voicePlaying;

    /**
     * Subclass hook called from showUserInfo after the background, pendant, avatar and dressing
     * image are set and before the VIP name style and the remaining fields are bound.
     */
    protected abstract void bindProfile(UserInfoModel userInfo);

    /**
     * Runs when the edit icon in the title bar is tapped.
     */
    protected abstract void openEditProfile();

    /**
     * Set when the user opens the store from their own profile; onResume reloads the profile once
     * and clears it, so an ordinary resume does not reload.
     */
    private boolean returnFromStore;
    String beginFrom;

    /**
     * Source tag "feed" passed to FeedListActivity and to likeFeed for actions started from this
     * list.
     */
    public String getSourceTag() {
        return "feed";
    }

    @NonNull
    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Order matters: readArguments must set userId before setupViews, because createHeaderView
     * checks AppLike.isMyself(userId), and loadProfileData comes last so the header views and
     * adapters exist when results arrive.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        readArguments();
        setupViews();
        loadProfileData();
    }

    @Override
    protected void injectDependencies() {
        // The presenter comes from the same component that injects the fields, and BaseFragment
        // works with it from then on.
        ProfileComponent component = getComponent(ProfileComponent.class);
        component.injectProfileFragment(this);
        presenter = component.getProfilePresenter();
    }

    /**
     * Casts the model to ExtraVariable, so the passed model must implement it or a
     * ClassCastException is thrown; an empty marriage value leaves the marriage text and its
     * divider in whatever state they already had.
     */
    protected void bindMarriage(UserInfoModel userInfo) {
        ExtraVariable extraVariable = (ExtraVariable) userInfo;
        if (!TextUtils.isEmpty(extraVariable.marriage())) {
            marriage.setText(extraVariable.marriage());
            marriage.setVisibility(View.VISIBLE);
            divider5.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fits the custom title bar below the status bar; setupViews calls it first, before any list
     * is built.
     */
    public void setupStatusBar() {
        StatusBarUtils.fitTitleBar(getActivity(), mTitleBar);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fail-fast check: the fragment keeps the host as its ProfileController.
        if (activity instanceof ProfileController) {
            controller = (ProfileController) activity;
        } else {
            throw new IllegalStateException("Parent activity must implement ProfileController.");
        }
    }

    @OnClick(R.id.mEditIV)
    public void onEditTVClick() {
        openEditProfile();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paths that open the image viewer call VoicePlaybackGuard.keepPlaying first; only when
        // that was not done does leaving the screen call refreshAll, the same call onVoiceStop
        // makes.
        if (!VoicePlaybackGuard.isKeepPlaying()) {
            presenter.refreshAll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the keep-playing mark on return, so it covers just the one navigation that set
        // it.
        VoicePlaybackGuard.reset();
        // Store visit from the meet entry: reload only the main profile, once, since store
        // purchases can change it.
        if (returnFromStore) {
            returnFromStore = false;
            presenter.loadProfile(userId);
        }
    }

    /**
     * Runs on the posting thread and reads userInfo.uid(), so it assumes showUserInfo has already
     * delivered a profile.
     */
    @Subscribe
    public void onRelationshipUpdate(RelationshipUpdateEvent event) {
        presenter.loadRelation(userInfo.uid());
    }

    @Override
    public void onSuperFeedClick() {
        // Opens the feed list with no feed id or source; the page source ("mine" or "other") is
        // added to the tracking event.
        startActivity(FeedListActivity.getInstanse(getContext(), null, null, 0L, false, false, 1, 0L, 0L, 0));
        AppLike.getTrackManager().track("super_feed_sign_click", TrackParams.of(getPageSource()));
    }

    @Override
    public void onStarClick(FeedInfo feedInfo, boolean starred, long starId) {
        // Delegates the like or unlike with this list's source tag; row updates come back through
        // FeedChangedEvent.
        presenter.likeFeed(feedInfo, starred, starId, getSourceTag());
    }

    @Override
    public void onCommentClick(FeedInfo feedInfo, int position) {
        //点击评论
        startActivity(FeedListActivity.getInstanse(getContext(), feedInfo.uniq_id(), getSourceTag(), 0L, true, false, 0, 0L, 0L, 0));
    }

    @Override
    public void onGiftClick(FeedInfo feedInfo, int position) {
        // Same FeedListActivity entry as a comment click, but with the other boolean flag set, for
        // the gift action on that feed.
        startActivity(FeedListActivity.getInstanse(getContext(), feedInfo.uniq_id(), getSourceTag(), 0L, false, true, 0, 0L, 0L, 0));
    }

    @Override
    public void onSuperVoicePlay(String voiceUrl) {
        // Routes a super feed's voice URL to presenter.queryLocation, the call onVoicePlay and
        // toggleVoicePlay also use to start a voice.
        presenter.queryLocation(voiceUrl);
    }

    @Override
    public void onVoiceStop() {
        presenter.refreshAll();
    }

    @Override
    public void onTagClick(TagInfo tagEntity) {
        // Opens the topic's feed list by tag id and tracks the tag text.
        startActivity(FeedListActivity.getInstanse(getContext(), tagEntity.id()));
        AppLike.getTrackManager().track("topic_feed_click", TrackParams.of(tagEntity.tag()));
    }

    @Override
    public void onVoicePlay(String voiceUrl, long feedId) {
        // Tracks the feed id first, then hands the URL to the same presenter call as the other
        // voice paths.
        AppLike.getTrackManager().track("voice_play", TrackParams.of(feedId));
        presenter.queryLocation(voiceUrl);
    }

    @Override
    public void onImageClick(View iv, List<String> imageUrls, int position) {
        // Marks playback to continue so that onPause, which fires when the viewer opens, skips
        // refreshAll; the shared-element transition starts from the tapped image.
        VoicePlaybackGuard.keepPlaying();
        startActivity(ViewBigImageActivity.getInstanse(getContext(), null,
                FeatureData.builder().images(imageUrls).position(position).build(), false), TransitionOptions.fromView(iv));
    }

    @Override
    public void onRoomClick(long id, ArrayList<RoomSummary> list) {

    }

    /**
     * Two-item menu: item 0 is the action and item 1 is cancel. Title and label come from
     * getFeedMenuTitle and getFeedMenuIcon, which follow the same split as the handler: ad, own
     * feed, anyone else's feed.
     */
    @Override
    public void onMoreClick(FeedInfo feedInfo) {
        //Feed举报或删除
        BottomMenuFragment.BottomMenuBuilder bottomSheetBuilder = new BottomMenuFragment.BottomMenuBuilder(getFragmentManager());
        bottomSheetBuilder.setTitle(getFeedMenuTitle(feedInfo))
                .addItem(BottomMenuItems.warning(getFeedMenuIcon(feedInfo)))
                .addItem(BottomMenuItems.normal(R.string.text_cancel))
                .setOnItemClickListener(i -> {
                    // Only the first item acts; the cancel item has no branch here.
                    if (i == 0) {
                        // Example: an "ad" feed is dismissed, a feed whose uid is the current
                        // user's asks for delete confirmation, and any other feed opens the report
                        // screen.
                        if (TextUtils.equals(feedInfo.type(), "ad")) {
                            dismissAdFeed(feedInfo);
                        } else {
                            if (AppLike.isMyself(feedInfo.uid())) {
                                confirmDeleteFeed(feedInfo);
                            } else {
                                reportFeed(feedInfo);
                            }
                        }
                    }
                }).show();
    }

    @Override
    public void onPromotionClick(FeedInfo feedInfo) {
        // Promotion feeds carry their own target URL, which is handed to the deep-link router with
        // the host activity.
        urlRouter.handleDeepLink(getActivity(), feedInfo.promotion_to_url());
    }

    @Override
    public void onFollowClick(FeedInfo feedInfo) {
    }

    @Override
    public void onPendantClick(FeedInfo feedInfo) {
    }

    @Override
    public void onAdClick(FeedInfo feedInfo) {
    }

    /**
     * Delivered on the main thread because the handlers touch the adapter; at most one branch runs
     * per event, checked in the order star, comment, delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedEvent(FeedChangedEvent event) {
        if (event.isStar()) {
            onFeedStarred(event);
        } else if (event.isComment()) {
            onFeedCommented(event);
        } else if (event.isDelete()) {
            onFeedDeleted(event);
        }
    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showFeedsCount(FeedsCount feedsCount) {
        // Star total goes through formatCount, which may reveal starUnit for large values; the
        // feed total is kept so a later delete can decrement it.
        starNum.setText(formatCount(starUnit, feedsCount.feed_star_count()));
        feedCount = feedsCount.feed_count();
        // Label is rebuilt from the stored total, so refreshFeeds can rewrite it using the same
        // format string.
        feedsLabel.setText(getString(R.string.feed_count_in_profile, feedCount));
    }

    @Override
    public void showFollowState(boolean isFollow) {
    }

    @Override
    public void showFollowCount(FollowCountResult countResult) {
        // Both counts use formatCount, so each one can reveal its own unit view on its own.
        followerNum.setText(formatCount(followerUnit, countResult.follower_count()));
        followingNum.setText(formatCount(followingUnit, countResult.following_count()));
    }

    @Override
    public void showVisitors(VisitorInfo visitorInfo) {
        // Visitor count is shown in the same abbreviated style as the follow and star counts.
        visitorNum.setText(formatCount(visitorUnit, visitorInfo.visitor_count()));
    }

    @Override
    public void showRelationStatus(UserRelationStatus status) {
    }

    @Override
    public void showUserInfo(UserInfoModel user_info) {
        // Distance is only requested for another user's profile; the result arrives in
        // showLocation.
        if (!AppLike.isMyself(userId)) {
            presenter.getOtherSideLocation(userId);
        }
        // These requests are issued before userInfo is assigned below; showCpUser does nothing
        // while userInfo is still null.
        presenter.loadDressScore(userId);
        presenter.getCpUser(userId);
        userInfo = user_info;
        mBgImage.setImageURI(Uri.parse(user_info.background_decoration_url()));
        // The model must also implement ExtraVariable and, below, VipCheck, or these casts throw
        // ClassCastException.
        ExtraVariable userExtraModel = (ExtraVariable) user_info;
        // A live user (room_live_id above zero) gets no pendant on the single avatar; showCpUser
        // can hide that pendant view anyway.
        if (userExtraModel.room_live_id() <= 0) {
            pendantView.setPendantURI(user_info.pendant_decoration_url());
        }
        avatar.setImageURI(ImageUrlUtils.formatUrl(user_info.avatar_url()));
        avatar.setOnClickListener(v -> {
            // Keeps playback going while the full-size avatar is open, as with the other image
            // viewer paths.
            VoicePlaybackGuard.keepPlaying();
            startActivity(ViewBigImageActivity.getInstanse(getContext(), Uri.parse(user_info.avatar_url()), null, false));
        });
        cpMeetAvatar.setImageURI(Uri.parse(userExtraModel.meet_dresssing_screen()));
        bindProfile(user_info);

        // The VIP name effect is applied to the remark view, with the shimmer layout used by
        // VipUtils.
        VipUtils.applyVipNameStyle(remark, ((VipCheck) user_info).vip_level(), userExtraModel.username_gold(), userExtraModel.username_cool(),
                userExtraModel.username_effect(), shimmer, 0);
        bindVipIcons(user_info);
        if (userExtraModel.is_official()) adminLabel.setVisibility(View.VISIBLE);
        // A pretty id replaces the plain number: number is hidden and prettyId shown; otherwise
        // only the number text is set.
        if (!TextUtils.isEmpty(userExtraModel.pretty_id())) {
            number.setVisibility(View.GONE);
            prettyId.setVisibility(View.VISIBLE);
            prettyId.setText(resources.getString(R.string.my_info_pretty_number, userExtraModel.pretty_id()));
        } else {
            number.setText(resources.getString(R.string.my_info_number, user_info.id()));
        }
        //个性签名
        if (TextUtils.isEmpty(user_info.signature())) {
            signature.setVisibility(View.GONE);
        } else {
            signature.setText(resources.getString(R.string.profile_signature, user_info.signature()));
            signature.setVisibility(View.VISIBLE);
        }
        // Long-press copies the plain id, even when a pretty id is the one shown.
        number.setOnLongClickListener(v -> {
            ClipboardHelper.copy(getContext(), R.string.copy_id, user_info.id(), getChildFragmentManager());
            return true;
        });
        bindGenderAndAge(user_info);
        // Null level skips showGameLevel, which would otherwise unbox it to an int.
        if (user_info.level() != null) {
            showGameLevel(user_info.level());
        }
        presenter.loadCity(user_info.country(), user_info.province(), user_info.city());
        // Stored before the emptiness check so toggleVoicePlay plays the URL of the latest
        // profile; a non-empty URL leaves the voice views' visibility as it was.
        currentVoiceUrl = user_info.voice_url();
        bindFeatureImages(user_info);
        if (TextUtils.isEmpty(currentVoiceUrl)) {
            voiceLayout.setVisibility(View.GONE);
            voicePlay.setVisibility(View.GONE);
        }
        // Sent at most once, and only when viewing someone else; the flag is cleared right after.
        if (danmuResponse && !AppLike.isMyself(user_info.uid())) {
            presenter.danmuResponse();
            danmuResponse = false;
        }
        // Runs on each showUserInfo call, using the image or voice URL from the arguments.
        showDanmuDialog(user_info);
        bindAchievements(user_info);
        bindMarriage(user_info);
    }

    /**
     * An image URL takes precedence over a voice URL; with neither set, no dialog is added. A
     * voice dialog also gets the user's avatar URL.
     */
    private void showDanmuDialog(UserInfoModel userInfo) {
        if (!TextUtils.isEmpty(imageUrl)) {
            //图片
            commitTransaction(getChildFragmentManager().beginTransaction()
                    .add(ProfileDanmuDialog.newInstance(imageUrl, null, null), "ProfileDanmuDialog"));
        } else if (!TextUtils.isEmpty(voiceUrl)) {
            //语音
            commitTransaction(getChildFragmentManager().beginTransaction()
                    .add(ProfileDanmuDialog.newInstance(null, voiceUrl, userInfo.avatar_url()), "ProfileDanmuDialog"));
        }
    }

    /**
     * Rebuilds the achievement icons from scratch: removeAllViews runs before adding, so a reload
     * does not duplicate them, and an empty or null list hides the section.
     */
    private void bindAchievements(UserInfoModel user_info) {
        List<AchievementInfo> achievementInfoList = ((ExtraVariable) user_info).achievements();
        if (achievementInfoList != null && !achievementInfoList.isEmpty()) {
            achievementsLayout.setVisibility(View.VISIBLE);
            achievementsView.removeAllViews();
            for (AchievementInfo achievementInfo : achievementInfoList) {
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
                // Each icon is 22dp tall and 22dp divided by icon_scale wide; for example an
                // icon_scale of 0.5 gives a 44dp-wide slot, in which FIT_CENTER keeps the image's
                // aspect ratio.
                int width = (int) (DensityUtils.dp2px(22) / achievementInfo.icon_scale());
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, DensityUtils.dp2px(22));
                simpleDraweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                simpleDraweeView.setImageURI(Uri.parse(achievementInfo.icon_url()));
                achievementsView.addView(simpleDraweeView, layoutParams);
            }
        } else {
            achievementsLayout.setVisibility(View.GONE);
        }
        // The click listener is set even when the section is hidden; it opens the achievements
        // screen for this profile's uid with "mine" or "other".
        String pageSource = AppLike.isMyself(userId) ? "mine" : "other";
        achievementsLayout.setOnClickListener(v -> startActivity(AchievementsActivity.getInstanse(getContext(), user_info.uid(), pageSource, true)));
    }

    private void bindGenderAndAge(UserInfoModel user_info) {
        int resId = R.drawable.ic_profile_male;
        // Only gender value 1 counts as male; any other value gets the female icon and texts, and
        // only that branch changes familyLabel.
        if (user_info.gender() == 1) {
            resId = R.drawable.ic_profile_male;
            guardTip.setText(R.string.profile_guard_male);
            achievementMore.setText(R.string.profile_achievements_more_male);
        } else {
            resId = R.drawable.ic_profile_female;
            guardTip.setText(R.string.profile_guard_female);
            achievementMore.setText(R.string.profile_achievements_more_female);
            familyLabel.setText(R.string.profile_family_label_femal);
        }

        genderIcon.setImageResource(resId);

        // BirthdayUtils.getAge returning -1 or lower blanks the age text; 0 still shows "0".
        int age = BirthdayUtils.getAge(user_info.birthday());
        if (age > -1) {
            this.age.setText(String.valueOf(age));
        } else {
            this.age.setText("");
        }

        constellation.setText(BirthdayUtils.getConstellation(user_info.birthday()));
    }

    private void bindVipIcons(UserInfoModel user_info) {
        // Only a vip_level above zero swaps in the VIP section icons and selects the voice row;
        // otherwise these views keep their current drawables.
        if (((VipCheck) user_info).vip_level() > 0) {
            voiceLayout.setSelected(true);
            achievementsLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_achievements_vip, 0, 0, 0);
            feedsLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_feeds_vip, 0, 0, 0);
            albumLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_album_vip, 0, 0, 0);
            tagsLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_tags_vip, 0, 0, 0);
            guardTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_guard_vip, 0, 0, 0);
            gameTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_games_vip, 0, 0, 0);
            meetLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_dress_vip, 0, 0, 0);
            familyLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_family_vip, 0, 0, 0);
            qinmiRelation.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_profile_relation_vip, 0, 0, 0);
        }
    }

    /**
     * A level of 0 or below leaves the level badge as it is; a positive level picks its background
     * from ConstellationUtils using the same string shown as text.
     */
    public void showGameLevel(int level) {
        if (level > 0) {
            String levelStr = String.valueOf(level);
            gameLevel.setBackgroundResource(ConstellationUtils.getLevelBackground(getContext(), levelStr));
            gameLevel.setText(levelStr);
            gameLevel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLocation(ResultLocation resultLocation) {
        // Distance is shown only when the location setting is on and the current user has a latest
        // location; it is computed from the current user's lon/lat to the other user's.
        if (PreferenceUtils.getBoolean("SETTING_LOCATION", false) && AppLike.selfInfo().latest_location() != null) {
            divider4.setVisibility(View.VISIBLE);
            distance.setVisibility(View.VISIBLE);
            distance.setText(DistanceUtils.formatDistance(AppLike.selfInfo().latest_location().lon(),
                    AppLike.selfInfo().latest_location().lat(), resultLocation.lon(), resultLocation.lat()));
        }
    }

    /**
     * Requires a cp_user and a loaded userInfo. When they exist, the single avatar's pendant is
     * hidden and the paired avatars are shown: this user on the left, the partner on the right.
     */
    @Override
    public void showCpUser(CpUserInfo cp_user_info) {
        if (null != cp_user_info && null != cp_user_info.cp_user() && null != userInfo) {
            pendantView.setVisibility(View.INVISIBLE);
            cpAvatarView.setVisibility(View.VISIBLE);
            pendantView1.setPendantURI(userInfo.pendant_decoration_url());
            avatar1.setImageURI(ImageUrlUtils.formatUrl(userInfo.avatar_url()));
            avatar1.setOnClickListener(v -> {
                VoicePlaybackGuard.keepPlaying();
                startActivity(ViewBigImageActivity.getInstanse(getContext(), Uri.parse(userInfo.avatar_url()), null, false));
            });
            pendantView2.setPendantURI(cp_user_info.cp_user().pendant_decoration_url());
            // The partner avatar uses the thumbnail URL, while this user's avatar uses formatUrl.
            avatar2.setImageURI(ImageUrlUtils.thumbnail(cp_user_info.cp_user().avatar_url()));
            avatar2.setOnClickListener(v -> {
                // Opens the partner's profile and finishes the current activity if it is still
                // alive, so a chain of partner taps does not stack profile screens.
                startActivity(ProfileActivity.getInstanse(getContext(), cp_user_info.cp_user().uid(), null));
                Activity activity = getActivity();
                if (null != activity && !activity.isFinishing()) {
                    activity.finish();
                }
            });
            // Ring artwork from ring_info is an animated image and plays automatically.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(cp_user_info.ring_info().webp_url())
                    .setAutoPlayAnimations(true)
                    .build();
            mCollaborationImage.setController(controller);
            mCollaborationImage.setOnClickListener(v ->
                    startActivity(DynamicActActivity.newOtherCpIntent(getContext(),
                            WebUrls.cpRelationShowUrl(), userInfo.uid())));

            // Shows the number of CP days in the cp_time_tips format.
            myCpText.setText(getResources().getString(R.string.cp_time_tips, cp_user_info.cp_days()));
            cpContainer.setOnClickListener(v ->
                    startActivity(DynamicActActivity.newOtherCpIntent(getContext(),
                            WebUrls.cpRelationShowUrl(), userInfo.uid())));
            // Live badge only for another user who is in a live room. If that user's name is
            // longer than 14 characters and they have no remark, the username row is hidden and
            // the name, truncated to 14 characters, goes into remark.
            if (((ExtraVariable) userInfo).room_live_id() > 0 && !AppLike.isMyself(userInfo.uid())) {
                if (userInfo.username().length() > 14 && TextUtils.isEmpty(((UserExtraModel) userInfo).remark())) {
                    username.setVisibility(View.GONE);
                    remark.setText(TextTruncator.truncate(userInfo.username(), 14));
                }
                //正在直播
                liveContainer.setVisibility(View.VISIBLE);
                liveContainer.setOnClickListener(v -> {
                    // While the current user holds a voice seat, entering a live room is refused
                    // with a toast; the tracking event is sent in both cases.
                    if (VoiceChatFragment.getVoiceSeat() != null) {
                        ToastUtils.show(R.string.live_voice_room_tips);
                    } else {
                        startActivity(LiveViewerActivity.newInstance(getContext(), ((ExtraVariable) userInfo).room_live_id(), "default")
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }

                    AppLike.getTrackManager().track("avatar_live",
                            TrackParams.of(((ExtraVariable) userInfo).room_live_id(),
                                    "profile", userInfo.uid()));
                });

                Uri uri = (new Uri.Builder())
                        .scheme("res")
                        .path(String.valueOf(R.drawable.ic_live_lable))
                        .build();
                AbstractDraweeController controller2 = Fresco.newDraweeControllerBuilder()
                        .setUri(uri)
                        .setAutoPlayAnimations(true)
                        .build();
                mLiveBadge.setController(controller2);
            }
        // A level icon URL containing "yuanchu" has its margins zeroed in place on the existing
        // layout params.
        if (null != cp_user_info.cp_home_decoration()) {
            if (cp_user_info.cp_home_decoration().level_icon_url().contains("yuanchu")) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cpHomeIcon.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
            }
            cpHomeIcon.setImageURI(cp_user_info.cp_home_decoration().level_icon_url());
            AbstractDraweeController controller1 = null;
            AbstractDraweeController controller2 = null;
            // With support_webp, the animated webp URL is preferred and the static URL is the
            // fallback; without it, only static URLs are used. A controller that stays null leaves
            // that layer's current image.
            if (cp_user_info.cp_home_decoration().support_webp()) {
                if (!TextUtils.isEmpty(cp_user_info.cp_home_decoration().background_webp_url())) {
                    controller1 = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(cp_user_info.cp_home_decoration().background_webp_url())).setAutoPlayAnimations(true).build();
                } else if (!TextUtils.isEmpty(cp_user_info.cp_home_decoration().background_url())) {
                    controller1 = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(cp_user_info.cp_home_decoration().background_url())).build();
                }
                if (!TextUtils.isEmpty(cp_user_info.cp_home_decoration().front_webp_url())) {
                    controller2 = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(cp_user_info.cp_home_decoration().front_webp_url())).setAutoPlayAnimations(true).build();
                } else if (!TextUtils.isEmpty(cp_user_info.cp_home_decoration().front_url())) {
                    controller2 = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(cp_user_info.cp_home_decoration().front_url())).build();
                }
            } else {
                if (!TextUtils.isEmpty(cp_user_info.cp_home_decoration().background_url())) {
                    controller1 = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(cp_user_info.cp_home_decoration().background_url())).build();
                }
                if (!TextUtils.isEmpty(cp_user_info.cp_home_decoration().front_url())) {
                    controller2 = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(cp_user_info.cp_home_decoration().front_url())).build();
                }
            }
            if (controller1 != null) {
                meetBg.setController(controller1);
            }
            if (controller2 != null) {
                meetFg.setController(controller2);
            }
        }

        // The CP level icon comes from the love_level value.
        cpLevel.setImageResource(CpLevelUtils.getLevelIcon(cp_user_info.love_level()));
        //cp装扮
        cpMeetAvatar.setImageURI(cp_user_info.cp_user().meet_dresssing_screen());
        // The user's dressing image is mirrored with scaleX -1, while the partner's image is set
        // without mirroring.
        meetAvatar.setImageURI(Uri.parse(((ExtraVariable) userInfo).meet_dresssing_screen()));
        meetAvatar.setScaleX(-1);
        }
    }

    @Override
    public void showUserTags(UserTags user_tags) {
        // Cleared first so repeated results do not pile up; an empty tag list hides the section.
        // Each tag gets 10dp left and right padding and 8dp top and bottom.
        tagsView.removeAllViews();
        if (user_tags.tags().size() > 0) {
            int horizontalPadding = DensityUtils.dp2px(8);
            int verticalPadding = DensityUtils.dp2px(10);
            tagsLayout.setVisibility(View.VISIBLE);
            for (String s : user_tags.tags()) {
                TextView tv = new TextView(getContext());
                tv.setTextColor(0xFF524C60);
                tv.setBackgroundResource(R.drawable.shape_bg_profile_tags);
                tv.setPadding(verticalPadding, horizontalPadding, verticalPadding, horizontalPadding);
                tv.setTextSize(13);
                tv.setText(s);
                tagsView.addView(tv);
            }
        } else {
            tagsLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void showFamilyInfo(UserFamilyInfo familyInfo) {
        // A null family leaves the family section in whatever state it already had; the owner line
        // is built from owner_user's username.
        if (familyInfo != null) {
            familyLayout.setVisibility(View.VISIBLE);
            familyIcon.setImageURI(familyInfo.icon_url());
            familyName.setText(familyInfo.name());
            familyOwner.setText("族长: " + familyInfo.owner_user().username());
            familyLevel.setImageURI(familyInfo.title_icon_url());
            familyLayout.setOnClickListener(v -> {
                startActivity(GroupIntroductionActivity.getInstanse(getContext(), familyInfo.group_id(), "family_list"));
            });
        }
    }

    @Override
    public void showDressScore(DressScoreData dressScoreData) {
        // Dress score is formatted by formatCpScore, for example "(时尚值: 5000)".
        score.setText(formatCpScore(dressScoreData.dress_score()));
    }

    @Override
    public void showGames(List<GameInfo> data) {
        // Tile size is (screen width minus 106dp) / 5. For example, on a 1080px-wide screen at
        // density 3, 106dp is 318px, giving (1080 − 318) / 5 = 152px square tiles.
        int width = (DensityUtils.getScreenWidth(getActivity()) - DensityUtils.dp2px(106)) / 5;
        float cornerRadius = DensityUtils.dp2px(12);
        int size = data.size();
        for (int i = 0; i < size; i++) {
            SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            // Every tile but the last gets a 14dp right gap.
            if (i < size - 1) {
                layoutParams.setMargins(0, 0, DensityUtils.dp2px(14), 0);
            }
            simpleDraweeView.setLayoutParams(layoutParams);
            GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
            hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(cornerRadius));
            hierarchy.setFadeDuration(200);
            hierarchy.setFailureImage(R.drawable.ic_placeholder, ScalingUtils.ScaleType.CENTER_CROP);
            hierarchy.setPlaceholderImage(R.drawable.ic_placeholder, ScalingUtils.ScaleType.CENTER_CROP);
            simpleDraweeView.setImageURI(Uri.parse(ImageUrlUtils.formatUrl(data.get(i).icon_url())));
            gameLayout.addView(simpleDraweeView);
        }
    }

    @Override
    public void showGiftRank(List<GiftRankData> leaderboardEntity) {
        // Null or empty data leaves the guard section untouched. Otherwise up to three avatars are
        // shown, and guardTwo and guardThree appear only when that many entries exist.
        if (leaderboardEntity != null && leaderboardEntity.size() > 0) {
            guardLayout.setVisibility(View.VISIBLE);
            // The gift rank URL is built with userInfo when tapped, not when bound.
            setClickListener(guardLayout, v -> {
                //跳转礼物榜单H5
                startActivity(DynamicActFullScreenActivity.newIntent(getContext(),
                        WebUrls.giftRankUrl(AppLike.token(), userInfo)));
            });
            // GiftRankData is passed as a UserInfoModel here, so tapping a guard avatar opens that
            // user's profile.
            bindAvatarWithClick(guardOne, leaderboardEntity.get(0));
            guardOneName.setText(leaderboardEntity.get(0).username());
            int size = leaderboardEntity.size();
            if (size > 1) {
                bindAvatarWithClick(guardTwo, leaderboardEntity.get(1));
                if (size > 2) {
                    bindAvatarWithClick(guardThree, leaderboardEntity.get(2));
                }
            }
        }
    }

    @Override
    public void showMessage(String gps) {
        // Only a non-empty string reveals the city text and its divider; an empty one leaves them
        // as they were.
        if (!TextUtils.isEmpty(gps)) {
            divider3.setVisibility(View.VISIBLE);
            city.setVisibility(View.VISIBLE);
            city.setText(gps);
        }
    }

    @Override
    public void showDanmuResult(Boolean isSuccess) {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showGuide() {
        // Adds the super feed head row through the adapter.
        feedAdapter.addSuperFeedHead();
    }

    @Override
    public void showHeaderView() {
        // Clears the feed rows and hides the feed section and footer; notifyDataSetChanged runs
        // only when there were rows to remove.
        List<FeedInfo> data = feedAdapter.getData();
        if (data.size() != 0) {
            data.clear();
            feedAdapter.notifyDataSetChanged();
        }
        setFeedsVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onComplete() {
        // Stops the frame animation only when the background is still the AnimationDrawable, then
        // sets the idle frame as the background and clears voicePlaying.
        if (voicePlay.getBackground() != null) {
            if (voicePlay.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) voicePlay.getBackground()).stop();
            }
        }
        voicePlaying = false;
        voicePlay.setBackgroundResource(R.drawable.icon_profile_voice_play_7);
    }

    @Override
    public void showRelationList(List<UserRelationshipListData> relationshipListDatas) {
        // Relation slots come in rows of four: 1–4 entries give 4 slots, and 5 or more give 8,
        // with entries past the eighth dropped. For example, 5 entries fill row one and the first
        // slot of row two, and the other three slots are INVISIBLE, so the weights keep every item
        // the same width.
        if (relationshipListDatas != null && relationshipListDatas.size() > 0) {
            //清空之前的记录
            relationContainer1.removeAllViews();
            relationContainer2.removeAllViews();
            relationshipLayout.setVisibility(View.VISIBLE);
            int showCount = relationshipListDatas.size() > 4 ? 8 : 4;
            for (int i = 0; i < showCount; i++) {
                View item = View.inflate(getContext(), R.layout.item_profile_relation, null);
                if (i < relationshipListDatas.size()) {
                    ((SimpleDraweeView) item.findViewById(R.id.mAvatar)).setImageURI(relationshipListDatas.get(i).user().avatar_url());
                    ((TextView) item.findViewById(R.id.mUserName)).setText(relationshipListDatas.get(i).user().username());
                    ((TextView) item.findViewById(R.id.mTitle)).setText(relationshipListDatas.get(i).tag());
                    item.setVisibility(View.VISIBLE);
                    // The uid is stored as the view's tag and unboxed back to a long in the click
                    // listener, so each listener opens the profile for its own entry.
                    item.setTag(relationshipListDatas.get(i).user().uid());
                    item.setOnClickListener(v -> {
                        startActivity(ProfileActivity.getInstanse(getContext(), (long) v.getTag(), null));
                    });
                } else {
                    item.setVisibility(View.INVISIBLE);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.weight = 1;
                if (i < 4) {
                    relationContainer1.addView(item, params);
                } else if (i < 8) {
                    // The second row becomes visible only when an index of 4 or more is added.
                    relationContainer2.setVisibility(View.VISIBLE);
                    relationContainer2.addView(item, params);
                }

            }
        } else {
            relationshipLayout.setVisibility(View.GONE);
        }
    }

    public void bindFeatureImages(UserInfoModel user_info) {
        // Cleared and refilled in place because the album adapter and image viewer share this
        // list; with no images the album section is hidden.
        featureImages.clear();
        List<String> list = ((ExtraVariable) user_info).feature_images();
        if (list != null && list.size() > 0) {
            featureImages.addAll(list);
            albumLayout.setVisibility(View.VISIBLE);
            albumAdapter.notifyDataSetChanged();
        } else {
            albumLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMoreFeeds(Pair<Integer, String> pair, List<FeedInfo> feedInfoList) {
        // Replaces the whole list instead of appending, re-enables load-more, and ends it at once
        // when the page is short. If the reply is empty, the feed section and footer are hidden
        // again.
        setFeedsVisibility(View.VISIBLE);
        feedCursor = pair.second;
        feedAdapter.setEnableLoadMore(true);
        if (pair.first < PAGE_SIZE) {
            feedAdapter.loadMoreEnd();
        }
        feedAdapter.replaceData(feedInfoList);
        // Turns load-more off when the rows do not fill the screen, so a short first page does not
        // trigger another request.
        feedAdapter.disableLoadMoreIfNotFullPage();
        if(feedInfoList.isEmpty()){
            setFeedsVisibility(View.GONE);
        }
    }

    @Override
    public void showFeeds(Pair<Integer, String> pair, List<FeedInfo> feedInfoList) {
        // Appends a page at the saved cursor; a full page (20 or more) calls loadMoreComplete so
        // the next scroll can fetch again.
        feedCursor = pair.second;
        if (pair.first < PAGE_SIZE) {
            feedAdapter.loadMoreEnd();
        } else {
            feedAdapter.loadMoreComplete();
        }
        feedAdapter.addData(feedInfoList);
    }

    @Override
    public void refreshFeeds(FeedInfo feedInfo) {
        // Called after a delete; the stored total and its label drop by one before the row is
        // removed.
        feedCount--;
        feedsLabel.setText(getString(R.string.feed_count_in_profile, feedCount));
        removeFromList(feedInfo);
    }

    /** The feed leaves the list when it is found in it; an emptied list is hidden. */
    private void removeFromList(FeedInfo feedInfo) {
        // indexOf uses FeedInfo's equals to find the row; the index is in the data list, and
        // notifyFeedRemoved converts it to an adapter position.
        int index = feedAdapter.getData().indexOf(feedInfo);
        if (index > -1) {
            feedAdapter.getData().remove(feedInfo);
            notifyFeedRemoved(index);
            if (feedAdapter.getData().isEmpty()) {
                setFeedsVisibility(View.GONE);
            }
        }
    }

    private void onFeedItemClick(int position) {
        // Negative positions are ignored, and ad rows do not open on a row tap.
        if (position < 0) return;
        FeedInfo feedInfo1 = feedAdapter.getData().get(position);
        if (TextUtils.equals(feedInfo1.type(), "ad")) {
            return;
        }
        // room feeds are not opened as a feed list
        if (null != feedInfo1.room_item()) return;
        // Opens the feed's detail list with this list's source tag.
        startActivity(FeedListActivity.getInstanse(getContext(), feedInfo1.uniq_id(), getSourceTag()));
    }

    private String getPageSource() {
        // "mine" when viewing one's own profile, otherwise "other"; used as a tracking parameter.
        return AppLike.isMyself(userId) ? "mine" : "other";
    }

    private String formatCount(View countUnit, int count) {
        // At 100000 or more, the unit view is revealed and the value is divided by 10000 as a
        // float, so 123456 becomes 12.3456 in the user_info_card_count format. Below that, the
        // plain number is returned and the unit view is left as it was.
        if (count >= 100000) {
            countUnit.setVisibility(View.VISIBLE);
            return getString(R.string.user_info_card_count, count / 10000f);
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Below 100000, the raw score is shown; from 100000, it is divided by 10000 with "W", so
     * 250000 becomes 25.0 in rank_my_cp_score. Both results are wrapped in "(时尚值: …)".
     */
    private String formatCpScore(long score) {
        StringBuilder sb = new StringBuilder();
        sb.append("(时尚值: ");
        if (score < 100000) {
            sb.append(score);
        } else {
            sb.append(getString(R.string.rank_my_cp_score, (float) (score) / 10000, "W"));
        }
        sb.append(')');
        return sb.toString();
    }

    private void reportFeed(FeedInfo feedInfo) {
        // The report screen gets both the author's uid and the feed id.
        startActivity(ReportUserActivity.getInstanse(getContext(), feedInfo.uid(), feedInfo.uniq_id()));
    }

    private void confirmDeleteFeed(FeedInfo feedInfo) {
        // Deletion runs only from the positive button; refreshFeeds is the callback that updates
        // the list afterwards.
        new TipsFragment.Builder(getContext()).setContent(getString(R.string.feed_delete_feed_tips_content))
                .setNegativeText(getString(R.string.text_cancel)).setPositiveText(getString(R.string.text_sure))
                .setPositiveListener(v -> presenter.deleteFeed(feedInfo)).show(getChildFragmentManager());
    }

    /**
     * The ad is dismissed through the helper and removed from the list locally, without changing
     * the user's feed count.
     */
    private void dismissAdFeed(FeedInfo feedInfo) {
        FeedAdHelper.dismiss(feedInfo.uniq_id());
        removeFromList(feedInfo);
    }

    /**
     * Returns the string resource for the action item: "not interested" for ads, "delete" for the
     * current user's own feeds, and "inform" for everyone else's.
     */
    private int getFeedMenuIcon(FeedInfo feedInfo) {
        if (TextUtils.equals(feedInfo.type(), "ad")) {
            return R.string.text_not_interested;
        } else {
            return AppLike.isMyself(feedInfo.uid()) ? R.string.text_delete : R.string.text_inform;
        }
    }

    private String getFeedMenuTitle(FeedInfo feedInfo) {
        if (TextUtils.equals(feedInfo.type(), "ad")) {
            // An ad's title is its content. For other feeds, the author name is cut to 8
            // characters and used with or without the content, depending on whether the content is
            // empty.
            return feedInfo.content();
        } else {
            if (TextUtils.isEmpty(feedInfo.content())) {
                return getString(R.string.feed_comment_bottom_menu_feed_no_content_title, TextTruncator.truncate(feedInfo.feed_user().username(), 8));
            } else {
                return getString(R.string.feed_comment_bottom_menu_feed_title, TextTruncator.truncate(feedInfo.feed_user().username(), 8), feedInfo.content());
            }
        }
    }

    /**
     * Every row with a matching uniq_id is replaced by FeedInfo.comment of the old row; the loop
     * does not stop at the first match, and notify errors are swallowed.
     */
    private void onFeedCommented(FeedChangedEvent event) {
        List<FeedInfo> data = feedAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).uniq_id(), event.feedId())) {
                data.set(i, FeedInfo.comment(data.get(i), event.commentData()));
                try {
                    // Adds the header count because the adapter position of data index i sits
                    // after the header views.
                    feedAdapter.notifyItemChanged(feedAdapter.getHeaderLayoutCount() + i);
                } catch (Exception e) {
                    //ignore
                }
            }
        }
    }

    /**
     * Same walk as onFeedCommented, but each matching row is replaced with FeedInfo.star of the
     * old row.
     */
    private void onFeedStarred(FeedChangedEvent event) {
        List<FeedInfo> data = feedAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).uniq_id(), event.feedId())) {
                data.set(i, FeedInfo.star(data.get(i), event.starData()));
                try {
                    feedAdapter.notifyItemChanged(feedAdapter.getHeaderLayoutCount() + i);
                } catch (Exception e) {
                    //ignore
                }
            }
        }
    }

    /**
     * If several rows match, the loop keeps the last matching index and removes only that row.
     * Unlike refreshFeeds, it leaves feedCount, the label and the section's visibility unchanged.
     */
    private void onFeedDeleted(FeedChangedEvent event) {
        List<FeedInfo> data = feedAdapter.getData();
        int index = -1;
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).uniq_id(), event.feedId())) {
                index = i;
            }
        }
        if (index > -1) {
            data.remove(index);
            notifyFeedRemoved(index);
        }
    }

    private void notifyFeedRemoved(int index) {
        // An emptied list gets a full refresh. Otherwise only the removed row is animated at its
        // adapter position, for example data index 2 with one header is position 3.
        if (feedAdapter.getData().isEmpty()) {
            feedAdapter.notifyDataSetChanged();
        } else {
            try {
                feedAdapter.notifyItemRemoved(index + feedAdapter.getHeaderLayoutCount());
            } catch (Exception e) {
                //ignore
            }
        }
    }

    /**
     * Inflates the profile header and stores its views in the fields, then sets up entries that
     * depend on whether userId is the current user, so readArguments must already have run.
     */
    private View createHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.layout_profile_header, null);

        backgroundLayout = headerView.findViewById(R.id.mBgLl);
        profileFrame = (FrameLayout) headerView.findViewById(R.id.mProfileFl);
        achievementsLayout = (LinearLayout) headerView.findViewById(R.id.mAchievementsLl);
        relationshipLayout = (LinearLayout) headerView.findViewById(R.id.mRelationshipLl);
        achievementsLabel = (TextView) headerView.findViewById(R.id.mAchievementsLableTv);
        achievementMore = (TextView) headerView.findViewById(R.id.mTvAchievementMore);
        achievementsView = (FlexboxLayout) headerView.findViewById(R.id.mAchievementsView);
        feedsLayout = (LinearLayout) headerView.findViewById(R.id.mFeedsLl);
        feedsLabel = (TextView) headerView.findViewById(R.id.mFeedsLableTv);
        albumLayout = (LinearLayout) headerView.findViewById(R.id.mAlbumLl);
        albumLabel = (TextView) headerView.findViewById(R.id.mAlbumLableTv);
        albumRecycler = (RecyclerView) headerView.findViewById(R.id.mAlbumRv);
        voiceLayout = (LinearLayout) headerView.findViewById(R.id.mVoiceLl);
        // The voice row toggles playback via toggleVoicePlay; voicePlay is found a few steps
        // later, before any tap can occur.
        voiceLayout.setOnClickListener(v -> toggleVoicePlay());
        meetLabel = (TextView) headerView.findViewById(R.id.mMeetLableTv);
        familyLabel = (TextView) headerView.findViewById(R.id.mFamilyLabel);

        voicePlay = (ImageView) headerView.findViewById(R.id.mVoicePlay);
        pendantView = (PendantView) headerView.findViewById(R.id.mPendantView);
        avatar = (SimpleDraweeView) headerView.findViewById(R.id.mAvatar);
        liveLabelLayout = (LinearLayout) headerView.findViewById(R.id.mLlLiveLable);
        liveLabel = (SimpleDraweeView) headerView.findViewById(R.id.mLiveLable);
        username = (TextView) headerView.findViewById(R.id.mTvUsername);

        remark = (TextView) headerView.findViewById(R.id.mTvRemark);
        adminLabel = (TextView) headerView.findViewById(R.id.mAdminAccountLable);
        prettyId = (TextView) headerView.findViewById(R.id.mTvPrettyId);
        number = (TextView) headerView.findViewById(R.id.mNumberTV);
        genderIcon = (ImageView) headerView.findViewById(R.id.mGenderIv);
        age = (TextView) headerView.findViewById(R.id.mAgeTV);

        followerNum = (TextView) headerView.findViewById(R.id.mFollowerNum);
        followerUnit = (TextView) headerView.findViewById(R.id.mFollowerUnit);
        followingUnit = (TextView) headerView.findViewById(R.id.mFollowingUnit);
        followingNum = (TextView) headerView.findViewById(R.id.mFollowingNum);
        starNum = (TextView) headerView.findViewById(R.id.mStarNum);
        starUnit = (TextView) headerView.findViewById(R.id.mStarUnit);
        visitorNum = (TextView) headerView.findViewById(R.id.mVisitorNum);
        visitorUnit = (TextView) headerView.findViewById(R.id.mVisitorUnit);
        constellation = (TextView) headerView.findViewById(R.id.mConstellationTV);
        city = (TextView) headerView.findViewById(R.id.mCityTV);
        distance = (TextView) headerView.findViewById(R.id.mDistanceTv);

        gameLevel = (TextView) headerView.findViewById(R.id.mGameLevelTV);
        signature = (TextView) headerView.findViewById(R.id.mSignatureTV);
        gameTip = (TextView) headerView.findViewById(R.id.mGameTip);
        gameLayout = (LinearLayout) headerView.findViewById(R.id.mGameLayout);
        tagsLayout = (LinearLayout) headerView.findViewById(R.id.mTagsLl);
        tagsLabel = (TextView) headerView.findViewById(R.id.mTagsLabel);
        divider3 = headerView.findViewById(R.id.mDivider3);
        divider4 = headerView.findViewById(R.id.mDivider4);
        divider5 = headerView.findViewById(R.id.mDivider5);
        //婚礼
        marriage = (TextView) headerView.findViewById(R.id.mMarriageTv);

        guardLayout = (LinearLayout) headerView.findViewById(R.id.mGuardLl);

        guardTip = (TextView) headerView.findViewById(R.id.mGuardTip);

        guardOne = (SimpleDraweeView) headerView.findViewById(R.id.mGuardOne);
        guardOneName = (TextView) headerView.findViewById(R.id.mGuardOneName);
        guardTwo = (SimpleDraweeView) headerView.findViewById(R.id.mGuardTwo);
        guardThree = (SimpleDraweeView) headerView.findViewById(R.id.mGuardThree);
        tagsView = (FlexboxLayout) headerView.findViewById(R.id.mTagsView);

        meetAvatar = (SimpleDraweeView) headerView.findViewById(R.id.mMeetAvatar);
        score = (TextView) headerView.findViewById(R.id.mScoreTV);
        shimmer = (ShimmerFrameLayout) headerView.findViewById(R.id.mShimmer);

        familyLayout = (LinearLayout) headerView.findViewById(R.id.mFamilyLl);
        familyIcon = (SimpleDraweeView) headerView.findViewById(R.id.mFamilyIcon);
        familyLevel = (SimpleDraweeView) headerView.findViewById(R.id.mFamilyLevel);
        familyName = (TextView) headerView.findViewById(R.id.mFamilyName);
        familyOwner = (TextView) headerView.findViewById(R.id.mFamilyOwner);

        //cp相关

        cpHomeIcon = (SimpleDraweeView) headerView.findViewById(R.id.mCpHomeIcon);
        cpLevel = (ImageView) headerView.findViewById(R.id.mCpLevel);
        cpMeetAvatar = (SimpleDraweeView) headerView.findViewById(R.id.mCpMeetAvatar);

        meetBg = (SimpleDraweeView) headerView.findViewById(R.id.mMeetBg);
        meetFg = (SimpleDraweeView) headerView.findViewById(R.id.mMeetFg);
        cpContainer = headerView.findViewById(R.id.mCpContainer);


        relationEntry = headerView.findViewById(R.id.mTvRelation);
        qinmiRelation = (TextView) headerView.findViewById(R.id.mQinmiRelation);
        relationContainer1 = (LinearLayout) headerView.findViewById(R.id.mRelationCotainer1);
        relationContainer2 = (LinearLayout) headerView.findViewById(R.id.mRelationCotainer2);

        meetEntry = headerView.findViewById(R.id.mMeet);

        // Arrows and the relation entry are only revealed on one's own profile; the relation entry
        // opens the intimacy screen.
        if (AppLike.isMyself(userId)) {
            headerView.findViewById(R.id.mMeetArrow).setVisibility(View.VISIBLE);
            relationEntry.setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.mRelationArrow).setVisibility(View.VISIBLE);
            relationEntry.setOnClickListener(v -> startActivity(IntimacyActivity.getInstance(getContext(), "")));
        }
        meetEntry.setOnClickListener(v -> {
            // The meet entry does nothing on someone else's profile. On one's own, it marks
            // returnFromStore so onResume reloads, then fetches meet info and opens the store
            // page.
            if (AppLike.isMyself(userId)) {
                returnFromStore = true;
                AppLike.getTrackManager().track("click_store_in_my_profile");
                // The subscription is registered with the fragment. Results arriving after the
                // fragment is detached are dropped by the isAdded filter, and errors are ignored.
                addSubscription(meetApi.getMeetInfo().compose(RxUtils.rxSchedulerHelper())
                        .filter(meetInfo -> isAdded())
                        .subscribe(meetInfo -> {
                                    startActivity(DynamicActActivity.newIntent(getContext(),
                                            new DynamicActParams.DynamicUrlBuilder(meetInfo.game_url())
                                                    .put("userId", AppLike.selfUid())
                                                    .put("nickname", AppLike.selfName())
                                                    .put("token", AppLike.token())
                                                    .put("store", 1)
                                                    .build().getUrl()));
                                }
                                , RxUtils.IgnoreErrorProcessor)
                );
            }
        });

        //cp
        cpAvatarView = headerView.findViewById(R.id.mCpAvatar);
        avatar1 = (SimpleDraweeView) headerView.findViewById(R.id.mAvatar1);
        pendantView1 = (PendantView) headerView.findViewById(R.id.mPendantView1);

        avatar2 = (SimpleDraweeView) headerView.findViewById(R.id.mIvAvatar2);
        pendantView2 = (PendantView) headerView.findViewById(R.id.mPendantAvatar2);

        mCollaborationImage = (SimpleDraweeView) headerView.findViewById(R.id.mCollaborationImage);
        myCpText = (TextView) headerView.findViewById(R.id.mMyCp);

        liveContainer = headerView.findViewById(R.id.mLiveContainer);
        mLiveBadge = (SimpleDraweeView) headerView.findViewById(R.id.mLiveBadge);
        return headerView;
    }

    private View createFooterView() {
        // Returns the inflated root for the adapter but keeps the inner mViewFooter view, which
        // setFeedsVisibility shows and hides.
        View footerView = View.inflate(getContext(), R.layout.layout_profile_fotter, null);
        this.footerView = footerView.findViewById(R.id.mViewFooter);
        return footerView;
    }

    private void setFeedsVisibility(int visibility) {
        // The feed section header and the footer are switched together, so both appear or hide as
        // a pair.
        feedsLayout.setVisibility(visibility);
        footerView.setVisibility(visibility);
    }

    private void setupFeedList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRvFeeds.setLayoutManager(layoutManager);
        feedAdapter = new CircleOfFriendsAdapter(3, null);
        feedAdapter.setListener(this);
        // The adapter is attached to the list before headers and listeners are added;
        // createHeaderView runs here, so albumRecycler and the other header fields exist only
        // after this method.
        feedAdapter.bindToRecyclerView(mRvFeeds);
        // Load-more starts when four rows remain below the visible area.
        feedAdapter.setPreLoadNumber(4);
        feedAdapter.addHeaderView(createHeaderView());
        feedAdapter.addFooterView(createFooterView());
        // Each load-more sends the cursor saved from the previous reply.
        feedAdapter.setOnLoadMoreListener(() -> presenter.getFeeds(userId, feedCursor), mRvFeeds);
        feedAdapter.setOnItemClickListener((adapter, view, position) -> onFeedItemClick(position));
    }

    private void setupViews() {
        setupStatusBar();
        setupFeedList();
        mBackIV.setOnClickListener(v -> getActivity().finish());
        // Must follow setupFeedList, because albumRecycler is found in the header that
        // setupFeedList builds.
        setupAlbumList();
    }

    private void setupAlbumList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        albumRecycler.setLayoutManager(layoutManager);
        // Horizontal strip with 6dp spacing; the adapter and the viewer both use featureImages.
        albumRecycler.addItemDecoration(new SpaceItemDecoration(false, 0, DensityUtils.dp2px(6)));
        albumAdapter = new AlbumAdapter(R.layout.item_album, featureImages);
        albumAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Keeps playback going across the viewer, as onPause would otherwise call refreshAll.
            VoicePlaybackGuard.keepPlaying();
            startActivity(ViewBigImageActivity.getInstanse(getContext(), null,
                    FeatureData.builder().images(featureImages).position(position).build(), false));
        });
        albumAdapter.bindToRecyclerView(albumRecycler);
    }

    /**
     * Fires ten independent requests for userId; each result arrives through its own ProfileView
     * callback, and none of the calls here waits for another. The first feed page is requested
     * with a null cursor.
     */
    private void loadProfileData() {
        presenter.loadProfile(userId);
        presenter.loadUserTags(userId);
        presenter.getFollowCount(userId);
        presenter.getFeedsCount(userId);
        presenter.loadVisitors(userId);
        presenter.getFeeds(userId, null);
        presenter.loadGames(userId);
        presenter.loadGiftRank(userId);
        presenter.loadFamilyInfo(userId);
        presenter.loadRelation(userId);
    }

    private void readArguments() {
        // Requires arguments to be set. A missing "uid" reads as 0, and a missing "danmuResponse"
        // reads as false.
        userId = getArguments().getLong("uid");
        channel = getArguments().getString("channel");
        beginFrom = getArguments().getString("mBeginFrom");
        imageUrl = getArguments().getString("img_url");
        voiceUrl = getArguments().getString("voice_url");
        danmuResponse = getArguments().getBoolean("danmuResponse");
    }

    private void toggleVoicePlay() {
        // A tap while playing calls refreshAll and clears the flag. A tap while idle sets the
        // flag, sends currentVoiceUrl to queryLocation, and starts the frame animation from the
        // background resource.
        if (voicePlaying) {
            presenter.refreshAll();
            voicePlaying = false;
            return;
        }
        voicePlaying = true;
        presenter.queryLocation(currentVoiceUrl);
        voicePlay.setBackgroundResource(R.drawable.profile_voice_play_animation);
        ((AnimationDrawable) voicePlay.getBackground()).start();
    }

    private void bindAvatarWithClick(SimpleDraweeView avatar, UserInfoModel userInfo) {
        // Reveals the slot, loads the avatar with formatUrl, and makes a tap open that user's
        // profile.
        avatar.setVisibility(View.VISIBLE);
        avatar.setImageURI(ImageUrlUtils.formatUrl(userInfo.avatar_url()));
        setClickListener(avatar, v -> startActivity(ProfileActivity.newInstance(getActivity(), userInfo.uid(), null, null)));
    }
}
