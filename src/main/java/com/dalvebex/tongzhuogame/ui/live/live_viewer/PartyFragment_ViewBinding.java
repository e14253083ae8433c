/*
 * Butter Knife binding for PartyFragment, layered on VoiceChatFragment_ViewBinding. The
 * constructor lets the parent bind its views first, then fills six fields and wires two debounced
 * click handlers. unbind undoes this class's work before calling the parent's. Butter Knife's
 * required lookups throw during construction when an id is absent from the layout.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvebex.tongzhuogame.R;

public class PartyFragment_ViewBinding extends VoiceChatFragment_ViewBinding {
  private PartyFragment target;

  /**
   * These views are kept only so unbind can remove their click listeners. mTools has no field in
   * the fragment.
   */
  private View viewmTools;
  private View viewmTvSongStatus;

  @UiThread
  public PartyFragment_ViewBinding(final PartyFragment target, View source) {
    // The parent binds first, so the voice-chat fields are already set when the party fields are
    // filled.
    super(target, source);

    this.target = target;

    View view;
    target.mGameViewContainer = Utils.findRequiredViewAsType(source, R.id.mGameViewContainer, "field 'mGameViewContainer'", FrameLayout.class);
    target.mVoiceGuide = Utils.findRequiredViewAsType(source, R.id.mVoiceGuide, "field 'mVoiceGuide'", ViewStub.class);
    target.mPlayBage = Utils.findRequiredView(source, R.id.mPlayBage, "field 'mPlayBage'");
    target.mTips = Utils.findRequiredView(source, R.id.mTips, "field 'mTips'");
    target.mMaskView = Utils.findRequiredViewAsType(source, R.id.mMaskView, "field 'mMaskView'", ImageView.class);
    // mTvSongStatus is looked up twice: once for the field and once for the view whose click calls
    // onSingStatusClick.
    target.mTvSongStatus = Utils.findRequiredView(source, R.id.mTvSongStatus, "field 'mTvSongStatus'");
    view = Utils.findRequiredView(source, R.id.mTvSongStatus, "method 'onSingStatusClick'");
    viewmTvSongStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSingStatusClick();
      }
    });
    // mTools gets only a click handler. This binding is the sole holder of that view.
    view = Utils.findRequiredView(source, R.id.mTools, "method 'onToolsClick'");
    viewmTools = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PartyFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameViewContainer = null;
    target.mVoiceGuide = null;
    target.mPlayBage = null;
    target.mTips = null;
    target.mMaskView = null;
    target.mTvSongStatus = null;
    // Listeners are detached before the references are dropped, so the views no longer call into
    // the fragment.
    viewmTools.setOnClickListener(null);
    viewmTools = null;
    viewmTvSongStatus.setOnClickListener(null);
    viewmTvSongStatus = null;

    // The parent is unbound last, the reverse of construction.
    super.unbind();
  }
}
