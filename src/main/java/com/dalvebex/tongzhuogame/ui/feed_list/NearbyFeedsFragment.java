/*
 * Shows the nearby feed list together with header rows above it: a strip of super feeds (or a
 * placeholder prompting a post), a row of recommended rooms and a row of recommended tags. Loading
 * runs through the presenter. refreshFeeds asks for nearby feeds and, when logged in, super feeds.
 * The presenter's callbacks build the headers and chain further requests: super-feed headers
 * request recommended rooms, and the room-header callback requests tags. The shared fields
 * headerType and currentPendant link these steps and the lifecycle methods. Feed interactions pass
 * through safeAction, which diverts users who are logged out or have an incomplete profile to the
 * login screen.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.feed.FeedBorderInfo;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed.TagInfo;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.types.IRoomInfo;
import com.dalvebex.model.game_live.types.RoomItem;
import com.dalvebex.model.game_live.types.RoomSummary;
import com.dalvebex.model.user_info.types.FeedBusinessUser;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.ClickUtils;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.helper.NameEffectUtils;
import com.dalvebex.tongzhuogame.helper.TextTruncator;
import com.dalvebex.tongzhuogame.helper.VipUtils;
import com.dalvebex.tongzhuogame.helper.location.DistanceUtils;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishActivity;
import com.dalvebex.tongzhuogame.ui.feed_list.adapter.RecommendRoomsAdapter;
import com.dalvebex.tongzhuogame.ui.feed_list.adapter.RecommendTagAdapter;
import com.dalvebex.tongzhuogame.ui.feed_list.contract.NearbyFeedPresenter;
import com.dalvebex.tongzhuogame.ui.home.CurrentTabChangedEvent;
import com.dalvebex.tongzhuogame.ui.home.LiveRoomManager2;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.home.event.SuperFeedEvent;
import com.dalvebex.tongzhuogame.ui.home.event.TabClickEvent;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.live.screen_live.ScreenLiveActivity;
import com.dalvebex.tongzhuogame.ui.login.LoginActivity;
import com.dalvebex.tongzhuogame.ui.login.event.LoginSuccessEvent;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.utils.widget.PendantView;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.threeten.bp.ZonedDateTime;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Also subscribes to bus events on the main thread to insert a feed, refresh after login, reload
 * super feeds and respond to repeated taps on tab 2.
 */
public class NearbyFeedsFragment extends CircleOfFriendsFragment {

    /**
     * Pendant view of the last super-feed author who has a pendant URL; only this one view is
     * started and stopped with visibility and lifecycle changes.
     */
    private PendantView currentPendant;
    @Inject
    DeepLinkRouter router;

    /**
     * Header slot used for the recommended-tags row. It is 1 by default and becomes 2 once the
     * recommended-rooms header has taken slot 1, so the tags row goes below it.
     */
    private int headerType = 1;

    @Override
    protected void injectDependencies() {
        // The presenter is taken from the same component that injects the router, so it exists
        // before any load call uses it.
        DiscoverComponent discoverComponent = getComponent(DiscoverComponent.class);
        discoverComponent.inject(this);
        presenter = discoverComponent.feedListView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_feeds;
    }

    @Override
    protected void onFirstLoad() {
        super.onFirstLoad();
        // Pull-to-refresh and load-more stay off until the first result arrives; showNearbyFeeds
        // turns them back on.
        mRefreshLayout.setEnableRefresh(false);
        feedAdapter.setEnableLoadMore(false);
        refreshFeeds();
    }

    @Override
    protected int getFeedType() {
        return 0;
    }

    @Override
    protected String getTrackPage() {
        return "square";
    }

    @Override
    public String getFromPage() {
        return "feed_near";
    }

    @Override
    public void onLoadDataSafe() {
        // Each of these overrides runs the base behaviour only through safeAction, so a logged-out
        // user or one with an incomplete profile reaches the login screen instead.
        safeAction(super::onLoadDataSafe);
    }

    @Override
    protected void onItemChangedSafe(int position) {
        safeAction(() -> super.onItemChangedSafe(position));
    }

    @Override
    public void onFeedItemSafe(FeedInfo feed) {
        safeAction(() -> super.onFeedItemSafe(feed));
    }

