/*
 * Adds three conveniences to a text field: an RxBinding observable of its text, a call that
 * focuses it and asks for the soft keyboard, and a call that hides the keyboard from its window.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;

import rx.Observable;

/** A text field whose content can be watched, focused with the keyboard, and hidden from it. */
public class ClearableEditText extends EditText {

    public ClearableEditText(Context context) {
        super(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * RxTextView emits the current text as soon as a subscriber arrives, then again on each
     * change, so subscribers get a first value without waiting for typing.
     */
    public Observable<CharSequence> textChanges() {
        return RxTextView.textChanges(this);
    }

    public void requestInputFocus() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }
}
