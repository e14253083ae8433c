/*
 * Binds an EditProfileFragment to its inflated view. The constructor looks up each required view
 * by id, casts it where a type is given, and stores it in the fragment's field. It also attaches
 * debounced click listeners that call the fragment's onEnterClick, hideKeyboard, onBackClick and
 * onCloseClicked. unbind reverses all of this exactly once: it nulls every bound field, removes
 * the four listeners and drops its own view references. A missing id or a wrong view type fails in
 * the constructor, so the layout and the fields must stay in step.
 */
package com.dalvebex.tongzhuogame.ui.edit_profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.dalvebex.tongzhuogame.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.google.android.flexbox.FlexboxLayout;

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private EditProfileFragment target;

  /**
   * This view and the next three are kept only so unbind can remove their click listeners.
   */
  private View viewMEnter;

  private View viewRootView;

  private View viewMBackIV;

  private View viewMCloseIV;

  @UiThread
  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener.
    View view;
    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // text names the field in that error.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.mAvatarView, "field 'mAvatarView'", SimpleDraweeView.class);
    target.mEditImg = Utils.findRequiredViewAsType(source, R.id.mEditImg, "field 'mEditImg'", ImageView.class);
    target.mNickNameLayout = Utils.findRequiredViewAsType(source, R.id.mNickNameLayout, "field 'mNickNameLayout'", LinearLayout.class);
    target.mNickNameTV = Utils.findRequiredViewAsType(source, R.id.mNickNameTV, "field 'mNickNameTV'", EditText.class);
    // The field and the id differ in case here: mGenderTV is bound from R.id.mGenderTv.
    target.mGenderTV = Utils.findRequiredViewAsType(source, R.id.mGenderTv, "field 'mGenderTV'", TextView.class);
    target.mAgeTV = Utils.findRequiredViewAsType(source, R.id.mAgeTV, "field 'mAgeTV'", TextView.class);
    target.mStateTV = Utils.findRequiredViewAsType(source, R.id.mStateTV, "field 'mStateTV'", TextView.class);
    target.mMarriageTv = Utils.findRequiredViewAsType(source, R.id.mMarriageTv, "field 'mMarriageTv'", TextView.class);
    target.mSignatureTV = Utils.findRequiredViewAsType(source, R.id.mSignatureTV, "field 'mSignatureTV'", TextView.class);
    target.mAvatarLayout = Utils.findRequiredViewAsType(source, R.id.mAvatarLayout, "field 'mAvatarLayout'", LinearLayout.class);
    target.mSignatureLayout = Utils.findRequiredViewAsType(source, R.id.mSignatureLayout, "field 'mSignatureLayout'", FrameLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View with no cast, so any view type under this id fits; the same holds for
    // the other findRequiredView fields.
    target.mMarriageLayout = Utils.findRequiredView(source, R.id.mMarriageLayout, "field 'mMarriageLayout'");
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.mStateLayout, "field 'mStateLayout'", FrameLayout.class);
    target.flexible_space = Utils.findRequiredView(source, R.id.flexible_space, "field 'flexible_space'");
    target.mAgeLayout = Utils.findRequiredViewAsType(source, R.id.mAgeLayout, "field 'mAgeLayout'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.mScroll, "field 'mScroll'", ObservableScrollView.class);
    target.mNickNameCover = Utils.findRequiredView(source, R.id.mNickNameCover, "field 'mNickNameCover'");
    target.mTitleBar = Utils.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTagsView = Utils.findRequiredViewAsType(source, R.id.mTagsView, "field 'mTagsView'", FlexboxLayout.class);
    target.mVoiceTV = Utils.findRequiredViewAsType(source, R.id.mVoiceTV, "field 'mVoiceTV'", TextView.class);
    target.mVoiceIV = Utils.findRequiredViewAsType(source, R.id.mVoiceIV, "field 'mVoiceIV'", ImageView.class);
    target.mVoiceLayout = Utils.findRequiredViewAsType(source, R.id.mVoiceLayout, "field 'mVoiceLayout'", FrameLayout.class);
    // Field mPercentView is bound from id myPercent, and mProgressBar on the next line from id
    // mProgress.
    target.mPercentView = Utils.findRequiredView(source, R.id.myPercent, "field 'mPercentView'");
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgress, "field 'mProgressBar'", ProgressBar.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.mProgressText, "field 'mProgressText'", TextView.class);
    target.mPrefectInfoHint = Utils.findRequiredViewAsType(source, R.id.mPrefectInfoHint, "field 'mPrefectInfoHint'", TextView.class);
    // This view is both a field and a click target, so the error text names both.
    view = Utils.findRequiredView(source, R.id.mEnter, "field 'mEnter' and method 'onEnterClick'");
    target.mEnter = view;
    viewMEnter = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap does not call
    // onEnterClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnterClick();
      }
    });
    target.mNecessaryIcon_avatar = Utils.findRequiredViewAsType(source, R.id.mNecessaryIcon_avatar, "field 'mNecessaryIcon_avatar'", ImageView.class);
    target.mNecessaryIcon_name = Utils.findRequiredViewAsType(source, R.id.mNecessaryIcon_name, "field 'mNecessaryIcon_name'", ImageView.class);
    target.mNecessaryIcon_gender = Utils.findRequiredViewAsType(source, R.id.mNecessaryIcon_gender, "field 'mNecessaryIcon_gender'", ImageView.class);
    target.mNecessaryIcon_age = Utils.findRequiredViewAsType(source, R.id.mNecessaryIcon_age, "field 'mNecessaryIcon_age'", ImageView.class);
    target.mGenderLayout = Utils.findRequiredView(source, R.id.mGenderLayout, "field 'mGenderLayout'");
    target.mTvSignatureNullHint = Utils.findRequiredViewAsType(source, R.id.mTvSignatureNullHint, "field 'mTvSignatureNullHint'", TextView.class);
    // rootView gets only a listener and no field; a tap passes the tapped view to hideKeyboard.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'hideKeyboard'");
    viewRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideKeyboard(v);
      }
    });
    // Listener-only binding, like rootView: no fragment field is set.
    view = Utils.findRequiredView(source, R.id.mBackIV, "method 'onBackClick'");
    viewMBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    // Listener-only as well; the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.mCloseIV, "method 'onCloseClicked'");
    viewMCloseIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileFragment target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above trips on any later call.
    this.target = null;

    // Nulling the fields leaves the fragment holding no references into the released views.
    target.mAvatarView = null;
    target.mEditImg = null;
    target.mNickNameLayout = null;
    target.mNickNameTV = null;
    target.mGenderTV = null;
    target.mAgeTV = null;
    target.mStateTV = null;
    target.mMarriageTv = null;
    target.mSignatureTV = null;
    target.mAvatarLayout = null;
    target.mSignatureLayout = null;
    target.mRecyclerView = null;
    target.mMarriageLayout = null;
    target.mStateLayout = null;
    target.flexible_space = null;
    target.mAgeLayout = null;
    target.mScroll = null;
    target.mNickNameCover = null;
    target.mTitleBar = null;
    target.mTvTitle = null;
    target.mTagsView = null;
    target.mVoiceTV = null;
    target.mVoiceIV = null;
    target.mVoiceLayout = null;
    target.mPercentView = null;
    target.mProgressBar = null;
    target.mProgressText = null;
    target.mPrefectInfoHint = null;
    target.mEnter = null;
    target.mNecessaryIcon_avatar = null;
    target.mNecessaryIcon_name = null;
    target.mNecessaryIcon_gender = null;
    target.mNecessaryIcon_age = null;
    target.mGenderLayout = null;
    target.mTvSignatureNullHint = null;

    // Removing the listeners drops the references the views hold, through the anonymous listeners,
    // to the fragment.
    viewMEnter.setOnClickListener(null);
    viewMEnter = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
    viewMBackIV.setOnClickListener(null);
    viewMBackIV = null;
    viewMCloseIV.setOnClickListener(null);
    viewMCloseIV = null;
  }
}