    @Override
    public void onFeedClickSafe(FeedInfo feed, int position) {
        safeAction(() -> super.onFeedClickSafe(feed, position) );
    }

    @Override
    public void onFeedMoreSafe(FeedInfo feed) {
        safeAction(() -> super.onFeedMoreSafe(feed));
    }

    @Override
    public void onFeedLikeSafe(FeedInfo feed, boolean likeSelf, long feedId) {
        safeAction(() -> super.onFeedLikeSafe(feed, likeSelf, feedId));
    }

    @Override
    public void onFeedCommentSafe(FeedInfo feed) {
        safeAction(() -> super.onFeedCommentSafe(feed));
    }

    @Override
    public void onImagePreviewSafe(View startView, List<String> imageUrlList, int position) {
        safeAction(() -> super.onImagePreviewSafe(startView, imageUrlList, position));
    }

    @Override
    public void onPromotionTailClick(FeedInfo feed) {
        safeAction(() -> {
            // Tracking and deep-link routing both happen only after the login gate has passed.
            AppLike.getTrackManager().track("company_feed_tail_click",
                    TrackParams.feedParams(feed.uniq_id(), "nearby"));
            router.handleDeepLink(getActivity(), feed.promotion_to_url());
        });
    }

    @Override
    void onRetryRequest() {
        presenter.retry();
    }

    @Override
    void refreshFeeds() {
        // The id of the newest feed currently shown is sent as an anchor; with an empty or null
        // list the anchor is null, for example on the very first load.
        String uniqId = (feedAdapter.getData() != null && feedAdapter.getData().size() > 0) ?
                feedAdapter.getData().get(0).uniq_id() : null;
        presenter.loadNearbyFeeds(AppLike.selfUid(), uniqId);
        // Super feeds are only requested for logged-in users; onLoginSuccessEvent calls this again
        // so they load after logging in.
        if(AppLike.isLogin()) presenter.getSuperFeeds(2);
    }

