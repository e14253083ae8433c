/*
 * ButterKnife binding for ScreenLiveVoiceFragment. The constructor looks up each required view in
 * the given root, stores it in the fragment's fields, and wires the red envelope view to the
 * fragment's click handler. unbind reverses this by clearing every field and the click listener,
 * and it can succeed only once per binding.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.views.refresh_header.RefreshLoadView;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.RippleView;

public class ScreenLiveVoiceFragment_ViewBinding implements Unbinder {
  private ScreenLiveVoiceFragment target;

  /**
   * Kept so that unbind can detach the click listener installed in the constructor.
   */
  private View viewRedEnvelopes;

  @UiThread
  public ScreenLiveVoiceFragment_ViewBinding(final ScreenLiveVoiceFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.mBackGround = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackGround'", SimpleDraweeView.class);
    target.mNoticeEdt = Utils.findRequiredViewAsType(source, R.id.notice, "field 'mNoticeEdt'", EditText.class);
    target.mEdtIV = Utils.findRequiredViewAsType(source, R.id.edit, "field 'mEdtIV'", ImageView.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.mTvText, "field 'mTvText'", TextView.class);
    // These fields keep the plain View type, so no type check is done for them.
    target.mMoveLayout = Utils.findRequiredView(source, R.id.move_layout, "field 'mMoveLayout'");
    target.mSelectGame = Utils.findRequiredView(source, R.id.game, "field 'mSelectGame'");
    target.mSelectPicture = Utils.findRequiredView(source, R.id.picture, "field 'mSelectPicture'");
    target.mSelectShare = Utils.findRequiredView(source, R.id.share, "field 'mSelectShare'");
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.mRippleView, "field 'mRippleView'", RippleView.class);
    target.mRefreshLoadView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshLoadView'", RefreshLoadView.class);
    target.mLoadingTxt = Utils.findRequiredViewAsType(source, R.id.mLoadingTxt, "field 'mLoadingTxt'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.mLoadingView, "field 'mLoadingView'");
    target.mToGameTip = Utils.findRequiredView(source, R.id.to_game_tip, "field 'mToGameTip'");
    // The stored field and the click target use different ids: mRedEnvelopesStub is stored here,
    // while the listener goes on mRedEnvelopes below.
    target.mRedEnvelopView = Utils.findRequiredView(source, R.id.mRedEnvelopesStub, "field 'mRedEnvelopView'");
    target.mRedenvelopTime = Utils.findRequiredViewAsType(source, R.id.mTimeTv, "field 'mRedenvelopTime'", TextView.class);
    target.mRedevnelopContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mRedevnelopContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRedEnvelopes, "method 'onRedEnvelopesClick'");
    viewRedEnvelopes = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled, so one quick double tap calls onRedEnvelopesClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRedEnvelopesClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenLiveVoiceFragment target = this.target;
    // Because target is cleared first, a second unbind call fails with this exception instead of
    // writing nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackGround = null;
    target.mNoticeEdt = null;
    target.mEdtIV = null;
    target.mTvText = null;
    target.mMoveLayout = null;
    target.mSelectGame = null;
    target.mSelectPicture = null;
    target.mSelectShare = null;
    target.mRippleView = null;
    target.mRefreshLoadView = null;
    target.mLoadingTxt = null;
    target.mLoadingView = null;
    target.mToGameTip = null;
    target.mRedEnvelopView = null;
    target.mRedenvelopTime = null;
    target.mRedevnelopContent = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    viewRedEnvelopes.setOnClickListener(null);
    viewRedEnvelopes = null;
  }
}
