/*
 * Binds GameTabFragment to its inflated layout. The constructor finds each required view in
 * source, casts it into the fragment's fields, and attaches debounced click listeners that call
 * onAvatarClick, onGameLevelClick and onBubbleClick. unbind clears those fields and listeners and
 * may run only once per binding.
 */
package com.dalvebex.tongzhuogame.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.GameDanDetailView;

public class GameTabFragment_ViewBinding implements Unbinder {
  private GameTabFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners. mIvBubble has no
   * field on the fragment, so bubbleView is its only reference.
   */
  private View avatarView;
  private View gameLevelView;
  private View bubbleView;

  @UiThread
  public GameTabFragment_ViewBinding(final GameTabFragment target, View source) {
    this.target = target;

    View view;
    // In ButterKnife, findRequiredView throws when the id is missing from source, and the quoted
    // text names the field and method in the message.
    view = Utils.findRequiredView(source, R.id.mAvatar, "field 'mAvatar' and method 'onAvatarClick'");
    target.mAvatar = Utils.castView(view, R.id.mAvatar, "field 'mAvatar'", SimpleDraweeView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores further clicks after the first until it is re-enabled on
    // the main thread, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.mSysHint = Utils.findRequiredViewAsType(source, R.id.mSysHint, "field 'mSysHint'", TextView.class);
    target.mBadge = Utils.findRequiredView(source, R.id.mBadge, "field 'mBadge'");
    view = Utils.findRequiredView(source, R.id.mGameDanView, "field 'mGameDanView' and method 'onGameLevelClick'");
    target.mGameDanView = Utils.castView(view, R.id.mGameDanView, "field 'mGameDanView'", GameDanDetailView.class);
    gameLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameLevelClick();
      }
    });
    target.mViewActivity = Utils.findRequiredViewAsType(source, R.id.mViewActivity, "field 'mViewActivity'", SimpleDraweeView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvBubble = Utils.findRequiredViewAsType(source, R.id.mRvBubble, "field 'mRvBubble'", RecyclerView.class);
    // Only a click method is bound for mIvBubble. No fragment field is assigned.
    view = Utils.findRequiredView(source, R.id.mIvBubble, "method 'onBubbleClick'");
    bubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBubbleClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameTabFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so fragment code that can run later
    // has to check them, as dismissGameDanDetail does.
    target.mAvatar = null;
    target.mSysHint = null;
    target.mBadge = null;
    target.mGameDanView = null;
    target.mViewActivity = null;
    target.mRefreshLayout = null;
    target.mRvBubble = null;

    // Removing the listeners drops the anonymous classes that hold the fragment as target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    gameLevelView.setOnClickListener(null);
    gameLevelView = null;
    bubbleView.setOnClickListener(null);
    bubbleView = null;
  }
}
