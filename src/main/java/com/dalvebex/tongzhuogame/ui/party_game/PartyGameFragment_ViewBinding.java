/*
 * Binds PartyGameFragment's views from the given source view and wires five clickable views to the
 * fragment's handlers; unbind undoes both. A view that is both a field and a click target is
 * looked up once with findRequiredView, cast into its field with castView, and kept in a view
 * field here. The send button has no fragment field and is known only to this class. Each handler
 * runs through a debouncing listener. unbind may run only once, and afterwards the fragment's
 * bound fields are null.
 */
package com.dalvebex.tongzhuogame.ui.party_game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvebex.tongzhuogame.R;
import com.facebook.drawee.view.SimpleDraweeView;

/** Binds the views of PartyGameFragment and routes its buttons' clicks. */
public class PartyGameFragment_ViewBinding implements Unbinder {
  private PartyGameFragment target;

  private View viewVoiceIv;
  private View viewPlayIv;
  private View viewShareIv;
  private View viewToolsIv;
  private View viewSend;

  @UiThread
  public PartyGameFragment_ViewBinding(final PartyGameFragment target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click target, so one lookup serves both the
    // cast and the listener.
    View view;
    // Each required lookup throws with the quoted description if the id is missing from source or
    // the view has the wrong type. A layout without any of these ids therefore fails at bind time,
    // not on first use.
    target.mGameViewContainer = Utils.findRequiredViewAsType(source, R.id.mGameViewContainer, "field 'mGameViewContainer'", FrameLayout.class);
    target.mMaskView = Utils.findRequiredViewAsType(source, R.id.mMaskView, "field 'mMaskView'", ImageView.class);
    target.mSpecialGiftView = Utils.findRequiredViewAsType(source, R.id.mSpecialGiftView, "field 'mSpecialGiftView'", LottieAnimationView.class);
    target.mMultipleGiftView = Utils.findRequiredViewAsType(source, R.id.mMultipleGiftView, "field 'mMultipleGiftView'", SimpleDraweeView.class);
    target.mResultImage = Utils.findRequiredViewAsType(source, R.id.mResultImage, "field 'mResultImage'", SimpleDraweeView.class);
    target.mResultCount = Utils.findRequiredViewAsType(source, R.id.mResultCount, "field 'mResultCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mVoiceIv, "field 'mVoiceIv' and method 'onSelfVoiceClick'");
    // castView checks the type of the view already found. The description names both the field and
    // the method, for the error message.
    target.mVoiceIv = Utils.castView(view, R.id.mVoiceIv, "field 'mVoiceIv'", ImageView.class);
    viewVoiceIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncing listener ignores clicks that come in quick succession, so a double tap
        // calls onSelfVoiceClick once; the other four listeners behave the same way.
        target.onSelfVoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mPlayIv, "field 'mPlayIv' and method 'onPlayClick'");
    target.mPlayIv = Utils.castView(view, R.id.mPlayIv, "field 'mPlayIv'", ImageView.class);
    viewPlayIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    // mPlayBage and mTips are bound as plain Views, with no cast and no listener.
    target.mPlayBage = Utils.findRequiredView(source, R.id.mPlayBage, "field 'mPlayBage'");
    view = Utils.findRequiredView(source, R.id.mShareIv, "field 'mShareIv' and method 'onShareIvClick'");
    target.mShareIv = Utils.castView(view, R.id.mShareIv, "field 'mShareIv'", ImageView.class);
    viewShareIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareIvClick();
      }
    });
    target.mTips = Utils.findRequiredView(source, R.id.mTips, "field 'mTips'");
    view = Utils.findRequiredView(source, R.id.mToolsIv, "field 'mToolsIv' and method 'onToolsClick'");
    target.mToolsIv = Utils.castView(view, R.id.mToolsIv, "field 'mToolsIv'", ImageView.class);
    viewToolsIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsClick();
      }
    });
    // The send view is only a click target. It is stored in viewSend so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.send, "method 'onGiftClick'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyGameFragment target = this.target;
    // Bindings can be cleared only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer refers to these views after unbind.
    target.mGameViewContainer = null;
    target.mMaskView = null;
    target.mSpecialGiftView = null;
    target.mMultipleGiftView = null;
    target.mResultImage = null;
    target.mResultCount = null;
    target.mVoiceIv = null;
    target.mPlayIv = null;
    target.mPlayBage = null;
    target.mShareIv = null;
    target.mTips = null;
    target.mToolsIv = null;

    // Listeners come off the views kept here, including send, so nothing can call the fragment's
    // handlers through them after unbind.
    viewVoiceIv.setOnClickListener(null);
    viewVoiceIv = null;
    viewPlayIv.setOnClickListener(null);
    viewPlayIv = null;
    viewShareIv.setOnClickListener(null);
    viewShareIv = null;
    viewToolsIv.setOnClickListener(null);
    viewToolsIv = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
  }
}
