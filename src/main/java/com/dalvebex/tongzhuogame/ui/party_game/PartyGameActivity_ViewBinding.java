/*
 * Binds PartyGameActivity's mHolder field to the content_view ViewGroup and clears it on unbind.
 * The one-argument constructor uses the window's decor view as the source, so the whole window is
 * searched.
 */
package com.dalvebex.tongzhuogame.ui.party_game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

/** Binds the fragment container of PartyGameActivity. */
public class PartyGameActivity_ViewBinding implements Unbinder {
  private PartyGameActivity target;

  @UiThread
  public PartyGameActivity_ViewBinding(PartyGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyGameActivity_ViewBinding(PartyGameActivity target, View source) {
    this.target = target;

    target.mHolder = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'mHolder'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyGameActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHolder = null;
  }
}
