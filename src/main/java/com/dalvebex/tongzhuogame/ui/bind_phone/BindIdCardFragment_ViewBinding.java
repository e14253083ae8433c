/*
 * Wires the fragment's two text fields and its back and done buttons to the layout, and undoes
 * that wiring in unbind. The constructor looks up each view, failing if the layout lacks it, and
 * attaches debouncing click listeners that forward to onCancel and onDone.
 */
package com.dalvebex.tongzhuogame.ui.bind_phone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvebex.tongzhuogame.R;

public class BindIdCardFragment_ViewBinding implements Unbinder {
  private BindIdCardFragment target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view2131362678;

  private View view2131362375;

  @UiThread
  public BindIdCardFragment_ViewBinding(final BindIdCardFragment target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.mNameTV, "field 'mName'", EditText.class);
    target.mInputTv = Utils.findRequiredViewAsType(source, R.id.mInputTv, "field 'mInputTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onCancel'");
    view2131362678 = view;
    // Debouncing ignores a repeat click that arrives before the previous one has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.mDone, "method 'onDone'");
    view2131362375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindIdCardFragment target = this.target;
    // A second unbind call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mInputTv = null;

    // Clearing the listeners drops their references to the fragment.
    view2131362678.setOnClickListener(null);
    view2131362678 = null;
    view2131362375.setOnClickListener(null);
    view2131362375 = null;
  }
}
