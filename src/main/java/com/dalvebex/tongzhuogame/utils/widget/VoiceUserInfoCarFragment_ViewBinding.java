/*
 * Connects a VoiceUserInfoCarFragment to its inflated layout. The constructor looks up each view
 * by id in source and stores it in the matching field of the fragment, and it makes the mIvClose
 * view call onClose when tapped. unbind undoes this: it clears every field and detaches the click
 * listener. It may run only once per binding, and a second call throws. Every lookup is required,
 * so the layout must already be inflated and must contain all of these ids when the binding is
 * built.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.flexbox.FlexboxLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvebex.tongzhuogame.R;

public class VoiceUserInfoCarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private VoiceUserInfoCarFragment target;

  /**
   * Kept so that unbind can detach the click listener from the close view after the fragment's
   * fields are cleared.
   */
  private View view_mIvClose;

  @UiThread
  public VoiceUserInfoCarFragment_ViewBinding(final VoiceUserInfoCarFragment target, View source) {
    this.target = target;

    // Scratch reference, used only for views that get a click listener rather than a field.
    View view;
    // findRequiredView throws IllegalStateException naming the field when the id is not found
    // under source. A layout missing any of these views therefore fails here, instead of leaving a
    // null field to fail later.
    target.mAtLayout = Utils.findRequiredView(source, R.id.mAtLayout, "field 'mAtLayout'");
    target.mSendGiftLayout = Utils.findRequiredView(source, R.id.mSendGiftLayout, "field 'mSendGiftLayout'");
    target.mIvMessage = Utils.findRequiredView(source, R.id.mIvMessage, "field 'mIvMessage'");
    target.mOperation4 = Utils.findRequiredView(source, R.id.mOperation4, "field 'mOperation4'");
    // The AsType variant also casts the view to the given class and throws if it has another type,
    // for example if mOperationText4 were not a TextView in the layout.
    target.mOperationText4 = Utils.findRequiredViewAsType(source, R.id.mOperationText4, "field 'mOperationText4'", TextView.class);
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.mNameTV, "field 'mNameTV'", TextView.class);
    target.mFollowingNum = Utils.findRequiredViewAsType(source, R.id.mFollowingNum, "field 'mFollowingNum'", TextView.class);
    target.mFollowerNum = Utils.findRequiredViewAsType(source, R.id.mFollowerNum, "field 'mFollowerNum'", TextView.class);
    target.mMyCp = Utils.findRequiredViewAsType(source, R.id.mMyCp, "field 'mMyCp'", TextView.class);
    target.mOperation2 = Utils.findRequiredView(source, R.id.mOperation2, "field 'mOperation2'");
    target.mOperation3 = Utils.findRequiredView(source, R.id.mOperation3, "field 'mOperation3'");
    target.mOperation1 = Utils.findRequiredView(source, R.id.mOperation1, "field 'mOperation1'");
    target.mOperateLayout = Utils.findRequiredView(source, R.id.mOperateLayout, "field 'mOperateLayout'");
    target.mOperationText2 = Utils.findRequiredViewAsType(source, R.id.mOperationText2, "field 'mOperationText2'", TextView.class);
    target.mOperationText3 = Utils.findRequiredViewAsType(source, R.id.mOperationText3, "field 'mOperationText3'", TextView.class);
    target.mOperationText1 = Utils.findRequiredViewAsType(source, R.id.mOperationText1, "field 'mOperationText1'", TextView.class);
    target.mInformTV = Utils.findRequiredViewAsType(source, R.id.mInformTV, "field 'mInformTV'", TextView.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.mAvatarView, "field 'mAvatarView'", SimpleDraweeView.class);
    // PendantView resolves from this same package, since it is not imported.
    target.mPendantView = Utils.findRequiredViewAsType(source, R.id.mPendantView, "field 'mPendantView'", PendantView.class);
    target.mBottomLayout = Utils.findRequiredView(source, R.id.mBottomLayout, "field 'mBottomLayout'");
    target.mTagsView = Utils.findRequiredViewAsType(source, R.id.mTagsView, "field 'mTagsView'", FlexboxLayout.class);
    target.mConstellationTV = Utils.findRequiredViewAsType(source, R.id.mConstellationTV, "field 'mConstellationTV'", TextView.class);
    target.mAgeTV = Utils.findRequiredViewAsType(source, R.id.mAgeTV, "field 'mAgeTV'", TextView.class);
    target.mDivider1 = Utils.findRequiredViewAsType(source, R.id.mDivider1, "field 'mDivider1'", TextView.class);
    target.mDivider2 = Utils.findRequiredViewAsType(source, R.id.mDivider2, "field 'mDivider2'", TextView.class);
    // Here and in the next two lookups the id differs from the field name: R.id.mShimmer fills
    // mShimmerFrameLayout, R.id.mRelationCotainer1 fills mRelationContainer1 and R.id.mTips fills
    // mTipsView. Renaming either side means checking the other.
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.mShimmer, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mRelationContainer1 = Utils.findRequiredViewAsType(source, R.id.mRelationCotainer1, "field 'mRelationContainer1'", LinearLayout.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.mTips, "field 'mTipsView'", TextView.class);
    target.mAchievementsView = Utils.findRequiredViewAsType(source, R.id.mAchievementsView, "field 'mAchievementsView'", FlexboxLayout.class);
    target.mLevelTv = Utils.findRequiredViewAsType(source, R.id.mLevelTv, "field 'mLevelTv'", TextView.class);
    target.mPendantAvatar2 = Utils.findRequiredViewAsType(source, R.id.mPendantAvatar2, "field 'mPendantAvatar2'", PendantView.class);
    target.mPendantView1 = Utils.findRequiredViewAsType(source, R.id.mPendantView1, "field 'mPendantView1'", PendantView.class);
    target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.mNumberTV, "field 'mNumberTV'", TextView.class);
    target.mTvPrettyId = Utils.findRequiredViewAsType(source, R.id.mTvPrettyId, "field 'mTvPrettyId'", TextView.class);
    // Untyped lookups such as mCpInfo, mHeaderLl and mCpAvatar come back as plain View. Their
    // fields therefore hold only the View type unless the fragment casts them.
    target.mCpInfo = Utils.findRequiredView(source, R.id.mCpInfo, "field 'mCpInfo'");
    target.mAvatar1 = Utils.findRequiredViewAsType(source, R.id.mAvatar1, "field 'mAvatar1'", SimpleDraweeView.class);
    target.mDivider3 = Utils.findRequiredViewAsType(source, R.id.mDivider3, "field 'mDivider3'", TextView.class);
    target.mIvAvatar2 = Utils.findRequiredViewAsType(source, R.id.mIvAvatar2, "field 'mIvAvatar2'", SimpleDraweeView.class);
    target.mCollaborationImage = Utils.findRequiredViewAsType(source, R.id.mCollaborationImage, "field 'mCollaborationImage'", SimpleDraweeView.class);
    target.mHeaderLl = Utils.findRequiredView(source, R.id.mHeaderLl, "field 'mHeaderLl'");
    target.mCpHomeIcon = Utils.findRequiredViewAsType(source, R.id.mCpHomeIcon, "field 'mCpHomeIcon'", SimpleDraweeView.class);
    target.mCpLevel = Utils.findRequiredViewAsType(source, R.id.mCpLevel, "field 'mCpLevel'", ImageView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.mDistanceTv, "field 'mDistanceTv'", TextView.class);
    target.mAddFollowingLayout = Utils.findRequiredView(source, R.id.mAddFollowingLayout, "field 'mAddFollowingLayout'");
    target.mFollowUnit = Utils.findRequiredViewAsType(source, R.id.mFollowUnit, "field 'mFollowUnit'", TextView.class);
    target.mFansUnit = Utils.findRequiredViewAsType(source, R.id.mFansUnit, "field 'mFansUnit'", TextView.class);
    target.mAddFollowing = Utils.findRequiredViewAsType(source, R.id.mAddFollowing, "field 'mAddFollowing'", TextView.class);
    target.mCpAvatar = Utils.findRequiredView(source, R.id.mCpAvatar, "field 'mCpAvatar'");
    // The close view is looked up only to attach its click handler, not stored in a field. Its
    // description names the method, so a missing id reports which handler could not be bound.
    view = Utils.findRequiredView(source, R.id.mIvClose, "method 'onClose'");
    view_mIvClose = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's re-enable
    // has been posted and run. A quick double tap therefore calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the constructor's target rather than reading the field. Clearing
        // the field alone would not stop it, which is why unbind removes the listener.
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local so it can be nulled before the clearing starts. A second call
    // then finds null and throws on the next line.
    VoiceUserInfoCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the old view tree. After unbind,
    // none of these fields may be read.
    target.mAtLayout = null;
    target.mSendGiftLayout = null;
    target.mIvMessage = null;
    target.mOperation4 = null;
    target.mOperationText4 = null;
    target.mNameTV = null;
    target.mFollowingNum = null;
    target.mFollowerNum = null;
    target.mMyCp = null;
    target.mOperation2 = null;
    target.mOperation3 = null;
    target.mOperation1 = null;
    target.mOperateLayout = null;
    target.mOperationText2 = null;
    target.mOperationText3 = null;
    target.mOperationText1 = null;
    target.mInformTV = null;
    target.mAvatarView = null;
    target.mPendantView = null;
    target.mBottomLayout = null;
    target.mTagsView = null;
    target.mConstellationTV = null;
    target.mAgeTV = null;
    target.mDivider1 = null;
    target.mDivider2 = null;
    target.mShimmerFrameLayout = null;
    target.mRelationContainer1 = null;
    target.mTipsView = null;
    target.mAchievementsView = null;
    target.mLevelTv = null;
    target.mPendantAvatar2 = null;
    target.mPendantView1 = null;
    target.mNumberTV = null;
    target.mTvPrettyId = null;
    target.mCpInfo = null;
    target.mAvatar1 = null;
    target.mDivider3 = null;
    target.mIvAvatar2 = null;
    target.mCollaborationImage = null;
    target.mHeaderLl = null;
    target.mCpHomeIcon = null;
    target.mCpLevel = null;
    target.mDistanceTv = null;
    target.mAddFollowingLayout = null;
    target.mFollowUnit = null;
    target.mFansUnit = null;
    target.mAddFollowing = null;
    target.mCpAvatar = null;

    // The listener is detached before the reference is dropped. Otherwise the close view would
    // keep calling onClose on the fragment.
    view_mIvClose.setOnClickListener(null);
    view_mIvClose = null;
  }
}
