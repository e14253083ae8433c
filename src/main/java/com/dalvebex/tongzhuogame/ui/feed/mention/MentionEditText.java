/*
 * Reports every selection change to an optional listener after the base class has handled it, so
 * the listener sees the caret or range already applied.
 */
package com.dalvebex.tongzhuogame.ui.feed.mention;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/** An EditText that tells when its selection moves, so mentions can stay whole. */
public class MentionEditText extends AppCompatEditText {

    public interface OnSelectionChangeListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    private OnSelectionChangeListener selectionChangeListener;

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectionChangeListener(OnSelectionChangeListener listener) {
        this.selectionChangeListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A missing listener is allowed; changes then reach only the base class.
        if (selectionChangeListener != null) {
            selectionChangeListener.onSelectionChanged(selStart, selEnd);
        }
    }
}
