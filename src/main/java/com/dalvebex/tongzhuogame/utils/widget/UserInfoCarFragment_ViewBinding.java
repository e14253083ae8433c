/*
 * Butter Knife binding for UserInfoCarFragment: the constructor finds each view by id under the
 * given root, casts it and stores it in the fragment's fields, then wires a debounced click on the
 * shade container to onClose. unbind reverses this by nulling every bound field and the click
 * listener, and may run only once per binding.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvebex.tongzhuogame.R;

public class UserInfoCarFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private UserInfoCarFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View view_mShadeContainer;

  /**
   * Must run on the main thread, as the annotation states, because it reads views and sets
   * listeners.
   */
  @UiThread
  public UserInfoCarFragment_ViewBinding(final UserInfoCarFragment target, View source) {
    this.target = target;

    // Holds the one view that gets a click listener.
    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent from
    // the layout, and the AsType variant also checks the class, so a layout that drops or retypes
    // a view fails here at bind time.
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.mShimmer, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.mNameTV, "field 'mNameTV'", TextView.class);
    target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.mNumberTV, "field 'mNumberTV'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.mAvatarView, "field 'mAvatarView'", SimpleDraweeView.class);
    // mPendantView, mPendantView1 and mPendantAvatar2 are bound as PendantView, so their layout
    // entries must be that class.
    target.mPendantView = Utils.findRequiredViewAsType(source, R.id.mPendantView, "field 'mPendantView'", PendantView.class);
    target.mTagsView = Utils.findRequiredViewAsType(source, R.id.mTagsView, "field 'mTagsView'", FlexboxLayout.class);
    target.mAchievementsView = Utils.findRequiredViewAsType(source, R.id.mAchievementsView, "field 'mAchievementsView'", FlexboxLayout.class);
    // The id is spelled mRelationCotainer1 while the field is mRelationContainer1; the binding
    // maps one to the other.
    target.mRelationContainer1 = Utils.findRequiredViewAsType(source, R.id.mRelationCotainer1, "field 'mRelationContainer1'", LinearLayout.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.mDistanceTv, "field 'mDistanceTv'", TextView.class);
    target.mFollowingNum = Utils.findRequiredViewAsType(source, R.id.mFollowingNum, "field 'mFollowingNum'", TextView.class);
    target.mFollowerNum = Utils.findRequiredViewAsType(source, R.id.mFollowerNum, "field 'mFollowerNum'", TextView.class);
    target.mInformTV = Utils.findRequiredViewAsType(source, R.id.mInformTV, "field 'mInformTV'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.mBottomLayout, "field 'mBottomLayout'", LinearLayout.class);
    target.mAddFollowing = Utils.findRequiredViewAsType(source, R.id.mAddFollowing, "field 'mAddFollowing'", TextView.class);
    // These use findRequiredView with no cast, so only presence is checked.
    target.mAtLayout = Utils.findRequiredView(source, R.id.mAtLayout, "field 'mAtLayout'");
    target.mSendGiftLayout = Utils.findRequiredView(source, R.id.mSendGiftLayout, "field 'mSendGiftLayout'");
    target.mDivider = Utils.findRequiredView(source, R.id.mDivider, "field 'mDivider'");
    target.mDividerGift = Utils.findRequiredView(source, R.id.mDividerGift, "field 'mDividerGift'");
    target.mDividerVoice = Utils.findRequiredView(source, R.id.mDividerVoice, "field 'mDividerVoice'");
    target.mDividerBottom = Utils.findRequiredView(source, R.id.mDividerBottom, "field 'mDividerBottom'");
    target.mVoiceFl = Utils.findRequiredView(source, R.id.mVoiceFl, "field 'mVoiceFl'");
    target.mVoice = Utils.findRequiredViewAsType(source, R.id.mVoice, "field 'mVoice'", TextView.class);
    target.mConstellationTV = Utils.findRequiredViewAsType(source, R.id.mConstellationTV, "field 'mConstellationTV'", TextView.class);
    target.mAgeTV = Utils.findRequiredViewAsType(source, R.id.mAgeTV, "field 'mAgeTV'", TextView.class);
    target.mAddFollowingLayout = Utils.findRequiredView(source, R.id.mAddFollowingLayout, "field 'mAddFollowingLayout'");
    // Despite their names, these three are checked as TextView.
    target.mDivider1 = Utils.findRequiredViewAsType(source, R.id.mDivider1, "field 'mDivider1'", TextView.class);
    target.mDivider2 = Utils.findRequiredViewAsType(source, R.id.mDivider2, "field 'mDivider2'", TextView.class);
    target.mDivider3 = Utils.findRequiredViewAsType(source, R.id.mDivider3, "field 'mDivider3'", TextView.class);
    target.mAvatar1 = Utils.findRequiredViewAsType(source, R.id.mAvatar1, "field 'mAvatar1'", SimpleDraweeView.class);
    target.mPendantView1 = Utils.findRequiredViewAsType(source, R.id.mPendantView1, "field 'mPendantView1'", PendantView.class);
    target.mCpAvatar = Utils.findRequiredView(source, R.id.mCpAvatar, "field 'mCpAvatar'");
    target.mCollaborationImage = Utils.findRequiredViewAsType(source, R.id.mCollaborationImage, "field 'mCollaborationImage'", SimpleDraweeView.class);
    target.mIvAvatar2 = Utils.findRequiredViewAsType(source, R.id.mIvAvatar2, "field 'mIvAvatar2'", SimpleDraweeView.class);
    target.mPendantAvatar2 = Utils.findRequiredViewAsType(source, R.id.mPendantAvatar2, "field 'mPendantAvatar2'", PendantView.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.mLevelTv, "field 'mLevelTv'", TextView.class);
    target.mFansUnit = Utils.findRequiredViewAsType(source, R.id.mFansUnit, "field 'mFansUnit'", TextView.class);
    target.mFollowUnit = Utils.findRequiredViewAsType(source, R.id.mFollowUnit, "field 'mFollowUnit'", TextView.class);
    // The description names the method rather than a field, so a missing id reports "method
    // 'onClose'".
    view = Utils.findRequiredView(source, R.id.mShadeContainer, "method 'onClose'");
    view_mShadeContainer = view;
    // DebouncingOnClickListener ignores further clicks until the main thread handles its next
    // message, so a quick double tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoCarFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above catches repeat calls.
    this.target = null;

    // Nulling the fields ends the fragment's hold on the views of this tree.
    target.mShimmerFrameLayout = null;
    target.mNameTV = null;
    target.mNumberTV = null;
    target.mAvatarView = null;
    target.mPendantView = null;
    target.mTagsView = null;
    target.mAchievementsView = null;
    target.mRelationContainer1 = null;
    target.mDistanceTv = null;
    target.mFollowingNum = null;
    target.mFollowerNum = null;
    target.mInformTV = null;
    target.mBottomLayout = null;
    target.mAddFollowing = null;
    target.mAtLayout = null;
    target.mSendGiftLayout = null;
    target.mDivider = null;
    target.mDividerGift = null;
    target.mDividerVoice = null;
    target.mDividerBottom = null;
    target.mVoiceFl = null;
    target.mVoice = null;
    target.mConstellationTV = null;
    target.mAgeTV = null;
    target.mAddFollowingLayout = null;
    target.mDivider1 = null;
    target.mDivider2 = null;
    target.mDivider3 = null;
    target.mAvatar1 = null;
    target.mPendantView1 = null;
    target.mCpAvatar = null;
    target.mCollaborationImage = null;
    target.mIvAvatar2 = null;
    target.mPendantAvatar2 = null;
    target.mLevelTv = null;
    target.mFansUnit = null;
    target.mFollowUnit = null;

    // The listener captured target, so removing it also releases the fragment from the view.
    view_mShadeContainer.setOnClickListener(null);
    view_mShadeContainer = null;
  }
}
