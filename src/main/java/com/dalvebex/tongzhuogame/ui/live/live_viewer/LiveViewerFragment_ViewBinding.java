/*
 * Binds LiveViewerFragment's views after the superclass binding has bound its own, then attaches
 * debounced click listeners that call the fragment's handlers. unbind undoes this in the opposite
 * order: this class's fields and listeners first, the superclass last. Each required lookup throws
 * if the id is absent from the source hierarchy or the view has the wrong type. Several views
 * share one handler: the gift icon copy and the gift row both call onGiftIvCopyClick, and the star
 * icon, star text and star area all call onStarClick.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvebex.common.views.refresh_header.RefreshLoadView;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.like.PeriscopeLayout;
import com.dalvebex.tongzhuogame.utils.widget.live.BatterMenuView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The superclass binding owns the views declared on the fragment's base class; this class adds
 * only the fragment's own.
 */
public class LiveViewerFragment_ViewBinding extends BasicViewerFragment_ViewBinding {
  private LiveViewerFragment target;

  /**
   * These keep each clicked view so unbind can remove its listener. They are needed because most
   * clickable views here, such as the gift copy icon, the invite row and the three star views,
   * have no field on the fragment.
   */
  private View view2131362304;
  private View view2131363171;
  private View view2131363172;
  private View viewmApplyForVoiceIv;
  private View viewmGiftIvCopy;
  private View viewmGiftLl;
  private View viewmGotoGameFl;
  private View viewmInviteLl;

  @UiThread
  public LiveViewerFragment_ViewBinding(final LiveViewerFragment target, View source) {
    // The superclass binds first, so the base fields are set before this class looks up its own.
    super(target, source);

    this.target = target;

    View view;
    target.mGameThumb = Utils.findRequiredViewAsType(source, R.id.mGameThumb, "field 'mGameThumb'", SimpleDraweeView.class);
    target.mViewerCount = Utils.findRequiredViewAsType(source, R.id.mViewerCount, "field 'mViewerCount'", TextView.class);
    target.mViewersContainer = Utils.findRequiredViewAsType(source, R.id.mViewersContainer, "field 'mViewersContainer'", LinearLayout.class);
    target.mLoadingTxt = Utils.findRequiredViewAsType(source, R.id.mLoadingTxt, "field 'mLoadingTxt'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.mLoadingView, "field 'mLoadingView'");
    target.mRefreshLoadView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshLoadView'", RefreshLoadView.class);
    target.mViewerLl = Utils.findRequiredViewAsType(source, R.id.mViewerLl, "field 'mViewerLl'", LinearLayout.class);
    target.mFlowerView = Utils.findRequiredViewAsType(source, R.id.mFlowerView, "field 'mFlowerView'", BatterMenuView.class);
    target.mPickMeView = Utils.findRequiredViewAsType(source, R.id.mPickMeView, "field 'mPickMeView'", BatterMenuView.class);
    target.mLiveHeader = Utils.findRequiredView(source, R.id.mLiveHeader, "field 'mLiveHeader'");
    target.mLiveViewerChat = Utils.findRequiredView(source, R.id.mLiveViewerChat, "field 'mLiveViewerChat'");
    // This view is looked up again below as a plain View for its click listener; both lookups
    // refer to the same view.
    target.mGotoGameFl = Utils.findRequiredViewAsType(source, R.id.mGotoGameFl, "field 'mGotoGameFl'", FrameLayout.class);
    target.mLikeView = Utils.findRequiredViewAsType(source, R.id.mLikeView, "field 'mLikeView'", PeriscopeLayout.class);
    target.mVoiceBg = Utils.findRequiredViewAsType(source, R.id.mVoiceBg, "field 'mVoiceBg'", TextView.class);
    target.mAudioIv = Utils.findRequiredViewAsType(source, R.id.mAudioIv, "field 'mAudioIv'", ImageView.class);
    // Like mGotoGameFl, this view is bound twice: typed here for the field, and again below to
    // attach onApplyForVoiceClick.
    target.mApplyForVoiceIv = Utils.findRequiredViewAsType(source, R.id.mApplyForVoiceIv, "field 'mApplyForVoiceIv'", ImageView.class);
    target.mBackpackGiftGuide = Utils.findRequiredViewAsType(source, R.id.mBackpackGiftGuide, "field 'mBackpackGiftGuide'", ViewStub.class);
    target.mChangeLiveGuideVs = Utils.findRequiredViewAsType(source, R.id.mChangeLiveGuideVs, "field 'mChangeLiveGuideVs'", ViewStub.class);
    target.mOpsContainerCopy = Utils.findRequiredView(source, R.id.mOpsContainerCopy, "field 'mOpsContainerCopy'");
    view = Utils.findRequiredView(source, R.id.mApplyForVoiceIv, "method 'onApplyForVoiceClick'");
    viewmApplyForVoiceIv = view;
    // The debouncing listener ignores a tap that follows an accepted one too closely, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyForVoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mGiftIvCopy, "method 'onGiftIvCopyClick'");
    viewmGiftIvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftIvCopyClick();
      }
    });
    // The whole gift row triggers the same handler as the gift copy icon.
    view = Utils.findRequiredView(source, R.id.mGiftLl, "method 'onGiftIvCopyClick'");
    viewmGiftLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftIvCopyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mInviteLl, "method 'onInviteClick'");
    viewmInviteLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInviteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mGotoGameFl, "method 'onGotoGameClick'");
    viewmGotoGameFl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGotoGameClick();
      }
    });
    // The star icon, the star text and the star area (this lookup and the next two) all call
    // onStarClick.
    view = Utils.findRequiredView(source, R.id.mStarIv, "method 'onStarClick'");
    view2131363171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mStarTv, "method 'onStarClick'");
    view2131363172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mStarArea, "method 'onStarClick'");
    view2131362304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveViewerFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views once the bindings are
    // cleared.
    target.mGameThumb = null;
    target.mViewerCount = null;
    target.mViewersContainer = null;
    target.mLoadingTxt = null;
    target.mLoadingView = null;
    target.mRefreshLoadView = null;
    target.mViewerLl = null;
    target.mFlowerView = null;
    target.mPickMeView = null;
    target.mLiveHeader = null;
    target.mLiveViewerChat = null;
    target.mGotoGameFl = null;
    target.mLikeView = null;
    target.mVoiceBg = null;
    target.mAudioIv = null;
    target.mApplyForVoiceIv = null;
    target.mBackpackGiftGuide = null;
    target.mChangeLiveGuideVs = null;
    target.mOpsContainerCopy = null;
    // Each clicked view's listener is removed before its reference is dropped, so a later click
    // cannot call into the unbound fragment.
    view2131362304.setOnClickListener(null);
    view2131362304 = null;
    view2131363171.setOnClickListener(null);
    view2131363171 = null;
    view2131363172.setOnClickListener(null);
    view2131363172 = null;
    viewmApplyForVoiceIv.setOnClickListener(null);
    viewmApplyForVoiceIv = null;
    viewmGiftIvCopy.setOnClickListener(null);
    viewmGiftIvCopy = null;
    viewmGiftLl.setOnClickListener(null);
    viewmGiftLl = null;
    viewmGotoGameFl.setOnClickListener(null);
    viewmGotoGameFl = null;
    viewmInviteLl.setOnClickListener(null);
    viewmInviteLl = null;

    // The superclass unbinds last, mirroring the constructor, where it bound first.
    super.unbind();
  }
}
