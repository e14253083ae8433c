/*
 * Fills every view field of CircleOfFriendsAdapter.FeedVh from one feed row, and can later clear
 * them. ButterKnife.bind(this, itemView) in the FeedVh constructor finds this class by its name
 * and runs its constructor. That constructor assigns each field from the row by resource id, so
 * the fields are set before the rest of the FeedVh constructor reads mPlayVoice or
 * mSuperFeedVoicePlay. unbind() undoes this once: it drops the target and nulls each field, and a
 * second call throws.
 */
package com.dalvebex.tongzhuogame.ui.feed_list.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.PendantView;
import com.dalvebex.tongzhuogame.utils.widget.circleoffriends.CollapsibleTextView;
import com.dalvebex.tongzhuogame.utils.widget.circleoffriends.NineGridLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever keeps the value returned by ButterKnife.bind can
 * release the row's views through it.
 */
public class CircleOfFriendsAdapter$FeedVh_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so it also serves as the bound-or-cleared flag that
   * unbind checks.
   */
  private CircleOfFriendsAdapter.FeedVh target;

  @UiThread
  public CircleOfFriendsAdapter$FeedVh_ViewBinding(CircleOfFriendsAdapter.FeedVh target, View source) {
    this.target = target;

    // mBgTop, mBgImage and mBgBottom are the feed-frame banner, animated icon and bottom band that
    // bindFeedItem fills when a feed has a frame and clears when it has none.
    target.mBgTop = Utils.findRequiredViewAsType(source, R.id.mBgTop, "field 'mBgTop'", SimpleDraweeView.class);
    target.mBgImage = Utils.findRequiredViewAsType(source, R.id.mBgImage, "field 'mBgImage'", SimpleDraweeView.class);
    // Untyped lookup: the field is a plain View, so there is no class check. The same holds for
    // mDividerView, mAdView, mLocationRv and mViewBorder.
    target.mBgBottom = Utils.findRequiredView(source, R.id.mBgBottom, "field 'mBgBottom'");
    target.mTvRecommendLable = Utils.findRequiredViewAsType(source, R.id.mTvRecommendLable, "field 'mTvRecommendLable'", TextView.class);
    target.mFollowTv = Utils.findRequiredViewAsType(source, R.id.mFollowTv, "field 'mFollowTv'", TextView.class);
    // mPendantView carries the decoration or the live-room tap, mAvatar is the circle avatar that
    // gets the pink ring when the user is live, and mLiveLable shows the animated live label.
    target.mPendantView = Utils.findRequiredViewAsType(source, R.id.mPendantView, "field 'mPendantView'", PendantView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.mAvatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mLiveLable = Utils.findRequiredViewAsType(source, R.id.mLiveLable, "field 'mLiveLable'", SimpleDraweeView.class);
    target.mAchievementTv = Utils.findRequiredViewAsType(source, R.id.mAchievementTv, "field 'mAchievementTv'", SimpleDraweeView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.mNameTv, "field 'mNameTv'", TextView.class);
    target.mAdminAccountLable = Utils.findRequiredViewAsType(source, R.id.mAdminAccountLable, "field 'mAdminAccountLable'", TextView.class);
    target.mAdLable = Utils.findRequiredViewAsType(source, R.id.mAdLable, "field 'mAdLable'", TextView.class);
    target.mVipIv = Utils.findRequiredViewAsType(source, R.id.mVipIv, "field 'mVipIv'", ImageView.class);
    target.mGenderIv = Utils.findRequiredViewAsType(source, R.id.mGenderIv, "field 'mGenderIv'", ImageView.class);
    target.mTimeLl = Utils.findRequiredViewAsType(source, R.id.mTimeLl, "field 'mTimeLl'", LinearLayout.class);
    target.mTvLiveLable = Utils.findRequiredViewAsType(source, R.id.mTvLiveLable, "field 'mTvLiveLable'", TextView.class);
    target.mLlLocation = Utils.findRequiredViewAsType(source, R.id.mLlLocation, "field 'mLlLocation'", LinearLayout.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.mDistanceTv, "field 'mDistanceTv'", TextView.class);
    target.mDividerView = Utils.findRequiredView(source, R.id.mDividerView, "field 'mDividerView'");
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.mTimeTv, "field 'mTimeTv'", TextView.class);
    target.mMoreIv = Utils.findRequiredViewAsType(source, R.id.mMoreIv, "field 'mMoreIv'", ImageView.class);
    target.mSuperFeedLable = Utils.findRequiredViewAsType(source, R.id.mSuperFeedLable, "field 'mSuperFeedLable'", ImageView.class);
    target.mVoiceView = Utils.findRequiredViewAsType(source, R.id.mVoiceView, "field 'mVoiceView'", FrameLayout.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.mBg, "field 'mBg'", SimpleDraweeView.class);
    target.mBtPlay = Utils.findRequiredViewAsType(source, R.id.mBtPlay, "field 'mBtPlay'", LinearLayout.class);
    target.mPlayVoice = Utils.findRequiredViewAsType(source, R.id.mPlayVoice, "field 'mPlayVoice'", ImageView.class);
    // The layout id differs from the field name here: view mVoiceContentTv fills field mContentTv,
    // which bindFeedItem sets to the song card's content. The post text is the separate
    // mContentView below.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.mVoiceContentTv, "field 'mContentTv'", TextView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.mAuthorTv, "field 'mAuthorTv'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.mContentView, "field 'mContentView'", CollapsibleTextView.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.mNineGridView, "field 'mNineGridView'", NineGridLayout.class);
    target.mFlTags = Utils.findRequiredViewAsType(source, R.id.mFlTags, "field 'mFlTags'", FlexboxLayout.class);
    target.mAdView = Utils.findRequiredView(source, R.id.mAdView, "field 'mAdView'");
    target.mAdImage = Utils.findRequiredViewAsType(source, R.id.mAdImage, "field 'mAdImage'", SimpleDraweeView.class);
    target.mAdNameTv = Utils.findRequiredViewAsType(source, R.id.mAdNameTv, "field 'mAdNameTv'", TextView.class);
    target.mAdDescTv = Utils.findRequiredViewAsType(source, R.id.mAdDescTv, "field 'mAdDescTv'", TextView.class);
    target.mStarAndCommentLl = Utils.findRequiredViewAsType(source, R.id.mStarAndCommentLl, "field 'mStarAndCommentLl'", LinearLayout.class);
    target.mStarIv = Utils.findRequiredViewAsType(source, R.id.mStarIv, "field 'mStarIv'", ImageView.class);
    target.mCommentIv = Utils.findRequiredViewAsType(source, R.id.mCommentIv, "field 'mCommentIv'", ImageView.class);
    target.mStarCountTv = Utils.findRequiredViewAsType(source, R.id.mStarCountTv, "field 'mStarCountTv'", TextView.class);
    target.mCommentCountTv = Utils.findRequiredViewAsType(source, R.id.mCommentCountTv, "field 'mCommentCountTv'", TextView.class);
    target.mGiftIv = Utils.findRequiredViewAsType(source, R.id.mGiftIv, "field 'mGiftIv'", ImageView.class);
    target.mGiftCountTv = Utils.findRequiredViewAsType(source, R.id.mGiftCountTv, "field 'mGiftCountTv'", TextView.class);
    target.mLocationRv = Utils.findRequiredView(source, R.id.mLocationRv, "field 'mLocationRv'");
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.mLocationTv, "field 'mLocationTv'", TextView.class);
    target.mViewBorder = Utils.findRequiredView(source, R.id.mViewBorder, "field 'mViewBorder'");
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.mIvTop, "field 'mIvTop'", SimpleDraweeView.class);
    target.mSuperFeedVoice = Utils.findRequiredViewAsType(source, R.id.mSuperFeedVoice, "field 'mSuperFeedVoice'", RelativeLayout.class);
    target.mSuperFeedVoicePlay = Utils.findRequiredViewAsType(source, R.id.mSuperFeedVoicePlay, "field 'mSuperFeedVoicePlay'", ImageView.class);
    target.mSuperFeedVoiceDuration = Utils.findRequiredViewAsType(source, R.id.mSuperFeedVoiceDuration, "field 'mSuperFeedVoiceDuration'", TextView.class);
    // mPendantAvatar2 and mIvAvatar2 hold the second avatar shown when a feed has a cp user and
    // ring info.
    target.mPendantAvatar2 = Utils.findRequiredViewAsType(source, R.id.mPendantAvatar2, "field 'mPendantAvatar2'", PendantView.class);
    target.mIvAvatar2 = Utils.findRequiredViewAsType(source, R.id.mIvAvatar2, "field 'mIvAvatar2'", SimpleDraweeView.class);
    // A second id and field mismatch: view mShimmer fills mShimmerFrameLayout, which bindFeedItem
    // passes to VipUtils.applyCoolName.
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.mShimmer, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mCollaborationImage = Utils.findRequiredViewAsType(source, R.id.mCollaborationImage, "field 'mCollaborationImage'", ImageView.class);
    target.mCpHomeIcon = Utils.findRequiredViewAsType(source, R.id.mCpHomeIcon, "field 'mCpHomeIcon'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleOfFriendsAdapter.FeedVh target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer refers to the row's FeedVh.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added there needs a matching
    // line here, or FeedVh keeps holding that view after unbind.
    target.mBgTop = null;
    target.mBgImage = null;
    target.mBgBottom = null;
    target.mTvRecommendLable = null;
    target.mFollowTv = null;
    target.mPendantView = null;
    target.mAvatar = null;
    target.mLiveLable = null;
    target.mAchievementTv = null;
    target.mNameTv = null;
    target.mAdminAccountLable = null;
    target.mAdLable = null;
    target.mVipIv = null;
    target.mGenderIv = null;
    target.mTimeLl = null;
    target.mTvLiveLable = null;
    target.mLlLocation = null;
    target.mDistanceTv = null;
    target.mDividerView = null;
    target.mTimeTv = null;
    target.mMoreIv = null;
    target.mSuperFeedLable = null;
    target.mVoiceView = null;
    target.mBg = null;
    target.mBtPlay = null;
    target.mPlayVoice = null;
    target.mContentTv = null;
    target.mAuthorTv = null;
    target.mContentView = null;
    target.mNineGridView = null;
    target.mFlTags = null;
    target.mAdView = null;
    target.mAdImage = null;
    target.mAdNameTv = null;
    target.mAdDescTv = null;
    target.mStarAndCommentLl = null;
    target.mStarIv = null;
    target.mCommentIv = null;
    target.mStarCountTv = null;
    target.mCommentCountTv = null;
    target.mGiftIv = null;
    target.mGiftCountTv = null;
    target.mLocationRv = null;
    target.mLocationTv = null;
    target.mViewBorder = null;
    target.mIvTop = null;
    target.mSuperFeedVoice = null;
    target.mSuperFeedVoicePlay = null;
    target.mSuperFeedVoiceDuration = null;
    target.mPendantAvatar2 = null;
    target.mIvAvatar2 = null;
    target.mShimmerFrameLayout = null;
    target.mCollaborationImage = null;
    target.mCpHomeIcon = null;
  }
}
