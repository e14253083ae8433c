/*
 * Butter Knife binding for ProfileFragment. The constructor looks up the background image, feed
 * list, back and edit buttons and title bar, and it wires the edit button to onEditTVClick. It
 * keeps the edit view so that unbind can detach that listener. OtherProfileFragment_ViewBinding
 * chains onto both the constructor and unbind.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.tongzhuogame.R;

/**
 * Binds the title bar and feed list of ProfileFragment's layouts and routes the edit click.
 */
public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  /**
   * Held only so unbind can remove the click listener; without it the view would keep a listener
   * that calls into the fragment.
   */
  private View editView;

  @UiThread
  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    this.target = target;

    View view;
    target.mBgImage = Utils.findRequiredViewAsType(source, R.id.mBgImage, "field 'mBgImage'", SimpleDraweeView.class);
    target.mRvFeeds = Utils.findRequiredViewAsType(source, R.id.mRvFeeds, "field 'mRvFeeds'", RecyclerView.class);
    target.mBackIV = Utils.findRequiredViewAsType(source, R.id.mBackIV, "field 'mBackIV'", ImageView.class);
    // Looked up as a plain View first, so the same object can be cast into mEditIV and can also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.mEditIV, "field 'mEditIV' and method 'onEditTVClick'");
    target.mEditIV = Utils.castView(view, R.id.mEditIV, "field 'mEditIV'", ImageView.class);
    editView = view;
    // The debouncing listener drops a rapid second tap, so a quick double tap does not run
    // onEditTVClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditTVClick();
      }
    });
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBgImage = null;
    target.mRvFeeds = null;
    target.mBackIV = null;
    target.mEditIV = null;
    target.mTitleBar = null;

    // Detaching the listener stops a late click from reaching a fragment whose view fields are now
    // null.
    editView.setOnClickListener(null);
    editView = null;
  }
}
