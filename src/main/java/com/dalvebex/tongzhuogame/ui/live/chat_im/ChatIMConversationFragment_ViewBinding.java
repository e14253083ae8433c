/*
 * Binds a ChatIMConversationFragment to its inflated layout. The constructor looks up eleven
 * required views in source and writes them into the fragment's fields. It then attaches debounced
 * click listeners that call onCancelClick for iv_cancel and onSendClick for opSend. Those two
 * views are also kept here so unbind can detach their listeners; unbind clears every field and may
 * run only once per binding.
 */
package com.dalvebex.tongzhuogame.ui.live.chat_im;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.text.emoji.widget.EmojiEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.giftanim.GiftAnimationView;

public class ChatIMConversationFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which also makes it the already-unbound flag.
   */
  private ChatIMConversationFragment target;

  private View viewiv_cancel;
  private View viewopSend;

  @UiThread
  public ChatIMConversationFragment_ViewBinding(final ChatIMConversationFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the message names the field. A layout change that drops one of these ids therefore
    // fails at bind time.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mRvMessages = Utils.findRequiredViewAsType(source, R.id.rvMessages, "field 'mRvMessages'", RecyclerView.class);
    target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenu'", RelativeLayout.class);
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.mBottomContainer, "field 'mBottomContainer'", FrameLayout.class);
    target.mGiftAnimLayer2 = Utils.findRequiredViewAsType(source, R.id.mGiftAnimLayer2, "field 'mGiftAnimLayer2'", GiftAnimationView.class);
    target.mSpecialGiftView = Utils.findRequiredViewAsType(source, R.id.mSpecialGiftView, "field 'mSpecialGiftView'", LottieAnimationView.class);
    target.mGretingsStub = Utils.findRequiredViewAsType(source, R.id.mGretingsStub, "field 'mGretingsStub'", ViewStub.class);
    target.mOpInput = Utils.findRequiredViewAsType(source, R.id.opInput, "field 'mOpInput'", EmojiEditText.class);
    target.mOpSend = Utils.findRequiredViewAsType(source, R.id.opSend, "field 'mOpSend'", Button.class);
    target.mOpEmotion = Utils.findRequiredViewAsType(source, R.id.opEmoticon, "field 'mOpEmotion'", ImageView.class);
    target.mOpImage = Utils.findRequiredViewAsType(source, R.id.opImage, "field 'mOpImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onCancelClick'");
    viewiv_cancel = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // runs onCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    // opSend is looked up a second time for its click listener; it is the same view already stored
    // in mOpSend.
    view = Utils.findRequiredView(source, R.id.opSend, "method 'onSendClick'");
    viewopSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatIMConversationFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mRvMessages = null;
    target.mBottomMenu = null;
    target.mBottomContainer = null;
    target.mGiftAnimLayer2 = null;
    target.mSpecialGiftView = null;
    target.mGretingsStub = null;
    target.mOpInput = null;
    target.mOpSend = null;
    target.mOpEmotion = null;
    target.mOpImage = null;
    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the released fragment.
    viewiv_cancel.setOnClickListener(null);
    viewiv_cancel = null;
    viewopSend.setOnClickListener(null);
    viewopSend = null;
  }
}
