/*
 * Binds a list of feed posts. Each item becomes either a full feed card or, when it carries
 * room_item, a row of recommended rooms shown as a nested horizontal list. convert picks the
 * binder by view type. bindFeedItem resets and refills every part of a reused card (frame, avatar
 * and live state, name styling by post type, voice players, text, pictures, tags,
 * star/comment/gift row, cp pair) and routes taps to the OnFeedActionListener, with taps on ad
 * posts redirected to onAdClick by performClickAction. Play-icon animation goes through the static
 * FeedVh.playingId, so only the card whose uniq_id matches keeps cycling. Each bind also counts an
 * exposure per uniq_id and keeps each recommend row's adapter, which the host drains through
 * takeExposeInfos and collectRecommendExposes.
 */
package com.dalvebex.tongzhuogame.ui.feed_list.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.dalvebex.common.utils.image.ImageUrlUtils;
import com.dalvebex.common.utils.prefs.PreferenceUtils;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.common.utils.date.BirthdayUtils;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.ui.ToastUtils;
import com.dalvebex.model.achievement.types.AchievementInfo;
import com.dalvebex.model.feed.FeedBorderInfo;
import com.dalvebex.model.feed.FeedFrame;
import com.dalvebex.model.feed.FeedInfo;
import com.dalvebex.model.feed.TagInfo;
import com.dalvebex.model.game_live.RoomInfo;
import com.dalvebex.model.game_live.types.RoomItem;
import com.dalvebex.model.game_live.types.RoomSummary;
import com.dalvebex.model.statistic.FeedExposeInfo;
import com.dalvebex.model.statistic.LiveExposeInfo;
import com.dalvebex.model.user_info.types.FeedBusinessUser;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.ConstellationUtils;
import com.dalvebex.tongzhuogame.helper.NameEffectUtils;
import com.dalvebex.tongzhuogame.helper.ResourceUriBuilder;
import com.dalvebex.tongzhuogame.helper.VipUtils;
import com.dalvebex.tongzhuogame.helper.location.DistanceUtils;
import com.dalvebex.tongzhuogame.track.TrackParams;
import com.dalvebex.tongzhuogame.ui.dynamic.DynamicActActivity;
import com.dalvebex.tongzhuogame.ui.feed.FeedPublishActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.LiveViewerActivity;
import com.dalvebex.tongzhuogame.ui.live.live_viewer.VoiceChatFragment;
import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;
import com.dalvebex.tongzhuogame.utils.widget.PendantView;
import com.dalvebex.tongzhuogame.utils.widget.WebUrls;
import com.dalvebex.tongzhuogame.utils.widget.circleoffriends.CollapsibleTextView;
import com.dalvebex.tongzhuogame.utils.widget.circleoffriends.NineGridLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.ZonedDateTime;

import rx.android.schedulers.AndroidSchedulers;

public class CircleOfFriendsAdapter extends BaseQuickAdapter<FeedInfo, BaseViewHolder> {

    /**
     * Cap on the seconds that widen the super-feed voice bubble in bindFeedItem: width = icon
     * width + (min(second, 27) - 2) × per-second width. A 10 s clip adds 8 steps, and any clip of
     * 27 s or longer adds 25.
     */
    public static final int MAX_VOICE_SECOND = 27;

    /**
     * Exposure records keyed by feed uniq_id, one entry per distinct feed bound since the last
     * takeExposeInfos. A concurrent map, so reads and writes from different threads are tolerated.
     */
    private Map<String, FeedExposeInfo> exposeInfos = new ConcurrentHashMap<>();

    /**
     * Host callbacks for the taps the cards handle. The adapter itself only updates its own views,
     * such as hiding the follow button or moving the star count, and leaves the rest to these.
     */
    public interface OnFeedActionListener {

        void onPendantClick(FeedInfo info);

        void onImageClick(View sharedImageView, List<String> picUrls, int clickedIndex);

        void onCommentClick(FeedInfo info, int adapterPosition);

        void onGiftClick(FeedInfo info, int adapterPosition);

        /**
         * isStarred is read from the star icon when the callback runs, and feedUid is info.uid().
         */
        void onStarClick(FeedInfo info, boolean isStarred, long feedUid);

        void onTagClick(TagInfo tagInfo);

        /**
         * Sent for the song-card voice together with the card's song id. The adapter starts the
         * icon animation itself right after.
         */
        void onVoicePlay(String url, long songId);

        void onVoiceStop();

        void onFollowClick(FeedInfo info);

        void onMoreClick(FeedInfo feedInfo);

        /**
         * summaries holds every room of the tapped recommend row in row order, so the index of
         * roomId within it matches the tapped position.
         */
        void onRoomClick(long roomId, ArrayList<RoomSummary> summaries);

        /**
         * performClickAction sends every routed tap on an "ad" post here, in place of the pendant,
         * star, comment, gift or promotion callback.
         */
        void onAdClick(FeedInfo feedInfo);

        void onPromotionClick(FeedInfo feedInfo);

        void onSuperFeedClick();

        void onSuperVoicePlay(String voiceUrl);
    }

    /**
     * View types chosen by the constructor's delegate: a FeedInfo with a non-null room_item()
     * becomes a recommend-room row, and any other becomes a feed card.
     */
    private static final int TYPE_FEED = 1;
    private static final int TYPE_RECOMMEND_ROOM = 2;

    /**
     * The feed this adapter shows. In bindFeedItem it selects the pendant set, tracking source,
     * follow button, distance text, super label, super border and picture padding.
     */
    public static final int MODE_FEED_SQUARE = 0;
    public static final int MODE_FOLLOWING = 1;
    public static final int MODE_SUPER_FEED = 2;
    public static final int MODE_ACTIVITY = 3;

    /**
     * Static, so shared by every adapter of the same mode. A constructor empties its own mode's
     * set, and bindFeedItem adds pendants that have a full decoration url and removes those
     * without, except for live users. Super-feed and activity adapters never touch either set.
     */
    private static HashSet<PendantView> squarePendantViews = new HashSet<>();
    private static HashSet<PendantView> followingPendantViews = new HashSet<>();
    /**
     * Host callbacks; null until setListener is called.
     */
    private OnFeedActionListener listener;

