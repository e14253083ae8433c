/*
 * Connects a MyInfoFragment to its inflated layout through Butter Knife's Unbinder contract. The
 * constructor looks up each required view by resource id in the source view and stores it in a
 * field of the fragment. Some views get a debouncing click listener that calls a handler method on
 * the fragment, and every view with a listener is also kept in a field of this object. unbind
 * undoes all of it: it clears the fragment's view fields, removes every listener it attached and
 * drops its own references. It can succeed only once per binding.
 */
package com.dalvebex.tongzhuogame.ui.my_info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.PendantView;
import com.dalvebex.tongzhuogame.utils.widget.SettingItemView;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as the already-unbound marker.
   */
  private MyInfoFragment target;

  /**
   * These 22 fields each hold a view that got a click listener in the constructor, so that unbind
   * can detach it. Some of these views are also stored on the fragment; others are reachable
   * nowhere else.
   */
  private View charmCountView;

  private View feedsView;

  private View myCpView;

  private View dressUpView;

  private View storeView;

  private View vipView;

  private View teenagerModeView;

  private View rechargeView;

  private View incomeView;

  private View bindPhoneView;

  private View gotoProfileView;

  private View settingView;

  private View friendLayoutView;

  private View followingLayoutView;

  private View followerLayoutView;

  private View enterEffectView;

  private View quanView;

  private View achievementsView;

  private View feedbackView;

  private View gameRuleView;

  private View inviteView;

  private View stupidView;

  /**
   * Must run on the UI thread. If a required id is missing from source, or a view has the wrong
   * class, Butter Knife's Utils throws, and the error message names the quoted field or method
   * description from that call. Fields assigned before the failure stay set on the fragment.
   */
  @UiThread
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    // Reused for each view that gets a listener. That view is stored on the fragment if it has a
    // field there, kept in a private field here, then given its listener.
    View view;
    // Bound as a plain View with no type check, unlike the typed lookups that follow.
    target.mTitleBar = Utils.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    target.mBottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.mBottomSheetLayout, "field 'mBottomSheetLayout'", RelativeLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", LinearLayout.class);
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.mAvatarView, "field 'mAvatarView'", PendantView.class);
    target.mUserNameTV = Utils.findRequiredViewAsType(source, R.id.mUserNameTV, "field 'mUserNameTV'", TextView.class);
    // The layout id mShimmer differs from the field name. The id decides the lookup; the
    // description string only feeds the error message.
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.mShimmer, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    // Looked up as a SimpleDraweeView, so the layout element with this id must be that class or a
    // subclass.
    target.mAchievementTv = Utils.findRequiredViewAsType(source, R.id.mAchievementTv, "field 'mAchievementTv'", SimpleDraweeView.class);
    target.mTvPrettyId = Utils.findRequiredViewAsType(source, R.id.mTvPrettyId, "field 'mTvPrettyId'", TextView.class);
    target.mNumberTV = Utils.findRequiredViewAsType(source, R.id.mNumberTV, "field 'mNumberTV'", TextView.class);
    target.mFriendNum = Utils.findRequiredViewAsType(source, R.id.mFriendNum, "field 'mFriendNum'", TextView.class);
    target.mFollowingNum = Utils.findRequiredViewAsType(source, R.id.mFollowingNum, "field 'mFollowingNum'", TextView.class);
    target.mFollowerNum = Utils.findRequiredViewAsType(source, R.id.mFollowerNum, "field 'mFollowerNum'", TextView.class);
    // Clickable fields take two steps: findRequiredView checks that the view exists, then castView
    // checks its type, so a missing view and a wrong class give distinct errors. The uncast view
    // is the one that keeps the listener.
    view = Utils.findRequiredView(source, R.id.mViewFeeds, "field 'mViewFeeds' and method 'onMyFeedsClick'");
    target.mViewFeeds = Utils.castView(view, R.id.mViewFeeds, "field 'mViewFeeds'", SettingItemView.class);
    feedsView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks until it re-enables itself
    // by posting a runnable to the view. Taps that arrive before that runnable runs do not reach
    // onMyFeedsClick. Every listener below behaves the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyFeedsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mMyCp, "field 'mMyCp' and method 'onMyCpClick'");
    target.mMyCp = Utils.castView(view, R.id.mMyCp, "field 'mMyCp'", SettingItemView.class);
    myCpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyCpClick();
      }
    });
    // Bound without a click listener, so unbind only nulls it on the fragment.
    target.mViewVisitor = Utils.findRequiredView(source, R.id.mViewVisitor, "field 'mViewVisitor'");
    target.mVisitorNum = Utils.findRequiredViewAsType(source, R.id.mVisitorNum, "field 'mVisitorNum'", TextView.class);
    target.mVisitorNumAdd = Utils.findRequiredViewAsType(source, R.id.mVisitorNumAdd, "field 'mVisitorNumAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mDressUpLl, "field 'mDressUpLl' and method 'onDressUpClick'");
    target.mDressUpLl = Utils.castView(view, R.id.mDressUpLl, "field 'mDressUpLl'", LinearLayout.class);
    dressUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDressUpClick();
      }
    });
    target.mDressUpBadge = Utils.findRequiredView(source, R.id.mDressUpBadge, "field 'mDressUpBadge'");
    view = Utils.findRequiredView(source, R.id.mStoreLl, "field 'mStoreLl' and method 'onStoreLlClick'");
    target.mStoreLl = Utils.castView(view, R.id.mStoreLl, "field 'mStoreLl'", LinearLayout.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStoreLlClick();
      }
    });
    // Found under the id mStoreNew but stored as mStoreNewBadge.
    target.mStoreNewBadge = Utils.findRequiredView(source, R.id.mStoreNew, "field 'mStoreNewBadge'");
    target.mTvAchievement = Utils.findRequiredViewAsType(source, R.id.mTvAchievement, "field 'mTvAchievement'", TextView.class);
    // Typed as a plain View, so any view class is accepted for this id.
    target.mAchievementBage = Utils.findRequiredView(source, R.id.mAchievementBage, "field 'mAchievementBage'");
    view = Utils.findRequiredView(source, R.id.mViewVip, "field 'mViewVip' and method 'onVipClick'");
    target.mViewVip = Utils.castView(view, R.id.mViewVip, "field 'mViewVip'", SettingItemView.class);
    vipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVipClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mTeenagerMode, "field 'mTeenagerMode' and method 'onTeenagerModeClick'");
    target.mTeenagerMode = Utils.castView(view, R.id.mTeenagerMode, "field 'mTeenagerMode'", SettingItemView.class);
    teenagerModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTeenagerModeClick();
      }
    });
    // The recharge row calls onGoldCoinsClick and the income row calls onEarningsClick. Handler
    // names do not follow view names here, so the description strings are what tie each view to
    // its handler.
    view = Utils.findRequiredView(source, R.id.mViewRecharge, "field 'mViewRecharge' and method 'onGoldCoinsClick'");
    target.mViewRecharge = Utils.castView(view, R.id.mViewRecharge, "field 'mViewRecharge'", SettingItemView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGoldCoinsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mViewIncome, "field 'mViewIncome' and method 'onEarningsClick'");
    target.mViewIncome = Utils.castView(view, R.id.mViewIncome, "field 'mViewIncome'", SettingItemView.class);
    incomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEarningsClick();
      }
    });
    // mSysHint sits between clickable rows but gets no listener, so unbind only clears it from the
    // fragment.
    target.mSysHint = Utils.findRequiredViewAsType(source, R.id.mSysHint, "field 'mSysHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mViewBindPhone, "field 'mViewBindPhone' and method 'onBindPhoneClick'");
    target.mViewBindPhone = Utils.castView(view, R.id.mViewBindPhone, "field 'mViewBindPhone'", SettingItemView.class);
    bindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBindPhoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mEnterEffectLl, "field 'mEnterEffectLl' and method 'onEnterEffectClick'");
    target.mEnterEffectLl = Utils.castView(view, R.id.mEnterEffectLl, "field 'mEnterEffectLl'", LinearLayout.class);
    enterEffectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterEffectClick();
      }
    });
    target.mEnterNew = Utils.findRequiredView(source, R.id.mEnterNew, "field 'mEnterNew'");
    target.mMyEffectTv = Utils.findRequiredViewAsType(source, R.id.mMyEffectTv, "field 'mMyEffectTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mViewQuan, "field 'mViewQuan' and method 'onQuanClick'");
    target.mViewQuan = Utils.castView(view, R.id.mViewQuan, "field 'mViewQuan'", SettingItemView.class);
    quanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuanClick();
      }
    });
    // From here on each view carries only a handler and has no field on the fragment. This
    // object's private field is the only reference unbind can use to remove the listener.
    view = Utils.findRequiredView(source, R.id.mViewAchievements, "method 'onAchievementsClick'");
    achievementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAchievementsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mFeedbackLayout, "method 'onFeedbackClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFeedbackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCharmCount, "method 'onCharmClick'");
    charmCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCharmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mViewGameRule, "method 'onGameMethodClick'");
    gameRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameMethodClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mViewInvite, "method 'onInviteClick'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInviteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mSettingLayout, "method 'onSettingLayoutClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingLayoutClick();
      }
    });
    // mGotoProfile calls onEditInfoClick, another handler whose name does not follow the id.
    view = Utils.findRequiredView(source, R.id.mGotoProfile, "method 'onEditInfoClick'");
    gotoProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditInfoClick();
      }
    });
    // The friend, following and follower containers get listeners; the count TextViews bound
    // earlier inside them do not.
    view = Utils.findRequiredView(source, R.id.mFriendLayout, "method 'onClickFriendLayout'");
    friendLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFriendLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.mFollowingLayout, "method 'onClickFollowingLayout'");
    followingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowingLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.mFollowerLayout, "method 'onClickFollowerLayout'");
    followerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFollowerLayout();
      }
    });
    // Bound under the id stupid to onStupidClick. Like every other view here, it must exist in the
    // layout or the constructor throws.
    view = Utils.findRequiredView(source, R.id.stupid, "method 'onStupidClick'");
    stupidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStupidClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoFragment target = this.target;
    // A second call throws here instead of running into already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeat call is refused even if a later step throws.
    this.target = null;

    // Nulls exactly the 34 fragment fields set in the constructor. Views bound only to a method
    // never appear here.
    target.mTitleBar = null;
    target.mBackIV = null;
    target.mBottomSheetLayout = null;
    target.mRootView = null;
    target.mAvatarView = null;
    target.mUserNameTV = null;
    target.mShimmerFrameLayout = null;
    target.mAchievementTv = null;
    target.mTvPrettyId = null;
    target.mNumberTV = null;
    target.mFriendNum = null;
    target.mFollowingNum = null;
    target.mFollowerNum = null;
    target.mViewFeeds = null;
    target.mMyCp = null;
    target.mViewVisitor = null;
    target.mVisitorNum = null;
    target.mVisitorNumAdd = null;
    target.mDressUpLl = null;
    target.mDressUpBadge = null;
    target.mStoreLl = null;
    target.mStoreNewBadge = null;
    target.mTvAchievement = null;
    target.mAchievementBage = null;
    target.mViewVip = null;
    target.mTeenagerMode = null;
    target.mViewRecharge = null;
    target.mViewIncome = null;
    target.mSysHint = null;
    target.mViewBindPhone = null;
    target.mEnterEffectLl = null;
    target.mEnterNew = null;
    target.mMyEffectTv = null;
    target.mViewQuan = null;

    // Each listener is removed before its field is nulled, since after that this object has no
    // other way to reach the view.
    feedsView.setOnClickListener(null);
    feedsView = null;
    myCpView.setOnClickListener(null);
    myCpView = null;
    dressUpView.setOnClickListener(null);
    dressUpView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    vipView.setOnClickListener(null);
    vipView = null;
    teenagerModeView.setOnClickListener(null);
    teenagerModeView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    incomeView.setOnClickListener(null);
    incomeView = null;
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    enterEffectView.setOnClickListener(null);
    enterEffectView = null;
    quanView.setOnClickListener(null);
    quanView = null;
    achievementsView.setOnClickListener(null);
    achievementsView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    charmCountView.setOnClickListener(null);
    charmCountView = null;
    gameRuleView.setOnClickListener(null);
    gameRuleView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    gotoProfileView.setOnClickListener(null);
    gotoProfileView = null;
    friendLayoutView.setOnClickListener(null);
    friendLayoutView = null;
    followingLayoutView.setOnClickListener(null);
    followingLayoutView = null;
    followerLayoutView.setOnClickListener(null);
    followerLayoutView = null;
    // Last of the 22 listener removals, matching one for one the views given listeners in the
    // constructor.
    stupidView.setOnClickListener(null);
    stupidView = null;
  }
}
