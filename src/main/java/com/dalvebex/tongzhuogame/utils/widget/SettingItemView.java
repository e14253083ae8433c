/*
 * A horizontal row: the title on the left takes its text from the android:text attribute and all
 * spare width, and the label on the right is wrap-size, with text and colour that callers set and
 * read.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A settings row: its title (android:text) on the left, a label on the right. */
public class SettingItemView extends LinearLayout {

    private final TextView label;

    public SettingItemView(Context context) {
        this(context, null);
    }

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        // Reads only android:text from attrs; if it is absent, getText returns null and the title
        // is empty.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        // A TypedArray must be recycled once its values are read.
        a.recycle();
        // Zero width with weight 1 lets the title fill whatever width the label leaves.
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        label = new TextView(context);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLableText(CharSequence text) {
        label.setText(text);
    }

    public CharSequence getLableText() {
        return label.getText();
    }

    public void setLableTextColor(int color) {
        label.setTextColor(color);
    }
}
