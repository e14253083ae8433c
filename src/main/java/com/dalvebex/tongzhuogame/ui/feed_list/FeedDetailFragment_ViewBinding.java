/*
 * Binds FeedDetailFragment to its layout. The constructor looks up eight required views by id and
 * stores them in the fragment's fields. It wires three of them, the voice icon, the send text and
 * the gift icon, to the fragment's click methods through debounced listeners. It keeps its own
 * references to those three views so that unbind can detach their listeners after nulling the
 * fragment's fields. The constructor must run on the UI thread with the inflated root as source,
 * and unbind may run only once.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvebex.tongzhuogame.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.felix.supertoolbar.toolbar.FelixToolbar;

public class FeedDetailFragment_ViewBinding implements Unbinder {
  private FeedDetailFragment target;

  /**
   * These three fields hold the views that got click listeners; they stay set until unbind.
   */
  private View viewMVoiceInputIv;

  private View viewMSendTv;

  private View viewMSendGiftIv;

  @UiThread
  public FeedDetailFragment_ViewBinding(final FeedDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBar, "field 'mTitleBar'", FelixToolbar.class);
    target.mCommentsRv = Utils.findRequiredViewAsType(source, R.id.mCommentsRv, "field 'mCommentsRv'", RecyclerView.class);
    target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.mCommentEt, "field 'mCommentEt'", EditText.class);
    // The description names both the field and the click method, so the error for a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.mVoiceInputIv, "field 'mVoiceInputIv' and method 'onVoiceIvClick'");
    target.mVoiceInputIv = Utils.castView(view, R.id.mVoiceInputIv, "field 'mVoiceInputIv'", ImageView.class);
    viewMVoiceInputIv = view;
    // The anonymous listener captures target, so it holds the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVoiceIvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mSendTv, "field 'mSendTv' and method 'onSendTvClick'");
    target.mSendTv = Utils.castView(view, R.id.mSendTv, "field 'mSendTv'", TextView.class);
    viewMSendTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendTvClick();
      }
    });
    target.mBottomMenu = Utils.findRequiredView(source, R.id.mBottomMenu, "field 'mBottomMenu'");
    target.mCommentAvatar = Utils.findRequiredViewAsType(source, R.id.mCommentAvatar, "field 'mCommentAvatar'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.mSendGiftIv, "field 'mSendGiftIv' and method 'onSendGiftClick'");
    target.mSendGiftIv = Utils.castView(view, R.id.mSendGiftIv, "field 'mSendGiftIv'", ImageView.class);
    viewMSendGiftIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendGiftClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mCommentsRv = null;
    target.mCommentEt = null;
    target.mVoiceInputIv = null;
    target.mSendTv = null;
    target.mBottomMenu = null;
    target.mCommentAvatar = null;
    target.mSendGiftIv = null;

    // Without detaching the listeners, the views would keep the fragment reachable after
    // unbinding.
    viewMVoiceInputIv.setOnClickListener(null);
    viewMVoiceInputIv = null;
    viewMSendTv.setOnClickListener(null);
    viewMSendTv = null;
    viewMSendGiftIv.setOnClickListener(null);
    viewMSendGiftIv = null;
  }
}