    @Override
    public void showNearbyFeeds(List<FeedInfo> feedInfos, boolean isRefresh, boolean isHasContent) {
        Timber.d("show nearby feeds size:" +feedInfos.size());
        super.showNearbyFeeds(feedInfos, isRefresh, isHasContent);
        // Re-enables the pull-to-refresh that onFirstLoad turned off.
        mRefreshLayout.setEnableRefresh(true);
        if (isRefresh) {
            // On a refresh the list is replaced and load-more is re-armed, then turned off again
            // if the new data does not fill the page.
            mRefreshLayout.finishRefresh(true);
            feedAdapter.setEnableLoadMore(true);
            feedAdapter.replaceData(feedInfos);
            feedAdapter.disableLoadMoreIfNotFullPage();
        } else {
            // On a load-more page the adapter's load state is set first, ending loading when
            // isHasContent is true and completing it otherwise, and the page is then appended.
            if (isHasContent) {
                feedAdapter.loadMoreEnd();
            } else {
                feedAdapter.loadMoreComplete();
            }
            feedAdapter.addData(feedInfos);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pendant animation runs only while the fragment is both resumed and visible; onResume
        // checks the visible hint because a resumed fragment in a pager may still be off screen.
        if (currentPendant != null) {
            currentPendant.stopPendantAnim();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (currentPendant != null && getUserVisibleHint()) {
            currentPendant.startPendantAnim();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCurrentTabEvent(CurrentTabChangedEvent event) {
        // An event carrying a feed puts it at the top of the list and scrolls there so it is seen.
        if (event.getFeed() != null) {
            feedAdapter.addData(0, event.getFeed());
            mFeedsRv.scrollToPosition(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        refreshFeeds();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSuperFeedEvent(SuperFeedEvent event) {
        presenter.getSuperFeeds(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabClick(TabClickEvent event) {
        // On tab 2, a first tap scrolls back to the top. A tap while the first item is already
        // fully visible, and not a fast repeat click, triggers a refresh with load-more turned
        // off.
        if (event.getTabIndex() == 2) {
            if(layoutManager.findFirstCompletelyVisibleItemPosition() != 0){
                mFeedsRv.scrollToPosition(0);
            }else if(!ClickUtils.isFastClick()) {
                feedAdapter.setEnableLoadMore(false);
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    void onSuperFeedsEmpty(List<FeedInfo> feedInfos) {}

    @Override
    public void showSuperFeeds(List<FeedInfo> feedInfos) {
        // Replaces the default header slot with the super-feed strip, then chains the
        // recommended-rooms request.
        feedAdapter.setHeaderView(createSuperFeedView(feedInfos));
        mFeedsRv.scrollToPosition(0);
        presenter.getRecommendRooms();
    }

    @Override
    public void showRecommendHeader() {
        // The placeholder takes the same header slot as the super-feed strip and likewise chains
        // the recommended-rooms request.
        feedAdapter.setHeaderView(createSuperFeedNullView());
        mFeedsRv.scrollToPosition(0);
        presenter.getRecommendRooms();
    }

    /**
     * Builds one inflated item per feed into the header container. Each item has a username length
     * budget that starts at 20 characters and shrinks for every extra element on the row: 4 or 3
     * for the VIP icon, 9 for a picture thumbnail and 3 for the couple block. For example, VIP
     * level 10 with pictures and a couple gives 20 - 4 - 9 - 3 = 4 characters.
     */
    private View createSuperFeedView(List<FeedInfo> feedInfos) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_super_feed, null);
        ViewGroup container = (ViewGroup) header.findViewById(R.id.mContainer);
        // A tap anywhere on the strip outside an item's own click targets opens the feed list
        // screen with argument 1.
        header.setOnClickListener(v -> {
            startActivity(FeedListActivity.getInstanse(getContext(), 1));
            AppLike.getTrackManager().track("square_top_super_feed_entry_click");
        });
        for (FeedInfo feedInfo : feedInfos) {
            View superFortuneView = LayoutInflater.from(getContext()).inflate(R.layout.layout_super_feed_item, null);
            PendantView pendantView = (PendantView) superFortuneView.findViewById(R.id.mPendantView);
            SimpleDraweeView avatar = (SimpleDraweeView) superFortuneView.findViewById(R.id.mAvatar);
            SimpleDraweeView mLiveLable = (SimpleDraweeView) superFortuneView.findViewById(R.id.mLiveLable);
            SimpleDraweeView achievement = (SimpleDraweeView) superFortuneView.findViewById(R.id.mAchievementTv);
            TextView name = (TextView) superFortuneView.findViewById(R.id.mNameTv);
            TextView am = (TextView) superFortuneView.findViewById(R.id.mAdminAccountLable);
            ImageView vip = (ImageView) superFortuneView.findViewById(R.id.mVipIv);
            ImageView gender = (ImageView) superFortuneView.findViewById(R.id.mGenderIv);
            TextView liveLable = (TextView) superFortuneView.findViewById(R.id.mTvLiveLable);
            LinearLayout llLocation = (LinearLayout) superFortuneView.findViewById(R.id.mLlLocation);
            TextView distanceTv = (TextView) superFortuneView.findViewById(R.id.mDistanceTv);
            View dividerView = superFortuneView.findViewById(R.id.mDividerView);
            TextView timeTv = (TextView) superFortuneView.findViewById(R.id.mTimeTv);
            TextView contenTv = (TextView) superFortuneView.findViewById(R.id.mContentTv);
            TextView voiceLable = (TextView) superFortuneView.findViewById(R.id.mTvVoiceLable);
            SimpleDraweeView images = (SimpleDraweeView) superFortuneView.findViewById(R.id.mImages);
            TextView imagesCountTv = (TextView) superFortuneView.findViewById(R.id.mImageCountTv);
            View viewBg = superFortuneView.findViewById(R.id.mViewBg);
            View viewBorder = superFortuneView.findViewById(R.id.mViewBorder);
            SimpleDraweeView ivTop = (SimpleDraweeView) superFortuneView.findViewById(R.id.mIvTop);
            PendantView pendantAvatar2 = (PendantView) superFortuneView.findViewById(R.id.mPendantAvatar2);
            SimpleDraweeView ivAvatar2 = (SimpleDraweeView) superFortuneView.findViewById(R.id.mIvAvatar2);
            SimpleDraweeView collaborationImage = (SimpleDraweeView) superFortuneView.findViewById(R.id.mCollaborationImage);
            ShimmerFrameLayout mShimmer = (ShimmerFrameLayout) superFortuneView.findViewById(R.id.mShimmer);
            SimpleDraweeView cpHomeIcon = (SimpleDraweeView) superFortuneView.findViewById(R.id.mCpHomeIcon);
            final FeedBusinessUser feedBusinessUser = feedInfo.feed_user();

            int nameLength = 20;

            // Authors with a positive live room id get a pink 2dp circular avatar border and an
            // animated live label. Their pendant tap opens the live room, and their location row
            // is hidden.
            if (feedBusinessUser.room_live_id() > 0) {
                RoundingParams circleBorderParam = RoundingParams.asCircle();
                circleBorderParam.setBorderWidth((float) DensityUtils.dp2px(2));
                circleBorderParam.setBorderColor(0xffff1a6e);
                avatar.setHierarchy(new GenericDraweeHierarchyBuilder(getResources()).setRoundingParams(circleBorderParam).build());

                Uri uriLive = new Uri.Builder()
                        .scheme("res")
                        .path(String.valueOf(R.drawable.ic_live_lable))
                        .build();
                DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uriLive).setAutoPlayAnimations(true).build();
                mLiveLable.setController(controller);

                pendantView.setOnClickListener(v -> {
                    // While the user holds a voice-chat seat, entering another room is refused
                    // with a toast; the tap is tracked either way.
                    if (VoiceChatFragment.getVoiceSeat() != null) {
                        ToastUtils.show(R.string.live_voice_room_tips);
                    } else {
                        startActivity(LiveViewerActivity.newInstance(getContext(), feedBusinessUser.room_live_id(), "feed_square"));
                    }
                    AppLike.getTrackManager().track("avatar_live", TrackParams.of(feedBusinessUser.room_live_id(), "square_super_feed_entry", feedBusinessUser.uid()));
                });

                liveLable.setVisibility(View.VISIBLE);
                llLocation.setVisibility(View.GONE);
            } else {
                // The small pendant image is preferred and the full-size one is the fallback.
                if (!TextUtils.isEmpty(feedBusinessUser.pendant_decoration_small_url()))
                    pendantView.setPendantURI(feedBusinessUser.pendant_decoration_small_url());
                else
                    pendantView.setPendantURI(feedBusinessUser.pendant_decoration_url());

                // Later items overwrite this, so the last non-live author with any pendant URL
                // owns the animation; live authors never become currentPendant.
                if (!TextUtils.isEmpty(feedBusinessUser.pendant_decoration_url())
                        || !TextUtils.isEmpty(feedBusinessUser.pendant_decoration_small_url())) {
                    currentPendant = pendantView;
                }
                pendantView.setOnClickListener(v -> startActivity(
                        ProfileActivity.getInstanse(getContext(), feedBusinessUser.uid(), getFromPage())
                ));
            }

            // Avatar thumbnail is requested at 35dp.
            avatar.setImageURI(ImageUrlUtils.thumbnail(feedBusinessUser.avatar_url(), DensityUtils.dp2px(35)));

            // Only the visible state is set; each item view is newly inflated, so nothing carries
            // over from earlier items.
            if (feedBusinessUser.is_official()) {
                am.setVisibility(View.VISIBLE);
            }
            // Gender 1 shows the male icon; any other value shows the female icon.
            gender.setImageResource(feedBusinessUser.gender() == 1 ? R.drawable.ic_group_male : R.drawable.ic_group_female);
            // Name styling precedence: gold effect first, then a custom effect, then the plain VIP
            // colour for any VIP level above 0.
            if (feedBusinessUser.username_gold()) {
                NameEffectUtils.apply(name, VipUtils.goldNameEffect());
            } else if (feedBusinessUser.username_effect() != null) {
                NameEffectUtils.apply(name, feedBusinessUser.username_effect());
            } else if (feedBusinessUser.vip_level() > 0) {
                name.setTextColor(VipUtils.vipNameColor());
            }

            VipUtils.applyCoolName(mShimmer, feedBusinessUser.username_cool());

            if (feedBusinessUser.vip_level() > 0) {
                vip.setVisibility(View.VISIBLE);
                vip.setImageResource(VipUtils.vipLevelIcon(feedBusinessUser.vip_level()));
                // Levels 9 and above use a 48dp icon and leave 16 characters for the name; lower
                // levels use 34dp and leave 17.
                if (feedBusinessUser.vip_level() >= 9) {
                    vip.getLayoutParams().width = DensityUtils.dp2px(48);
                    nameLength = 20 - 4;
                } else {
                    vip.getLayoutParams().width = DensityUtils.dp2px(34);
                    nameLength = 20 - 3;
                }
            } else {
                vip.setVisibility(View.GONE);
            }

            // Distance and its divider show only for another user's feed, with the location
            // setting switched on and the viewer's own location known; every other case hides
            // both.
            if (feedBusinessUser.latest_location() != null) {
                if (!AppLike.isMyself(feedBusinessUser.uid())
                        && PreferenceUtils.getBoolean("SETTING_LOCATION", false)
                        && AppLike.selfInfo().latest_location() != null) {
                    distanceTv.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);
                    distanceTv.setText(DistanceUtils.formatDistance(AppLike.selfInfo().latest_location().lon(),
                            AppLike.selfInfo().latest_location().lat(), feedBusinessUser.latest_location().lon(),
                            feedBusinessUser.latest_location().lat()));
                } else {
                    distanceTv.setVisibility(View.GONE);
                    dividerView.setVisibility(View.GONE);
                }
            } else {
                distanceTv.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }

            // Post time is formatted relative to the current moment.
            timeTv.setText(BirthdayUtils.formatTime(ZonedDateTime.now(), feedInfo.created_at()));
            // Text is hidden only when content, content_v2 and the tag list are all empty;
            // content_v2 takes part in this check alone and is never displayed.
            if (TextUtils.isEmpty(feedInfo.content()) &&
                    TextUtils.isEmpty(feedInfo.content_v2()) &&
                    (feedInfo.feed_tags() == null || feedInfo.feed_tags().isEmpty())) {
                contenTv.setVisibility(View.GONE);
            } else {
                contenTv.setVisibility(View.VISIBLE);
                List<TagInfo> tags = feedInfo.feed_tags();
                if(tags != null){
                    // Each tag is appended after the content through the feed_tag_format string,
                    // in list order.
                    StringBuilder content = new StringBuilder(feedInfo.content());
                    for (int i = 0; i < tags.size(); i++) {
                        content.append(getString(R.string.feed_tag_format, tags.get(i).tag()));
                    }
                    contenTv.setText(content);
                }else {
                    contenTv.setText(feedInfo.content());
                }
            }

            voiceLable.setVisibility(TextUtils.isEmpty(feedInfo.super_voice_url()) ? View.GONE : View.VISIBLE);

            // With pictures, the first one is shown as an 85dp thumbnail together with the total
            // count, and the name budget drops by 9.
            if(feedInfo.pic_urls().size() > 0){
                nameLength -= 9;
                images.setVisibility(View.VISIBLE);
                imagesCountTv.setVisibility(View.VISIBLE);
                images.setImageURI(ImageUrlUtils.thumbnail(feedInfo.pic_urls().get(0), DensityUtils.dp2px(85)));
                imagesCountTv.setText(getString(R.string.super_feed_images_format,
                        feedInfo.pic_urls().size()));
            }else {
                images.setVisibility(View.GONE);
                imagesCountTv.setVisibility(View.GONE);
            }

            // A frame border paints a filled 10dp-rounded background, a 3dp stroke in the border
            // colour and a top icon; without one these views keep their layout state.
            if(feedInfo.feed_frame_border() != null){
                FeedBorderInfo info = feedInfo.feed_frame_border();
                GradientDrawable bgShap = new GradientDrawable();
                bgShap.setColor(Color.parseColor(info.background_color()));
                bgShap.setCornerRadius(DensityUtils.dp2px(10));
                ViewCompat.setBackground(viewBg, bgShap);

                GradientDrawable borderShap = new GradientDrawable();
                borderShap.setStroke(DensityUtils.dp2px(3), Color.parseColor(info.color()));
                borderShap.setCornerRadius(DensityUtils.dp2px(10));
                ViewCompat.setBackground(viewBorder, borderShap);

                ivTop.setImageURI(Uri.parse(info.icon()));
                viewBg.setVisibility(View.VISIBLE);
                viewBorder.setVisibility(View.VISIBLE);
                ivTop.setVisibility(View.VISIBLE);
            }

            // The couple block needs both a partner user and ring info. It shows the partner's
            // avatar and pendant, and the ring opens the couple relationship page for the feed's
            // uid.
            if (feedInfo.cp_user() != null && feedInfo.ring_info() != null) {
                nameLength -= 3;
                pendantAvatar2.setVisibility(View.VISIBLE);
                collaborationImage.setVisibility(View.VISIBLE);

                pendantAvatar2.setPendantURI(feedInfo.cp_user().pendant_decoration_url());
                ivAvatar2.setImageURI(ImageUrlUtils.thumbnail(feedInfo.cp_user().avatar_url()));
                ivAvatar2.setOnClickListener(v -> startActivity(
                        ProfileActivity.getInstanse(getContext(), feedInfo.cp_user().uid(),
                                "feed", null, null, false, "feed")
                ));

                collaborationImage.setImageURI(Uri.parse(feedInfo.ring_info().webp_url()));
                collaborationImage.setOnClickListener(v -> v.getContext().startActivity(
                        DynamicActActivity.newOtherCpIntent(getContext(),
                                WebUrls.cpRelationShowUrl(), feedInfo.uid())));

                // The home level icon appears only when a decoration with a non-empty icon URL
                // exists, and it opens the same relationship page as the ring.
                if(feedInfo.cp_home_decoration() != null &&
                        !TextUtils.isEmpty(feedInfo.cp_home_decoration().level_icon_url())){
                    String url = feedInfo.cp_home_decoration().level_icon_url();
                    cpHomeIcon.setImageURI(url);
                    cpHomeIcon.setVisibility(View.VISIBLE);
                    cpHomeIcon.setOnClickListener(v -> v.getContext().startActivity(
                            DynamicActActivity.newOtherCpIntent(getContext(),
                                    WebUrls.cpRelationShowUrl(), feedInfo.uid())));
                }
            }

            // Truncation runs last so every budget deduction above has been applied.
            name.setText(TextTruncator.truncate(feedBusinessUser.username(), nameLength));
            container.addView(superFortuneView);
        }

        return header;
    }

    /**
     * Placeholder header whose tap opens the publish screen; it sends the same tracking event as
     * the super-feed strip.
     */
    private View createSuperFeedNullView() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_super_feed_null, null);
        TextView text = (TextView) header.findViewById(R.id.mContent);
        text.setText(R.string.super_feed_hint);
        header.setOnClickListener(v -> {
            startActivity(FeedPublishActivity.getIntent(getContext()));
            AppLike.getTrackManager().track("square_top_super_feed_entry_click");
        });
        return header;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes hidden after its first load, pending presenter work is
        // cancelled; the pendant animation follows visibility in both directions.
        if (presenter != null && isLoaded && !isVisibleToUser) {
            ((NearbyFeedPresenter) presenter).onCancel();
        }
        if (currentPendant != null) {
            if (isVisibleToUser) {
                currentPendant.startPendantAnim();
            } else {
                currentPendant.stopPendantAnim();
            }
        }
    }

    @Override
    public void showRecommendTags(List<TagInfo> list) {
        // A null or empty tag list adds no header. Otherwise the row goes into the slot chosen by
        // showRoomFeedHeader.
        if (list != null && list.size() > 0) {
            feedAdapter.setHeaderView(createRecommendTagsView(list), headerType);
        }
    }
    
    private View createRecommendTagsView(List<TagInfo> tags) {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.layout_recommend_tags, null);
        RecyclerView recyclerView = (RecyclerView) header.findViewById(R.id.mRvTags);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        RecommendTagAdapter recommendTagAdapter = new RecommendTagAdapter(tags);
        // The clicked tag is read back from the adapter's data by position, and its id opens the
        // feed list for that topic.
        recommendTagAdapter.setOnItemClickListener((adapter, view, position) -> {
            TagInfo tag = (TagInfo) recommendTagAdapter.getData().get(position);
            startActivity(FeedListActivity.getInstanse(getContext(), tag.id()));
            AppLike.getTrackManager().track("topic_recommend_click",
                    TrackParams.of(tag.tag()));
        });
        recommendTagAdapter.bindToRecyclerView(recyclerView);
        return header;
    }


    /**
     * Checks run in order. A logged-out user is sent to login with false; a logged-in user whose
     * profile needs completing is sent there with true. Only after both checks pass does the
     * action run, and a null action then does nothing.
     */
    public void safeAction(rx.functions.Action0 next) {
        if (!AppLike.isLogin()) {
            startActivity(LoginActivity.newIntent(getContext(), false));
            return;
        }
        if (AppLike.checkNeedPerfectInfo(AppLike.selfInfo())) {
            startActivity(LoginActivity.newIntent(getContext(), true));
            return;
        }
        if (next != null) {
            next.call();
        }
    }

    @Override
    public void showRoomFeedHeader(int tag, FeedInfo feedInfo) {
        // A room feed occupies header slot 1 and pushes the tags row to slot 2. The tags request
        // is made only after headerType is set, so showRecommendTags sees the final slot.
        if (feedInfo != null) {
            feedAdapter.setHeaderView(createRecommendRoomsView(feedInfo), 1);
            headerType = 2;
        } else {
            headerType = 1;
        }
        presenter.getRecommendTags();
    }

    private View createRecommendRoomsView(FeedInfo feedInfo) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_recommend_room_feed, null);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView rvRecommendRooms = (RecyclerView) view.findViewById(R.id.mRecommendRooms);
        rvRecommendRooms.setLayoutManager(manager);
        RecommendRoomsAdapter recommendRoomsAdapter = new RecommendRoomsAdapter();
        rvRecommendRooms.setAdapter(recommendRoomsAdapter);
        // Rooms come from the feed's room_item data list.
        recommendRoomsAdapter.replaceData(feedInfo.room_item().data());
        recommendRoomsAdapter.setOnItemClickListener((adapter, view1, position) -> {
            List<RoomItem> data = recommendRoomsAdapter.getData();
            RoomItem roomItem = data.get(position);
            IRoomInfo roomInfo = roomItem;
            // The summary list covers every listed room with a positive id, not only the clicked
            // one. For example, ids [5, 0, 7] with position 0 clicked enter room 5 with summaries
            // for 5 and 7.
            ArrayList<RoomSummary> summaries = new ArrayList<>(data.size());
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).id() > 0) {
                    summaries.add(RoomSummary.createFromRoomInfo(RoomInfo.createFrom(data.get(i))));
                }
            }
            enterRoomFromRecommend(roomInfo.id(), summaries);
            AppLike.getTrackManager().track("square_feed_mid_room_click",
                    TrackParams.roomParams(roomInfo.id(), position, roomInfo.uid()));
        });
        return view;
    }

