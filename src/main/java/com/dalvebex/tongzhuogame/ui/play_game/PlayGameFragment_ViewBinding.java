/*
 * Binds PlayGameFragment's views with Butter Knife. The constructor looks up each view by id,
 * stores it in the fragment and attaches a debounced listener to the quit button. unbind reverses
 * all of this, and it may run only once.
 */
package com.dalvebex.tongzhuogame.ui.play_game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

/** Binds the views every game screen shares, and routes the quit button to onQuitClick(). */
public class PlayGameFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private PlayGameFragment target;

  /**
   * Kept so the click listener can still be detached after the fragment's own mQuit field is
   * nulled.
   */
  private View quitView;

  @UiThread
  public PlayGameFragment_ViewBinding(final PlayGameFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, and the given
    // description names the field in the message.
    target.mPlayGameContent = Utils.findRequiredViewAsType(source, R.id.play_game_content, "field 'mPlayGameContent'", FrameLayout.class);
    target.mGameAdContainer = Utils.findRequiredViewAsType(source, R.id.mGameAdContainer, "field 'mGameAdContainer'", ViewGroup.class);
    target.mGameViewContainer = Utils.findRequiredViewAsType(source, R.id.mGameViewContainer, "field 'mGameViewContainer'", FrameLayout.class);
    target.mQrCode = Utils.findRequiredViewAsType(source, R.id.mQrCode, "field 'mQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mBtQuit, "field 'mQuit' and method 'onQuitClick'");
    target.mQuit = view;
    quitView = view;
    // The debouncing listener ignores clicks until the current one has been handled, so a fast
    // double tap calls onQuitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuitClick();
      }
    });
    target.mScreenShot2 = Utils.findRequiredViewAsType(source, R.id.mScreenShot2, "field 'mScreenShot2'", LinearLayout.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.mTvProgress, "field 'mTvProgress'", TextView.class);
    target.mMaskView = Utils.findRequiredView(source, R.id.mMaskView, "field 'mMaskView'");
    // An optional lookup leaves the field null when the layout lacks the gift container, so users
    // of mGiftAniContainer must check for null.
    target.mGiftAniContainer = Utils.findOptionalViewAsType(source, R.id.mGiftAniContainer, "field 'mGiftAniContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayGameContent = null;
    target.mGameAdContainer = null;
    target.mGameViewContainer = null;
    target.mQrCode = null;
    target.mQuit = null;
    target.mScreenShot2 = null;
    target.mTvProgress = null;
    target.mMaskView = null;
    target.mGiftAniContainer = null;

    // Removing the listener drops its reference to the fragment.
    quitView.setOnClickListener(null);
    quitView = null;
  }
}
