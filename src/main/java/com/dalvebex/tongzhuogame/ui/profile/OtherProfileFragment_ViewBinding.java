/*
 * Butter Knife binding for OtherProfileFragment. The superclass constructor binds the shared
 * profile views first, and then this constructor fills the subclass fields. unbind runs in
 * reverse: it clears the subclass fields before handing over to the superclass.
 */
package com.dalvebex.tongzhuogame.ui.profile;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

/**
 * Binds the friend-state buttons and ban tips OtherProfileFragment adds to ProfileFragment's views.
 */
public class OtherProfileFragment_ViewBinding extends ProfileFragment_ViewBinding {
  private OtherProfileFragment target;

  @UiThread
  public OtherProfileFragment_ViewBinding(OtherProfileFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout. mQinmiRelation stays a
    // plain View, while the other views are cast to the named types, so a view of the wrong type
    // also fails here.
    target.mQinmiRelation = Utils.findRequiredView(source, R.id.mQinmiRelation, "field 'mQinmiRelation'");
    target.mChallengeBtn = Utils.findRequiredViewAsType(source, R.id.mChallengeBtn, "field 'mChallengeBtn'", ImageView.class);
    target.mNoFriendStateTv = Utils.findRequiredViewAsType(source, R.id.mNoFriendStateTv, "field 'mNoFriendStateTv'", ImageView.class);
    target.mNoFriendGreetTv = Utils.findRequiredViewAsType(source, R.id.mNoFriendGreetTv, "field 'mNoFriendGreetTv'", ImageView.class);
    target.mBanTips = Utils.findRequiredViewAsType(source, R.id.mBanTips, "field 'mBanTips'", ViewStub.class);
  }

  @Override
  public void unbind() {
    OtherProfileFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQinmiRelation = null;
    target.mChallengeBtn = null;
    target.mNoFriendStateTv = null;
    target.mNoFriendGreetTv = null;
    target.mBanTips = null;

    // Needed because the superclass unbind is @CallSuper; that call clears the title bar, the feed
    // list and the edit listener.
    super.unbind();
  }
}
