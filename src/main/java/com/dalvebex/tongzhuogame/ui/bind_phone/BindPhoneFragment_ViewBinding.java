/*
 * Connects the phone entry screen's next button, phone field and back button to the fragment, and
 * releases them in unbind. The next button and the field are stored in the fragment's fields, and
 * the next and back buttons get debouncing click listeners that forward to onNextClick and
 * onBackClick.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.utils.widget.ClearableEditText;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  private BindPhoneFragment target;

  /**
   * Stored only so unbind can detach the next button's listener.
   */
  private View view2131362208;

  private View view2131362678;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mBtNextStep, "field 'mBtNextStep' and method 'onNextClick'");
    // castView fails if the found view is not a Button.
    target.mBtNextStep = Utils.castView(view, R.id.mBtNextStep, "field 'mBtNextStep'", Button.class);
    view2131362208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick();
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", ClearableEditText.class);
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onBackClick'");
    view2131362678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtNextStep = null;
    target.mEtPhone = null;

    // Detaching the listeners drops their references to the fragment.
    view2131362208.setOnClickListener(null);
    view2131362208 = null;
    view2131362678.setOnClickListener(null);
    view2131362678 = null;
  }
}