    @Override
    public void enterRoomFromRecommend(long mRoomId, ArrayList<RoomSummary> summaries) {
        // Entering is refused while holding a voice seat. Otherwise any different current room is
        // left first, while re-entering the current room keeps it, and the presenter then resolves
        // the room.
        if (VoiceChatFragment.getVoiceSeat() != null) {
            ToastUtils.show(R.string.live_voice_room_tips);
        } else {
            if(mRoomId != LiveRoomManager2.getInstance().getRoomId()){
                LiveRoomManager2.getInstance().leaveRoom();
            }
            ((NearbyFeedPresenter) presenter).enterRoom(String.valueOf(mRoomId), summaries);
        }
    }

    @Override
    public void openRoomInfo(RoomInfo roomInfo, ArrayList<RoomSummary> summaryList) {
        // Only status 1 opens a room. The owner gets the broadcaster screen and is marked as
        // liver; anyone else gets the viewer with the summary list for browsing. Any other status
        // shows the room-closed toast.
        if (1 == roomInfo.status()) {
            if (AppLike.isMyself(roomInfo.uid())) {
                AppLike.setLiver(true, roomInfo.id());
                Intent intent = new Intent(getContext(), ScreenLiveActivity.class);
                intent.putExtra("roomInfo", roomInfo);
                startActivity(intent);
            } else {
                startActivity(LiveViewerActivity.getInstanse(getContext(), roomInfo,
                        "recommend", summaryList));
            }
        } else {
            ToastUtils.show(R.string.live_room_close);
        }
    }
}
