/*
 * Binds the game detail activity's views to its fields and wires up the back button, then clears
 * them again on unbind. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor finds each required view by id and fails if one is missing or has the
 * wrong type. It also puts a debounced click listener on the back view that calls onBackClicked.
 * The back view is kept in backView so that unbind can remove that listener after it nulls the
 * target's fields.
 */
package com.dalvebex.tongzhuogame.ui.game_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.EmptyView;
import com.dalvebex.tongzhuogame.utils.widget.VerticalViewPager;

public class GameDetailActivity_ViewBinding implements Unbinder {
  private GameDetailActivity target;

  /**
   * Held apart from target.mBack because unbind nulls the target's fields first and still needs
   * this view to detach its click listener.
   */
  private View backView;

  @UiThread
  public GameDetailActivity_ViewBinding(GameDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", VerticalViewPager.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", EmptyView.class);
    target.mGameMusic = Utils.findRequiredViewAsType(source, R.id.mGameMusic, "field 'mGameMusic'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.mBack, "field 'mBack' and method 'onBackClicked'");
    target.mBack = Utils.castView(view, R.id.mBack, "field 'mBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked();
      }
    });
    target.mGameAdContainer = Utils.findRequiredViewAsType(source, R.id.mGameAdContainer, "field 'mGameAdContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mEmptyView = null;
    target.mGameMusic = null;
    target.mBack = null;
    target.mGameAdContainer = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