    private int feedMode;
    /**
     * The index last passed to getItem, copied into each exposure record made in bindFeedItem.
     */
    private int position;
    /**
     * Adapters of the most recently bound recommend rows, capped at 10 with the oldest dropped
     * first; read by collectRecommendExposes.
     */
    private List<RecommendRoomsAdapter> recommendRoomAdapters = new ArrayList<>();

    /**
     * Clearing the static pendant set here means a new square or following adapter forgets
     * pendants tracked by any earlier adapter of the same mode.
     */
    public CircleOfFriendsAdapter(int feedMode, @Nullable List<FeedInfo> data) {
        super(data);
        setMultiTypeDelegate(new MultiTypeDelegate<FeedInfo>() {
            @Override
            protected int getItemType(FeedInfo info) {
                if (info.room_item() == null) {
                    return TYPE_FEED;
                } else {
                    return TYPE_RECOMMEND_ROOM;
                }
            }
        });
        // Each type maps to its own row layout, which must contain the ids its view-binding class
        // looks up.
        getMultiTypeDelegate()
                .registerItemType(TYPE_FEED, R.layout.item_circle_of_friends)
                .registerItemType(TYPE_RECOMMEND_ROOM, R.layout.item_recommend_room_feed);
        this.feedMode = feedMode;
        if (feedMode == MODE_FEED_SQUARE) {
            squarePendantViews.clear();
        }
        if (feedMode == MODE_FOLLOWING) {
            followingPendantViews.clear();
        }
    }

    /**
     * The holder's view type, fixed by getItemType from room_item(), decides which binder fills
     * it.
     */
    @Override
    protected void convert(BaseViewHolder holder, FeedInfo info) {
        if (holder.getItemViewType() == TYPE_FEED) {
            bindFeedItem(holder, info);
        } else {
            bindRecommendRoom(holder, info);
        }
    }

