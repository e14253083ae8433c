/*
 * Binds FeedPublishFragment's views from a layout root: it fills seven fields and hooks the cancel
 * and done buttons to onCancelClick and onPublish. unbind reverses this once, nulling the fields
 * and click listeners; a second call throws IllegalStateException.
 */
package com.dalvebex.tongzhuogame.ui.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvebex.tongzhuogame.R;

public class FeedPublishFragment_ViewBinding implements Unbinder {
  private FeedPublishFragment target;

  /**
   * Kept so unbind can detach the click listener set on this view.
   */
  private View viewMCancel;

  private View viewMDone;

  @UiThread
  public FeedPublishFragment_ViewBinding(final FeedPublishFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id, with a message naming the field and method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.mCancel, "field 'mCancel' and method 'onCancelClick'");
    target.mCancel = Utils.castView(view, R.id.mCancel, "field 'mCancel'", TextView.class);
    viewMCancel = view;
    // The debouncing listener ignores clicks that follow one another too quickly, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mDone, "field 'mDone' and method 'onPublish'");
    target.mDone = Utils.castView(view, R.id.mDone, "field 'mDone'", TextView.class);
    viewMDone = view;
    // Debounced the same way, which keeps a double tap on done from calling onPublish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublish();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mBottomBar = Utils.findRequiredView(source, R.id.mBottomBar, "field 'mBottomBar'");
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.mDelete, "field 'mDelete'", ImageView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.mTvDelete, "field 'mTvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedPublishFragment target = this.target;
    // Clearing target first marks the binding as used, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mDone = null;
    target.mRecyclerView = null;
    target.mTitle = null;
    target.mBottomBar = null;
    target.mDelete = null;
    target.mTvDelete = null;

    viewMCancel.setOnClickListener(null);
    viewMCancel = null;
    viewMDone.setOnClickListener(null);
    viewMDone = null;
  }
}
