/*
 * Wires the live-creation page's views to ScreenLiveCreateFragment. The constructor looks up each
 * view by id in the root view and writes it into a fragment field. It fills mTitles from a string
 * array resource. It attaches debounced click listeners that forward to the fragment's handler
 * methods. Views that carry listeners are also kept in this object's own fields, so unbind can
 * detach those same listeners later. Every lookup is required, so construction must follow layout
 * inflation, and unbind may run only once.
 */
package com.dalvebex.tongzhuogame.ui.live.screen_live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.anbetter.danmuku.DanMuView;
import com.dalvebex.tongzhuogame.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ScreenLiveCreateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared and makes a second
   * unbind throw.
   */
  private ScreenLiveCreateFragment target;

  /**
   * Views that carry click listeners, kept so unbind can remove exactly the listeners the
   * constructor set; each is assigned once in the constructor.
   */
  private View viewmAddBtn;
  private View viewmCancel;
  private View viewmCancelThemeBtn;
  private View viewmChat;
  private View viewmGame;
  private View viewmIcon;
  private View viewmInfo;
  private View viewmParty;
  private View viewmRandom;
  private View viewmStart;

  /**
   * Each findRequiredView call throws if its id is missing from source, naming the field or method
   * in the message, so a layout lacking any of these ids fails here rather than later on a null
   * field.
   */
  @UiThread
  public ScreenLiveCreateFragment_ViewBinding(final ScreenLiveCreateFragment target, View source) {
    this.target = target;

    View view;
    target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.mTipsTv, "field 'mTipsTv'", TextView.class);
    target.mFLPassword = Utils.findRequiredView(source, R.id.mFLPassword, "field 'mFLPassword'");
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.mEtPassword, "field 'mEtPassword'", TextView.class);
    // The view with id mCheckedIv reaches the fragment as mCheckBox, and the typed lookup requires
    // it to be a CheckBox.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckedIv, "field 'mCheckBox'", CheckBox.class);
    target.mDanMuView = Utils.findRequiredViewAsType(source, R.id.mDanMuView, "field 'mDanMuView'", DanMuView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
    target.mVoiceIcon = Utils.findRequiredViewAsType(source, R.id.mVoiceIcon, "field 'mVoiceIcon'", ImageView.class);
    target.mVoiceName = Utils.findRequiredViewAsType(source, R.id.mVoiceName, "field 'mVoiceName'", TextView.class);
    target.mVoiceContentTv = Utils.findRequiredView(source, R.id.mVoiceContentTv, "field 'mVoiceContentTv'");
    target.mGameIcon = Utils.findRequiredViewAsType(source, R.id.mGameIcon, "field 'mGameIcon'", ImageView.class);
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.mGameName, "field 'mGameName'", TextView.class);
    target.mGameViewContainer = Utils.findRequiredView(source, R.id.mGameViewContainer, "field 'mGameViewContainer'");
    target.mChatIcon = Utils.findRequiredViewAsType(source, R.id.mChatIcon, "field 'mChatIcon'", ImageView.class);
    target.mChatName = Utils.findRequiredViewAsType(source, R.id.mChatName, "field 'mChatName'", TextView.class);
    target.mVipTips = Utils.findRequiredViewAsType(source, R.id.mVipTips, "field 'mVipTips'", TextView.class);
    // Ids and field names differ here: mCenterIcon feeds mThemeIcon and mName feeds mThemeName.
    target.mThemeIcon = Utils.findRequiredViewAsType(source, R.id.mCenterIcon, "field 'mThemeIcon'", SimpleDraweeView.class);
    target.mThemeName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mThemeName'", TextView.class);
    target.mInformLayout = Utils.findRequiredView(source, R.id.mInformLayout, "field 'mInformLayout'");
    target.mIconIv = Utils.findRequiredView(source, R.id.mIconIv, "field 'mIconIv'");
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.mIcon, "field 'mIcon'", SimpleDraweeView.class);
    target.mAddBtn = Utils.findRequiredView(source, R.id.mAddBtn, "field 'mAddBtn'");
    // The mRandom view is looked up here as a plain field and again below for its click handler;
    // both lookups return the same view.
    target.mRandomView = Utils.findRequiredView(source, R.id.mRandom, "field 'mRandomView'");
    target.mNewIv = Utils.findRequiredView(source, R.id.mNewIv, "field 'mNewIv'");
    // The view with id mChatContainer reaches the fragment as mPartyContainer.
    target.mPartyContainer = Utils.findRequiredView(source, R.id.mChatContainer, "field 'mPartyContainer'");
    // The titles are read through the root view's context, so they follow that context's resources
    // and configuration.
    android.content.res.Resources res = source.getContext().getResources();
    target.mTitles = res.getStringArray(R.array.screen_live_start_title);
    // Each clickable view from here on is fetched, remembered in its viewm field, and given a
    // DebouncingOnClickListener, which suppresses rapid repeated clicks before they reach the
    // fragment.
    view = Utils.findRequiredView(source, R.id.mInfo, "method 'onInfoClick'");
    viewmInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's final parameter, not the field, so nulling
        // this.target in unbind does not silence it; only removing the listener does.
        target.onInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCancel, "method 'onCancelClick'");
    viewmCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mParty, "method 'onPartyClicked'");
    viewmParty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mGame, "method 'onGameClicked'");
    viewmGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mChat, "method 'onChatClicked'");
    viewmChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClicked();
      }
    });
    // Second lookup of mRandom: onRandomTitleClick is attached to the same view stored above as
    // mRandomView.
    view = Utils.findRequiredView(source, R.id.mRandom, "method 'onRandomTitleClick'");
    viewmRandom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRandomTitleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mStart, "method 'onStartClick'");
    viewmStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCancelThemeBtn, "method 'onCancelThemeClick'");
    viewmCancelThemeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelThemeClick();
      }
    });
    // mAddBtn was already stored as a field above; this lookup only adds its click handler
    // onAddThemeClick.
    view = Utils.findRequiredView(source, R.id.mAddBtn, "method 'onAddThemeClick'");
    viewmAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddThemeClick();
      }
    });
    // mIcon was already stored as a typed field above; this lookup only adds onIconClick.
    view = Utils.findRequiredView(source, R.id.mIcon, "method 'onIconClick'");
    viewmIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIconClick();
      }
    });
  }

  /**
   * Call once, while the fragment's views are being torn down, so the views stop calling into the
   * fragment and the fragment holds no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScreenLiveCreateFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before any clearing, so the method is one-shot even if a later step
    // throws.
    this.target = null;

    target.mTipsTv = null;
    target.mFLPassword = null;
    target.mEtPassword = null;
    target.mCheckBox = null;
    target.mDanMuView = null;
    target.mEditText = null;
    target.mVoiceIcon = null;
    target.mVoiceName = null;
    target.mVoiceContentTv = null;
    target.mGameIcon = null;
    target.mGameName = null;
    target.mGameViewContainer = null;
    target.mChatIcon = null;
    target.mChatName = null;
    target.mVipTips = null;
    target.mThemeIcon = null;
    target.mThemeName = null;
    target.mInformLayout = null;
    target.mIconIv = null;
    target.mIcon = null;
    target.mAddBtn = null;
    target.mRandomView = null;
    target.mNewIv = null;
    target.mPartyContainer = null;
    // mTitles is a resource array, not a view, but it is cleared along with the views.
    target.mTitles = null;
    // Each listener is removed and its viewm field nulled, so this binding object keeps no view
    // either.
    viewmAddBtn.setOnClickListener(null);
    viewmAddBtn = null;
    viewmCancel.setOnClickListener(null);
    viewmCancel = null;
    viewmCancelThemeBtn.setOnClickListener(null);
    viewmCancelThemeBtn = null;
    viewmChat.setOnClickListener(null);
    viewmChat = null;
    viewmGame.setOnClickListener(null);
    viewmGame = null;
    viewmIcon.setOnClickListener(null);
    viewmIcon = null;
    viewmInfo.setOnClickListener(null);
    viewmInfo = null;
    viewmParty.setOnClickListener(null);
    viewmParty = null;
    viewmRandom.setOnClickListener(null);
    viewmRandom = null;
    viewmStart.setOnClickListener(null);
    viewmStart = null;
  }
}