    /**
     * Builds a fresh wrapper, horizontal LayoutManager and RecommendRoomsAdapter on every bind,
     * replacing whatever a reused row showed before.
     */
    private void bindRecommendRoom(BaseViewHolder holder, FeedInfo info) {
        holder.itemView.getContext();
        final RecommendRoomVh recommendRoomVh = new RecommendRoomVh(holder);
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recommendRoomVh.mRecommendRooms.setLayoutManager(layoutManager);
        RecommendRoomsAdapter recommendRoomsAdapter = new RecommendRoomsAdapter();
        recommendRoomVh.mRecommendRooms.setAdapter(recommendRoomsAdapter);
        recommendRoomsAdapter.replaceData(info.room_item().data());
        // position is the index in the nested list. The handler rebuilds a RoomSummary for every
        // room so the host receives the whole row, then tracks the click with the room id, that
        // index and the owner uid.
        recommendRoomsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener != null) {
                List<RoomItem> list = recommendRoomsAdapter.getData();
                RoomItem item = list.get(position);
                ArrayList<RoomSummary> summaries = new ArrayList<>(list.size());
                for (int i = 0; i < list.size(); i++) {
                    summaries.add(RoomSummary.createFromRoomInfo(RoomInfo.createFrom(list.get(i))));
                }
                listener.onRoomClick(item.id(), summaries);
                AppLike.getTrackManager().track("square_feed_mid_room_click",
                        TrackParams.roomParams(item.id(), position, item.uid()));
            }
        });
        // Each bind appends, so a row bound twice is held twice. Once the list passes 10 the
        // oldest entry goes; for example, the 11th bind evicts the first.
        recommendRoomAdapters.add(recommendRoomsAdapter);
        if (recommendRoomAdapters.size() > 10) {
            recommendRoomAdapters.remove(0);
        }
    }

    /**
     * Only the header layout's children are removed, and the layout itself stays. With no header
     * there is nothing to change, so the early return skips a full refresh.
     */
    @Override
    public void removeAllHeaderView() {
        if (getHeaderLayoutCount() == 0) {
            return;
        }
        getHeaderLayout().removeAllViews();
        notifyDataSetChanged();
    }

    /**
     * Side effect: each call overwrites position, so the exposure record made in bindFeedItem
     * carries the index of the latest getItem call.
     */
    @Nullable
    @Override
    public FeedInfo getItem(int position) {
        this.position = position;
        return super.getItem(position);
    }

    /**
     * Super-feed and activity adapters have no pendant set, so this method and
     * startPendantAnimations do nothing for them.
     */
    public void stopPendantAnimations() {
        HashSet<PendantView> pendantViews = null;
        if (feedMode == MODE_FEED_SQUARE) {
            pendantViews = squarePendantViews;
        } else if (feedMode == MODE_FOLLOWING) {
            pendantViews = followingPendantViews;
        }
        if (pendantViews != null) {
            for (PendantView pendantView : pendantViews) {
                pendantView.stopPendantAnim();
            }
        }
    }

    /**
     * Only clears FeedVh.playingId. Any running play-icon loop notices on its next 200 ms tick and
     * returns to its resting frame.
     */
    public void clearVoiceState() {
        resetPlayingVoice();
    }

    public void startPendantAnimations() {
        HashSet<PendantView> pendantViews = null;
        if (feedMode == MODE_FEED_SQUARE) {
            pendantViews = squarePendantViews;
        } else if (feedMode == MODE_FOLLOWING) {
            pendantViews = followingPendantViews;
        }
        if (pendantViews != null) {
            for (PendantView pendantView : pendantViews) {
                pendantView.startPendantAnim();
            }
        }
    }

    /**
     * Every view is set or reset on each call because holders are reused: a card that once showed
     * a frame, live ring, ad block or border must not carry it into the next feed.
     */
    private void bindFeedItem(BaseViewHolder holder, FeedInfo info) {
        // Wraps this holder for one bind. Its drawable is the super-voice play icon when
        // super_voice_url is non-empty, otherwise the song-card play icon, and its constructor
        // stops the loop of the wrapper built for this row before.
        final FeedVh vh = new FeedVh(holder, !TextUtils.isEmpty(info.super_voice_url()));

        final FeedFrame feedFrame = info.feed_frame();
        // With a feed frame, the banner, animated icon and bottom band are shown and the header
        // texts turn white. Without one, all three are cleared and the default colors restored.
        if (feedFrame != null) {
            vh.mBgTop.setImageURI(Uri.parse(info.feed_frame().banner()));
            AbstractDraweeController ctrl = Fresco.newDraweeControllerBuilder().setUri(info.feed_frame().icon())
                    .setOldController(vh.mBgImage.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            vh.mBgImage.setController(ctrl);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // ends the bind here.
            int color = Color.parseColor(info.feed_frame().color());
            vh.mBgBottom.setBackgroundColor(color);
            //更改字体颜色
            vh.mNameTv.setTextColor(Color.WHITE);
            vh.mTvLiveLable.setTextColor(Color.WHITE);
            vh.mDistanceTv.setTextColor(Color.WHITE);
            vh.mDividerView.setBackgroundColor(Color.WHITE);
            vh.mTimeTv.setTextColor(Color.WHITE);
        } else {
            vh.mBgTop.setImageURI("");
            vh.mBgImage.setImageURI("");
            vh.mBgBottom.setBackgroundColor(Color.TRANSPARENT);
            vh.mNameTv.setTextColor(0xFF3D3947);
            vh.mTvLiveLable.setTextColor(0xFFFF1A6E);
            vh.mDistanceTv.setTextColor(0xFFBEBDC1);
            vh.mDividerView.setBackgroundColor(0xffe9e9ea);
            vh.mTimeTv.setTextColor(0xFFBEBDC1);
        }
        NameEffectUtils.reset(vh.mNameTv);
        vh.mTvRecommendLable.setVisibility(info.recommend_first() ? View.VISIBLE : View.GONE);
        vh.mTvRecommendLable.setOnClickListener(v -> {
        });
        // In super-feed mode the label stays hidden even for super posts; elsewhere a tap on it
        // calls onSuperFeedClick.
        if (info.is_super() && feedMode != MODE_SUPER_FEED) {
            vh.mSuperFeedLable.setVisibility(View.VISIBLE);
            vh.mSuperFeedLable.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onSuperFeedClick();
                }
            });
        } else {
            vh.mSuperFeedLable.setVisibility(View.GONE);
        }
        FeedBusinessUser feedUser = info.feed_user();
        //reset
        vh.mPendantView.setPendantURI("");
        // Reuses the avatar's existing hierarchy when it has one. The plain circle set here is
        // what a non-live card keeps, while the live branch replaces it with a bordered circle.
        GenericDraweeHierarchy avatarHier = vh.mAvatar.getHierarchy() != null
                ? vh.mAvatar.getHierarchy()
                : new GenericDraweeHierarchyBuilder(vh.getContext().getResources()).build();
        avatarHier.setRoundingParams(RoundingParams.asCircle());
        vh.mAvatar.setHierarchy(avatarHier);
        vh.mLiveLable.setImageURI("");
        vh.mTvLiveLable.setVisibility(View.GONE);
        vh.mLlLocation.setVisibility(View.VISIBLE);
        vh.mAdView.setVisibility(View.GONE);

        // A live user (room_live_id above 0) gets a 2 dp pink ring, an animated live label from a
        // bundled drawable, and the live text in place of the location row. A pendant tap then
        // opens the live room. The pendant url stays cleared and the pendant sets are not updated
        // in this branch.
        if (feedUser.room_live_id() > 0) {
            RoundingParams roundingParams = RoundingParams.asCircle();
            roundingParams.setBorderWidth((float) DensityUtils.dp2px(2));
            roundingParams.setBorderColor(0xFFFF1A6E);
            avatarHier.setRoundingParams(roundingParams);
            vh.mAvatar.setHierarchy(avatarHier);

            Uri liveLabelUri = new Uri.Builder().scheme("res")
                    .path(String.valueOf(R.drawable.ic_live_lable)).build();
            AbstractDraweeController ctrl = Fresco.newDraweeControllerBuilder().setUri(liveLabelUri).setAutoPlayAnimations(true).build();
            vh.mLiveLable.setController(ctrl);

            // The source passed to the viewer includes "feed_following", while the tracking call
            // uses getTrackSource(), which gives "" in following and activity modes. While
            // VoiceChatFragment reports a voice seat, a toast is shown instead of opening the
            // viewer, but the tap is still tracked.
            vh.mPendantView.setOnClickListener(v -> {
                String trackSource = "feed_square";
                if (feedMode == MODE_SUPER_FEED) {
                    trackSource = "super_feed";
                } else if (feedMode == MODE_FOLLOWING) {
                    trackSource = "feed_following";
                }
                if (VoiceChatFragment.getVoiceSeat() != null) {
                    ToastUtils.show(R.string.live_voice_room_tips);
                } else {
                    vh.getContext().startActivity(
                            LiveViewerActivity.newInstance(vh.getContext(), feedUser.room_live_id(), trackSource));
                }
                AppLike.getTrackManager().track("avatar_live", TrackParams.of(
                        Long.valueOf(feedUser.room_live_id()), getTrackSource(), Long.valueOf(feedUser.uid())));
            });

            vh.mTvLiveLable.setVisibility(View.VISIBLE);
            vh.mLlLocation.setVisibility(View.GONE);
        } else {
            // Prefers the small pendant image; when it is empty the full one is used, which may
            // also be empty.
            if (!TextUtils.isEmpty(feedUser.pendant_decoration_small_url())) {
                vh.mPendantView.setPendantURI(feedUser.pendant_decoration_small_url());
            } else {
                vh.mPendantView.setPendantURI(feedUser.pendant_decoration_url());
            }

            // Set membership follows the full pendant url only: with an empty full url the view
            // leaves its mode's set even if a small image was applied above.
            if (!TextUtils.isEmpty(feedUser.pendant_decoration_url())) {
                if (feedMode == MODE_FOLLOWING) {
                    followingPendantViews.add(vh.mPendantView);
                } else if (feedMode == MODE_FEED_SQUARE) {
                    squarePendantViews.add(vh.mPendantView);
                }
            } else {
                if (feedMode == MODE_FOLLOWING) {
                    followingPendantViews.remove(vh.mPendantView);
                } else if (feedMode == MODE_FEED_SQUARE) {
                    squarePendantViews.remove(vh.mPendantView);
                }
            }
            vh.mPendantView.setOnClickListener(v -> {
                if (listener != null) {
                    performClickAction(info, () -> listener.onPendantClick(info));
                }
            });
        }

        // The avatar is requested as a thumbnail sized for 35 dp.
        vh.mAvatar.setImageURI(ImageUrlUtils.thumbnail(feedUser.avatar_url(), DensityUtils.dp2px(35)));

        List<AchievementInfo> achievements = info.feed_user().achievements();
        vh.mAchievementTv.setVisibility(View.GONE);
        if (achievements != null && !achievements.isEmpty()) {
            // Each achievement marked using overwrites the previous one, so the last such entry in
            // the list is the one shown. Width = 14 dp / icon_scale, truncated to int; at 3×
            // density, 42 px / 0.5 gives 84 px.
            for (AchievementInfo achievement : achievements) {
                if (achievement.using()) {
                    int width = (int) (DensityUtils.dp2px(14) / achievement.icon_scale());
                    vh.mAchievementTv.getLayoutParams().width = width;
                    vh.mAchievementTv.setImageURI(Uri.parse(achievement.icon_url()));
                    vh.mAchievementTv.setVisibility(View.VISIBLE);
                }
            }
        }

        // Three layouts by post type. "official" shows the admin label, and the ad block only when
        // there is a promotion url. "ad" shows the ad label and ad block and hides the time row
        // and the star/comment row. Any other type shows gender, name effects and the VIP badge,
        // plus the follow button in following mode, and "post" also gets the ad block.
        vh.mNameTv.setText(feedUser.username());
        if (TextUtils.equals(info.type(), "official")) {
            vh.mNameTv.setTextColor(0xFF3D3947);
            vh.mAdminAccountLable.setVisibility(View.VISIBLE);
            vh.mAdLable.setVisibility(View.GONE);
            vh.mGenderIv.setVisibility(View.GONE);
            vh.mVipIv.setVisibility(View.GONE);
            vh.mFollowTv.setVisibility(View.GONE);
            vh.mTimeLl.setVisibility(View.VISIBLE);
            vh.mDistanceTv.setVisibility(View.GONE);
            vh.mDividerView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(info.promotion_to_url())) {
                bindAdView(vh, info);
            }
            vh.mStarAndCommentLl.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(info.type(), "ad")) {
            vh.mNameTv.setTextColor(0xFF3D3947);
            vh.mAdminAccountLable.setVisibility(View.GONE);
            vh.mAdLable.setVisibility(View.VISIBLE);
            vh.mGenderIv.setVisibility(View.GONE);
            vh.mVipIv.setVisibility(View.GONE);
            vh.mFollowTv.setVisibility(View.GONE);
            vh.mTimeLl.setVisibility(View.GONE);
            bindAdView(vh, info);
            vh.mStarAndCommentLl.setVisibility(View.GONE);
        } else {
            vh.mAdminAccountLable.setVisibility(View.GONE);
            // For types other than "official" and "ad", the admin label still shows when the
            // poster is flagged is_official.
            if (feedUser.is_official()) {
                vh.mAdminAccountLable.setVisibility(View.VISIBLE);
            }
            vh.mAdLable.setVisibility(View.GONE);
            vh.mGenderIv.setVisibility(View.VISIBLE);
            // gender 1 shows the male icon; every other value shows the female icon.
            int iconId = (feedUser.gender() == 1 ? R.drawable.ic_group_male : R.drawable.ic_group_female);
            vh.mGenderIv.setImageResource(iconId);
            // Name styling order: the gold effect first, then the user's own effect, then the
            // plain VIP color. NameEffectUtils.reset above cleared the previous feed's effect
            // before any of these.
            if (feedUser.username_gold()) {
                NameEffectUtils.apply(vh.mNameTv, VipUtils.goldNameEffect());
            } else if (feedUser.username_effect() != null) {
                NameEffectUtils.apply(vh.mNameTv, feedUser.username_effect());
            } else if (feedUser.vip_level() > 0) {
                vh.mNameTv.setTextColor(VipUtils.vipNameColor());
            }
            VipUtils.applyCoolName(vh.mShimmerFrameLayout, feedUser.username_cool());
            if (feedUser.vip_level() > 0) {
                vh.mVipIv.setVisibility(View.VISIBLE);
                int resId = VipUtils.vipLevelIcon(feedUser.vip_level());
                vh.mVipIv.setImageResource(resId);
                // VIP level 9 and up uses a 48 dp badge; lower levels use 34 dp.
                if (feedUser.vip_level() >= 9) {
                    vh.mVipIv.getLayoutParams().width = DensityUtils.dp2px(48);
                } else {
                    vh.mVipIv.getLayoutParams().width = DensityUtils.dp2px(34);
                }
            } else {
                vh.mVipIv.setVisibility(View.GONE);
            }
            // The follow button only shows in following mode, on someone else's post whose author
            // the viewer has not followed. A tap hides it at once, before the listener is told.
            if (feedMode == MODE_FOLLOWING && !AppLike.isMyself(feedUser.uid()) && !feedUser.has_followed()) {
                vh.mFollowTv.setVisibility(View.VISIBLE);
            } else {
                vh.mFollowTv.setVisibility(View.GONE);
            }
            vh.mFollowTv.setOnClickListener(v -> {
                vh.mFollowTv.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onFollowClick(info);
                }
            });
            vh.mTimeLl.setVisibility(View.VISIBLE);
            // Distance shows only when all of these hold: square mode, a known poster location, a
            // poster other than the viewer, the SETTING_LOCATION preference on (off by default),
            // and a known location for the viewer.
            if (feedUser.latest_location() != null && feedMode == MODE_FEED_SQUARE) {
                if (!AppLike.isMyself(feedUser.uid())
                        && PreferenceUtils.getBoolean("SETTING_LOCATION", false)
                        && AppLike.selfInfo().latest_location() != null) {
                    vh.mDistanceTv.setVisibility(View.VISIBLE);
                    vh.mDividerView.setVisibility(View.VISIBLE);
                    vh.mDistanceTv.setText(DistanceUtils.formatDistance(AppLike.selfInfo().latest_location().lon(),
                            AppLike.selfInfo().latest_location().lat(), feedUser.latest_location().lon(),
                            feedUser.latest_location().lat()));
                } else {
                    vh.mDistanceTv.setVisibility(View.GONE);
                    vh.mDividerView.setVisibility(View.GONE);
                }
            } else {
                vh.mDistanceTv.setVisibility(View.GONE);
                vh.mDividerView.setVisibility(View.GONE);
            }
            if (vh.mAdView != null) {
                vh.mAdView.setVisibility(View.GONE);
            }
            vh.mStarAndCommentLl.setVisibility(View.VISIBLE);
            if (TextUtils.equals(info.type(), "post")) {
                bindAdView(vh, info);
            }
        }

        // The location row shows the post's place text and hides when that text is null or empty.
        if (TextUtils.isEmpty(info.location())) {
            vh.mLocationRv.setVisibility(View.GONE);
        } else {
            vh.mLocationTv.setText(info.location());
            vh.mLocationRv.setVisibility(View.VISIBLE);
        }
        // Formatted relative to the moment of this bind, so the text is not updated later while
        // the card stays on screen.
        vh.mTimeTv.setText(BirthdayUtils.formatTime(ZonedDateTime.now(), info.created_at()));
        vh.mMoreIv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoreClick(info);
            }
        });

        // The song card needs both a voice url and a song card. Its background is one of six
        // drawables picked from the feed id as (id / 1000) % 6, so id 12345 gives 12 % 6 = 0 and
        // bg_voice_card_item_0.
        if (!TextUtils.isEmpty(info.voice_url()) && info.song_card() != null) {
            vh.mVoiceView.setVisibility(View.VISIBLE);
            vh.mBg.setImageURI(ResourceUriBuilder.build(
                    ConstellationUtils.getDrawableId(vh.getContext(), "bg_voice_card_item_" + (info.id() / 1000) % 6),
                    vh.getContext().getPackageName())
            );

            // uniqId must be set before isPlaying, which compares it with the shared playingId. A
            // row rebound to the feed that is playing restarts its icon loop.
            vh.setUniqId(info.uniq_id());
            if (vh.isPlaying()) {
                vh.startAnimation(info.uniq_id());
            }
            // Shows the resting frame, the same level 2 (MAX_LEVEL / 2) that stopAnimation uses. A
            // loop just started still advances from its own counter on the next tick.
            vh.drawable.setLevel(2);
            // Toggles on the shared id. A tap on the playing card asks the host to stop and clears
            // playingId, which ends the loop on its next tick. Otherwise the host plays this clip
            // and startAnimation makes this card the playing one, so any other card's loop stops
            // on its next tick.
            vh.mBtPlay.setOnClickListener(v -> {
                if (vh.isPlaying()) {
                    listener.onVoiceStop();
                    resetPlayingVoice();
                } else {
                    listener.onVoicePlay(info.voice_url(), info.song_card().id());
                    vh.startAnimation(info.uniq_id());
                }
            });
            vh.mContentTv.setText(info.song_card().content());
            String songName = "";
            if (info.song_card().name() != null) {
                // A song title is wrapped in 《》 and followed by a space: name "Title" and singer
                // "Singer" give "《Title》 Singer". A null name leaves just the singer.
                songName = "《" + info.song_card().name() + "》 ";
            }
            vh.mAuthorTv.setText(songName + info.song_card().singer());
        } else {
            vh.mVoiceView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(info.content()) && TextUtils.isEmpty(info.content_v2())) {
            vh.mContentView.setVisibility(View.GONE);
        } else {
            vh.mContentView.setVisibility(View.VISIBLE);
            // content_v2 wins over content when both are non-empty.
            if (!TextUtils.isEmpty(info.content_v2())) {
                vh.mContentView.setText(info.content_v2());
            } else {
                vh.mContentView.setText(info.content());
            }
        }

        // With exactly one picture the grid uses pic_1_scale for the single-image shape. With none
        // the grid is hidden but still given the empty list.
        vh.mNineGridView.setVisibility(info.pic_urls().isEmpty() ? View.GONE : View.VISIBLE);
        // Activity mode sets a 60 dp padding size on the grid; other modes leave whatever value
        // the grid already had.
        if (feedMode == MODE_ACTIVITY) {
            vh.mNineGridView.setPaddingSize(DensityUtils.dp2px(60));
        }
        if (info.pic_urls().size() == 1) {
            vh.mNineGridView.setSingleImage(info.pic_urls(), info.pic_1_scale());
        } else {
            vh.mNineGridView.setImages(info.pic_urls());
        }
        vh.mNineGridView.setOnImageClickListener((sharedImageView, urlList, index) -> {
            if (listener != null) {
                listener.onImageClick(sharedImageView, urlList, index);
            }
        });

        if (info.is_super() && !TextUtils.isEmpty(info.super_voice_url())) {
            vh.mSuperFeedVoice.setVisibility(View.VISIBLE);
            int second = info.super_voice_second();
            int iconWidth = AppLike.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.im_gift_message_image_width);
            int width = AppLike.getContext().getResources()
                    .getDimensionPixelSize(R.dimen.im_voice_message_delta_width_per_second);
            ((LinearLayout.LayoutParams)vh.mSuperFeedVoice.getLayoutParams()).width =
                    iconWidth + (second < MAX_VOICE_SECOND ? (second - 2) : MAX_VOICE_SECOND - 2) * width;
            vh.mSuperFeedVoiceDuration
                    .setText(
                            AppLike.getContext().getResources()
                                    .getString(R.string.voice_message_duration_formatter, second)
                    );

            // Uses the same uniqId, drawable and play toggle as the song card above. Which icon
            // the shared drawable animates was fixed in the FeedVh constructor by whether
            // super_voice_url is set.
            vh.setUniqId(info.uniq_id());
            if (vh.isPlaying()) {
                vh.startAnimation(info.uniq_id());
            }
            vh.drawable.setLevel(2);
            vh.mSuperFeedVoice.setOnClickListener(v -> {
                if (vh.isPlaying()) {
                    listener.onVoiceStop();
                    resetPlayingVoice();
                } else {
                    listener.onSuperVoicePlay(info.super_voice_url());
                    vh.startAnimation(info.uniq_id());
                }
            });
        } else {
            vh.mSuperFeedVoice.setVisibility(View.GONE);
        }

        // Tags are rebuilt on each bind: old chips are removed, then one styled TextView per tag
        // is added. Each tap reports its own TagInfo through the index copied into finalI.
        List<TagInfo> tags = info.feed_tags();
        if (tags != null && !tags.isEmpty()) {
            vh.mFlTags.setVisibility(View.VISIBLE);
            vh.mFlTags.removeAllViews();
            for (int i = 0; i < tags.size(); i++) {
                TextView tv = new TextView(AppLike.getContext());
                tv.setTextColor(0xFF292433);
                tv.setBackgroundResource(R.drawable.im_text_input_bg);
                tv.setPadding(DensityUtils.dp2px(8), DensityUtils.dp2px(4), DensityUtils.dp2px(8), DensityUtils.dp2px(4));
                tv.setTextSize(13);
                tv.setText(mContext.getResources().getString(R.string.feed_tag_format, tags.get(i).tag()));
                int finalI = i;
                tv.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onTagClick(tags.get(finalI));
                    }
                });
                vh.mFlTags.addView(tv);
            }
        } else {
            vh.mFlTags.setVisibility(View.GONE);
        }

        vh.mStarIv.setSelected(info.stared());
        // At most one tap per second passes (throttleFirst). When logged in, the icon flips at
        // once, the displayed count moves by one, and mData at the row's data index (layout
        // position minus headers) is replaced by a starred or unstarred copy so a later rebind
        // shows the new state. When a listener is set it is told with the icon's current state, or
        // through onAdClick for ad posts.
        com.jakewharton.rxbinding.view.RxView.clicks(vh.mStarIv).throttleFirst(1L, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    if (AppLike.isLogin()) {
                        vh.mStarIv.setSelected(!vh.mStarIv.isSelected());
                        // The count text is written from star_count further down in this bind,
                        // before any tap can reach this handler.
                        int starCount = Integer.parseInt(vh.mStarCountTv.getText().toString());
                        if (vh.mStarIv.isSelected()) {
                            starCount += 1;
                        } else {
                            starCount -= 1;
                        }
                        vh.mStarCountTv.setText(String.valueOf(starCount));
                        mData.set(holder.getLayoutPosition() - getHeaderLayoutCount(),
                                FeedInfo.star(info, vh.mStarIv.isSelected()));
                    }

                    if (listener != null) {
                        performClickAction(info,
                                () -> listener.onStarClick(info, vh.mStarIv.isSelected(), info.uid()));
                    }
                }, RxUtils.IgnoreErrorProcessor);

        vh.mCommentIv.setOnClickListener(v -> {
            if (listener != null) {
                performClickAction(info, () -> listener.onCommentClick(info, holder.getLayoutPosition()));
            }
        });
        vh.mStarCountTv.setText(String.valueOf(info.star_count()));
        vh.mCommentCountTv.setText(String.valueOf(info.comment_count()));

        vh.mGiftIv.setVisibility(View.VISIBLE);
        vh.mGiftIv.setOnClickListener(v -> {
            if (listener != null) {
                performClickAction(info, () -> listener.onGiftClick(info, holder.getLayoutPosition()));
            }
        });
        // A zero gift count is made INVISIBLE rather than GONE, so the count still takes its space
        // in the row.
        if (info.received_gift_count() > 0) {
            vh.mGiftCountTv.setVisibility(View.VISIBLE);
            vh.mGiftCountTv.setText(String.valueOf(info.received_gift_count()));
        } else {
            vh.mGiftCountTv.setVisibility(View.INVISIBLE);
        }

        vh.mViewBorder.setVisibility(View.GONE);
        vh.mIvTop.setVisibility(View.GONE);
        // The border and top icon show only in super-feed mode for posts with a border. The border
        // is a 3 dp stroke in the border color, drawn as the border view's background.
        if (feedMode == MODE_SUPER_FEED && info.feed_frame_border() != null) {
            FeedBorderInfo border = info.feed_frame_border();
            GradientDrawable gd = new GradientDrawable();
            gd.setStroke(DensityUtils.dp2px(3), Color.parseColor(border.color()));
            ViewCompat.setBackground(vh.mViewBorder, gd);
            vh.mIvTop.setImageURI(Uri.parse(border.icon()));

            vh.mViewBorder.setVisibility(View.VISIBLE);
            vh.mIvTop.setVisibility(View.VISIBLE);
        }

        // Name width cap: 120 dp by default. When a cp pair is shown it narrows to 90 dp for VIP 9
        // and up and to 100 dp for other VIP levels; non-VIP users keep 120 dp.
        int maxNameWidth = DensityUtils.dp2px(120);
        vh.mCpHomeIcon.setVisibility(View.GONE);
        // The second avatar and ring image need both cp_user and ring_info. The avatar opens the
        // cp user's profile, while the ring and the cp home icon open the cp relationship page for
        // the poster's uid.
        if (info.cp_user() != null && info.ring_info() != null) {
            vh.mPendantAvatar2.setVisibility(View.VISIBLE);
            vh.mCollaborationImage.setVisibility(View.VISIBLE);
            vh.mPendantAvatar2.setPendantURI(info.cp_user().pendant_decoration_url());
            vh.mIvAvatar2.setImageURI(ImageUrlUtils.thumbnail(info.cp_user().avatar_url()));
            vh.mIvAvatar2.setOnClickListener(
                    v -> mContext.startActivity(
                            ProfileActivity.getInstanse(AppLike.getContext(), info.cp_user().uid(), "feed", null, null, false, "feed")
                    )
            );
            vh.mCollaborationImage.setImageURI(Uri.parse(info.ring_info().webp_url()));


            if (feedUser.vip_level() >= 9) {
                maxNameWidth = DensityUtils.dp2px(90);
            } else if (feedUser.vip_level() > 0) {
                maxNameWidth = DensityUtils.dp2px(100);
            }

            if (info.cp_home_decoration() != null && !TextUtils.isEmpty(info.cp_home_decoration().level_icon_url())) {
                vh.mCpHomeIcon.setImageURI(info.cp_home_decoration().level_icon_url());
                vh.mCpHomeIcon.setVisibility(View.VISIBLE);
                vh.mCpHomeIcon.setOnClickListener(v -> {
                    vh.mCpHomeIcon.getContext().startActivity(DynamicActActivity.newOtherCpIntent(AppLike.getContext(), WebUrls.cpRelationShowUrl(), info.uid()));
                });

            }

            vh.mCollaborationImage.setOnClickListener(v -> {
                vh.mCollaborationImage.getContext().startActivity(DynamicActActivity.newOtherCpIntent(AppLike.getContext(), WebUrls.cpRelationShowUrl(), info.uid()));
            });

        } else {
            vh.mPendantAvatar2.setVisibility(View.GONE);
            vh.mCollaborationImage.setVisibility(View.GONE);
        }

        vh.mNameTv.setMaxWidth(maxNameWidth);


        //收集

        FeedExposeInfo feedExposeInfo = exposeInfos.remove(info.uniq_id());
        // Remove-then-put replaces the record with one whose count is one higher, so a feed bound
        // three times since the last drain has expose 3. Position and mode come from this bind.
        if (feedExposeInfo != null) {
            exposeInfos.put(info.uniq_id(), FeedExposeInfo.create(info.uniq_id(), position, feedExposeInfo.expose() + 1, feedMode));
        } else {
            exposeInfos.put(info.uniq_id(), FeedExposeInfo.create(info.uniq_id(), position, 1, feedMode));
        }
    }

    /**
     * Square mode gives "feed_square", super feed gives "super_feed", and following and activity
     * modes give "".
     */
    private String getTrackSource() {
        String trackSource = "";
        if (feedMode == MODE_FEED_SQUARE) {
            trackSource = "feed_square";
        } else if (feedMode == MODE_SUPER_FEED) {
            trackSource = "super_feed";
        }
        return trackSource;
    }

    /**
     * The sub-title line hides when the vice title is empty. Taps go through performClickAction,
     * so an "ad" post reports onAdClick and other posts onPromotionClick.
     */
    private void bindAdView(FeedVh vh, FeedInfo info) {
        vh.mAdView.setVisibility(View.VISIBLE);
        vh.mAdImage.setImageURI(info.promotion_logo());
        vh.mAdNameTv.setText(info.promotion_main_title());
        vh.mAdDescTv.setText(info.promotion_vice_title());
        if (!TextUtils.isEmpty(info.promotion_vice_title())) {
            vh.mAdDescTv.setVisibility(View.VISIBLE);
        }  else {
            vh.mAdDescTv.setVisibility(View.GONE);
        }
        vh.mAdView.setOnClickListener(v -> {
            if (listener != null) {
                performClickAction(info, () -> listener.onPromotionClick(info));
            }
        });
    }

    /**
     * Any tap routed here on an "ad" post becomes onAdClick, whatever action was passed; other
     * posts run the action if it is non-null. Callers check listener first, since this method
     * calls it directly.
     */
    private void performClickAction(FeedInfo info, rx.functions.Action0 action) {
        if (TextUtils.equals(info.type(), "ad")) {
            listener.onAdClick(info);
        } else {
            if (action != null) {
                action.call();
            }
        }
    }

    /**
     * Returns a plain copy and empties the live map, so each call covers the binds since the
     * previous one.
     */
    public Map<String, FeedExposeInfo> takeExposeInfos() {
        HashMap<String, FeedExposeInfo> copy = new HashMap<>(exposeInfos);
        exposeInfos.clear();
        return copy;
    }

    /** A header on top inviting to write a super feed. */
    public void addSuperFeedHead() {
        // Uses the context of getRecyclerView(), which must return the attached RecyclerView at
        // this point. The header goes at index 0, and a tap on it opens the feed publish screen.
        View head = View.inflate(getRecyclerView().getContext(), R.layout.layout_super_feed_null, null);
        ((TextView) head.findViewById(R.id.mContent)).setText(R.string.super_feed_hint);
        head.setOnClickListener(v -> v.getContext().startActivity(FeedPublishActivity.getIntent(v.getContext())));
        addHeaderView(head, 0);
    }

    public void setListener(OnFeedActionListener listener) {
        this.listener = listener;
    }

    /**
     * Returns null, not an empty list, when no recommend row has been bound; otherwise one map per
     * retained room adapter, oldest first. Collecting does not drop any adapter.
     */
    public List<Map<Long, LiveExposeInfo>> collectRecommendExposes() {
        if (recommendRoomAdapters.size() != 0) {
            List<Map<Long, LiveExposeInfo>> recommendExposes = new ArrayList<>();
            for (RecommendRoomsAdapter adapter : recommendRoomAdapters) {
                recommendExposes.add(adapter.collectLiveExposes());
            }
            return recommendExposes;
        } else {
            return null;
        }
    }

    /**
     * Wrapper whose only job is to let ButterKnife fill mRecommendRooms from the row view.
     */
    public static class RecommendRoomVh {
        @BindView(R.id.mRecommendRooms) RecyclerView mRecommendRooms;

        public RecommendRoomVh(BaseViewHolder viewHolder) {
            ButterKnife.bind(this, viewHolder.itemView);
        }
    }

    /**
     * Wraps one feed card's views and runs its play-icon frame loop. As a Runnable it is posted to
     * a main-thread handler, and while its uniqId equals playingId it steps the drawable level and
     * reposts itself.
     */
    public static class FeedVh implements Runnable {

        /**
         * The level cycles through 0 to MAX_LEVEL, five frames at one per 200 ms, so a full cycle
         * takes one second.
         */
        static final int MAX_LEVEL = 4;
        static final int FRAME_DELAY_MS = 200;

        @BindView(R.id.mBgTop) SimpleDraweeView mBgTop;
        @BindView(R.id.mBgImage) SimpleDraweeView mBgImage;
        @BindView(R.id.mBgBottom) View mBgBottom;
        @BindView(R.id.mTvRecommendLable) TextView mTvRecommendLable;//推荐内容lable
        @BindView(R.id.mFollowTv) TextView mFollowTv;
        @BindView(R.id.mPendantView) PendantView mPendantView;
        @BindView(R.id.mAvatar) SimpleDraweeView mAvatar;
        @BindView(R.id.mLiveLable) SimpleDraweeView mLiveLable;//直播标签
        @BindView(R.id.mAchievementTv) SimpleDraweeView mAchievementTv;
        @BindView(R.id.mNameTv) TextView mNameTv;
        @BindView(R.id.mAdminAccountLable) TextView mAdminAccountLable;//官方账号标签
        @BindView(R.id.mAdLable) TextView mAdLable;   //广告标签
        @BindView(R.id.mVipIv) ImageView mVipIv;
        @BindView(R.id.mGenderIv) ImageView mGenderIv;
        @BindView(R.id.mTimeLl) LinearLayout mTimeLl;
        @BindView(R.id.mTvLiveLable) TextView mTvLiveLable;
        @BindView(R.id.mLlLocation) LinearLayout mLlLocation;
        @BindView(R.id.mDistanceTv) TextView mDistanceTv;
        @BindView(R.id.mDividerView) View mDividerView;
        @BindView(R.id.mTimeTv) TextView mTimeTv;
        @BindView(R.id.mMoreIv) ImageView mMoreIv;
        @BindView(R.id.mSuperFeedLable) ImageView mSuperFeedLable;
        @BindView(R.id.mVoiceView) FrameLayout mVoiceView;
        @BindView(R.id.mBg) SimpleDraweeView mBg;
        @BindView(R.id.mBtPlay) LinearLayout mBtPlay;
        @BindView(R.id.mPlayVoice) ImageView mPlayVoice;
        @BindView(R.id.mVoiceContentTv) TextView mContentTv;
        @BindView(R.id.mAuthorTv) TextView mAuthorTv;
        @BindView(R.id.mContentView) CollapsibleTextView mContentView;
        @BindView(R.id.mNineGridView) NineGridLayout mNineGridView;
        @BindView(R.id.mFlTags) FlexboxLayout mFlTags;
        @BindView(R.id.mAdView) View mAdView;
        @BindView(R.id.mAdImage) SimpleDraweeView mAdImage;
        @BindView(R.id.mAdNameTv) TextView mAdNameTv;
        @BindView(R.id.mAdDescTv) TextView mAdDescTv;
        @BindView(R.id.mStarAndCommentLl) LinearLayout mStarAndCommentLl;
        @BindView(R.id.mStarIv) ImageView mStarIv;
        @BindView(R.id.mCommentIv) ImageView mCommentIv;
        @BindView(R.id.mStarCountTv) TextView mStarCountTv;
        @BindView(R.id.mCommentCountTv) TextView mCommentCountTv;
        @BindView(R.id.mGiftIv) ImageView mGiftIv;
        @BindView(R.id.mGiftCountTv) TextView mGiftCountTv;
        @BindView(R.id.mLocationRv) View mLocationRv;
        @BindView(R.id.mLocationTv) TextView mLocationTv;
        @BindView(R.id.mViewBorder) View mViewBorder;
        @BindView(R.id.mIvTop) SimpleDraweeView mIvTop;
        @BindView(R.id.mSuperFeedVoice) RelativeLayout mSuperFeedVoice;
        @BindView(R.id.mSuperFeedVoicePlay) ImageView mSuperFeedVoicePlay;
        @BindView(R.id.mSuperFeedVoiceDuration) TextView mSuperFeedVoiceDuration;
        @BindView(R.id.mPendantAvatar2) PendantView mPendantAvatar2;
        @BindView(R.id.mIvAvatar2) SimpleDraweeView mIvAvatar2;
        @BindView(R.id.mShimmer) ShimmerFrameLayout mShimmerFrameLayout;
        @BindView(R.id.mCollaborationImage) ImageView mCollaborationImage;
        @BindView(R.id.mCpHomeIcon) SimpleDraweeView mCpHomeIcon;

        /**
         * Shared by every FeedVh: the uniq_id whose icon may animate, or "" for none. Volatile, so
         * a write is visible to reads on other threads.
         */
        static volatile String playingId = "";

        /**
         * Set per bind by setUniqId. isPlaying calls equals on it, so it must be set before
         * isPlaying runs or the loop starts.
         */
        private String uniqId;
        private BaseViewHolder holder;
        private int level;
        private Handler handler;
        private Drawable drawable;

        public FeedVh(BaseViewHolder viewHolder, boolean hasSuperVoice) {
            this.holder = viewHolder;
            ButterKnife.bind(this, viewHolder.itemView);
            // A holder rebound for any feed ends the frame loop of its previous FeedVh.
            Object previous = viewHolder.itemView.getTag(R.id.mPlayVoice);
            if (previous instanceof FeedVh) {
                ((FeedVh) previous).stopAnimation();
            }
            // Stored with the mPlayVoice id as the tag key, which is where the next FeedVh built
            // for this row looks for its predecessor.
            viewHolder.itemView.setTag(R.id.mPlayVoice, this);
            // Both voice views share this one drawable slot, so which icon animates is fixed here
            // and not by which voice view is visible.
            if (hasSuperVoice) {
                this.drawable = mSuperFeedVoicePlay.getDrawable();
            } else {
                this.drawable = mPlayVoice.getDrawable();
            }
            // Main looper, so run and each repost execute on the UI thread.
            handler = new Handler(Looper.getMainLooper());
        }

        private void setUniqId(String uniqId) {
            this.uniqId = uniqId;
        }

        public Context getContext() {
            return holder.itemView.getContext();
        }

        @Override
        public void run() {
            // Each tick first checks the shared id, so a loop ends within one frame of another
            // card starting or of resetPlayingVoice. Otherwise the level goes 0, 1, 2, 3, 4, 0
            // (mod MAX_LEVEL + 1).
            if (!isPlaying()) {
                stopAnimation();
            } else {
                level++;
                level %= MAX_LEVEL + 1;
                drawable.setLevel(level);
                handler.postDelayed(this, FRAME_DELAY_MS);
            }
        }

        void stopAnimation() {
            // Rests on level 2 and removes this runnable's pending ticks, ending the loop.
            level = MAX_LEVEL / 2;
            drawable.setLevel(level);
            handler.removeCallbacks(this);
        }

        boolean isPlaying() {
            return uniqId.equals(playingId);
        }

        void startAnimation(String id) {
            // Writing the shared id makes every other card's loop stop on its next tick; this loop
            // restarts from level 0.
            FeedVh.playingId = id;
            level = 0;
            drawable.setLevel(level);
            handler.postDelayed(this, FRAME_DELAY_MS);
        }
    }

    /**
     * Static, so it clears playback for every adapter. Loops stop on their next tick, not at once.
     */
    static void resetPlayingVoice() {
        FeedVh.playingId = "";
    }
}
