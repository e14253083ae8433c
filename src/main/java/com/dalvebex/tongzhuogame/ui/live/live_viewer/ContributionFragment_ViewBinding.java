/*
 * Butter Knife binding that looks up the contribution RecyclerView in the fragment's view when
 * built and clears it again on unbind.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvebex.tongzhuogame.R;

public class ContributionFragment_ViewBinding implements Unbinder {
  private ContributionFragment target;


  @UiThread
  public ContributionFragment_ViewBinding(final ContributionFragment target, View source) {
    this.target = target;

    // Throws when the layout has no view with that id or it is not a RecyclerView, naming the
    // field in the message.
    target.mContributionRv = Utils.findRequiredViewAsType(source, R.id.mContributionRv, "field 'mContributionRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContributionRv = null;
  }
}
