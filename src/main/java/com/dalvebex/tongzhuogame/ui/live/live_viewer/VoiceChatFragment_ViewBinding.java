/*
 * Butter Knife binding for VoiceChatFragment, layered on BasicViewerFragment_ViewBinding. The
 * parent binds its own views first. This constructor then fills fourteen typed view fields and
 * attaches four debounced click handlers that forward to the fragment's methods. unbind reverses
 * it: it nulls the fields, detaches the listeners, and finally unbinds the parent.
 * PartyFragment_ViewBinding extends this class, so a party screen runs all three levels in order.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.dalvebex.tongzhuogame.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class VoiceChatFragment_ViewBinding extends BasicViewerFragment_ViewBinding {
  private VoiceChatFragment target;

  /**
   * Clickable views kept only so unbind can detach their listeners. mReceivedWrapperLayout has no
   * field in the fragment, so this is its only reference.
   */
  private View viewmPlayIv;
  private View viewmReceivedWrapperLayout;
  private View viewmShareIv;
  private View viewmVoiceIv;

  @UiThread
  public VoiceChatFragment_ViewBinding(final VoiceChatFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType casts the view to the given class. A missing id or a view of another
    // type throws during binding, naming the field in the message.
    target.mMultipleGiftView = Utils.findRequiredViewAsType(source, R.id.mMultipleGiftView, "field 'mMultipleGiftView'", SimpleDraweeView.class);
    target.mReceivedCountTv = Utils.findRequiredViewAsType(source, R.id.mReceivedCountTv, "field 'mReceivedCountTv'", TextView.class);
    target.mToolsIv = Utils.findRequiredViewAsType(source, R.id.mToolsIv, "field 'mToolsIv'", ImageView.class);
    target.mVoiceIv = Utils.findRequiredViewAsType(source, R.id.mVoiceIv, "field 'mVoiceIv'", ImageView.class);
    target.mShareIv = Utils.findRequiredViewAsType(source, R.id.mShareIv, "field 'mShareIv'", ImageView.class);
    target.mSpecialGiftView = Utils.findRequiredViewAsType(source, R.id.mSpecialGiftView, "field 'mSpecialGiftView'", LottieAnimationView.class);
    target.mResultCount = Utils.findRequiredViewAsType(source, R.id.mResultCount, "field 'mResultCount'", TextView.class);
    target.mResultImage = Utils.findRequiredViewAsType(source, R.id.mResultImage, "field 'mResultImage'", SimpleDraweeView.class);
    // mIvSendDanMu and mToolsIv are bound as fields only. No click is wired for them in this
    // binding.
    target.mIvSendDanMu = Utils.findRequiredViewAsType(source, R.id.mIvSendDanMu, "field 'mIvSendDanMu'", ImageView.class);
    target.mPlayIv = Utils.findRequiredViewAsType(source, R.id.mPlayIv, "field 'mPlayIv'", ImageView.class);
    target.mBackpackGiftGuide = Utils.findRequiredViewAsType(source, R.id.mBackpackGiftGuide, "field 'mBackpackGiftGuide'", ViewStub.class);
    target.mTvOpenDesc = Utils.findRequiredViewAsType(source, R.id.mTvOpenDesc, "field 'mTvOpenDesc'", TextView.class);
    target.mVsDesc = Utils.findRequiredViewAsType(source, R.id.mVsDesc, "field 'mVsDesc'", ViewStub.class);
    target.mBagDanmuGuide = Utils.findRequiredViewAsType(source, R.id.mBagDanmuGuide, "field 'mBagDanmuGuide'", ViewStub.class);
    // mPlayIv, mVoiceIv and mShareIv are looked up again by id for their handlers. These are the
    // same views their fields already hold.
    view = Utils.findRequiredView(source, R.id.mPlayIv, "method 'onPlayClick'");
    viewmPlayIv = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that arrives while a previous one
    // is still being handled, so a quick double tap reaches onPlayClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    // The received-messages wrapper forwards its clicks to onIMMessageClick.
    view = Utils.findRequiredView(source, R.id.mReceivedWrapperLayout, "method 'onIMMessageClick'");
    viewmReceivedWrapperLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIMMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mVoiceIv, "method 'onSelfVoiceClick'");
    viewmVoiceIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelfVoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mShareIv, "method 'onShareIvClick'");
    viewmShareIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareIvClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceChatFragment target = this.target;
    // The first unbind clears target, so a repeated unbind throws IllegalStateException rather
    // than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment drop its views after unbinding.
    target.mMultipleGiftView = null;
    target.mReceivedCountTv = null;
    target.mToolsIv = null;
    target.mVoiceIv = null;
    target.mShareIv = null;
    target.mSpecialGiftView = null;
    target.mResultCount = null;
    target.mResultImage = null;
    target.mIvSendDanMu = null;
    target.mPlayIv = null;
    target.mBackpackGiftGuide = null;
    target.mTvOpenDesc = null;
    target.mVsDesc = null;
    target.mBagDanmuGuide = null;
    // The anonymous listeners hold the fragment, so they are removed from views that may outlive
    // the binding.
    viewmPlayIv.setOnClickListener(null);
    viewmPlayIv = null;
    viewmReceivedWrapperLayout.setOnClickListener(null);
    viewmReceivedWrapperLayout = null;
    viewmShareIv.setOnClickListener(null);
    viewmShareIv = null;
    viewmVoiceIv.setOnClickListener(null);
    viewmVoiceIv = null;

    // The parent is unbound last, after this class has released its own fields and listeners.
    super.unbind();
  }
}
