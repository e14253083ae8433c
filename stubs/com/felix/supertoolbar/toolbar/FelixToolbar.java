// Stand-in for FelixToolbar (com.felix.supertoolbar, not served): a title bar with a back button.
package com.felix.supertoolbar.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;

public class FelixToolbar extends FrameLayout {

    private final Button leftButton;

    public FelixToolbar(Context context) {
        this(context, null);
    }

    public FelixToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftButton = new Button(context);
        leftButton.setText("<");
        addView(leftButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setLeftButtonClickListener(OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }
}
