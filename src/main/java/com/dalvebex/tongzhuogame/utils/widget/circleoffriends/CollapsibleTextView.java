package com.dalvebex.tongzhuogame.utils.widget.circleoffriends;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** Feed text shown in six lines at most; a tap shows all of it, another tap folds it again. */
public class CollapsibleTextView extends TextView {

    private static final int COLLAPSED_LINES = 6;
    private boolean expanded;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            expanded = !expanded;
            setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }
}
