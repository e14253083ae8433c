/*
 * Looks up the background view in the fragment's view as soon as the binding is built, and clears
 * it again on unbind. The binding holds its target until then, and a second unbind throws.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;
import com.facebook.drawee.view.SimpleDraweeView;

/** Binds the game's background picture of GameDetailControllerFragment. */
public class GameDetailControllerFragment_ViewBinding implements Unbinder {
  private GameDetailControllerFragment target;

  @UiThread
  public GameDetailControllerFragment_ViewBinding(GameDetailControllerFragment target, View source) {
    this.target = target;

    // Throws if no view has this id or it is not a SimpleDraweeView; the quoted field name goes
    // into that error message.
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.mBackground, "field 'mBackground'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailControllerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the field is cleared makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.mBackground = null;
  }
}
