package com.dalvebex.tongzhuogame.utils.widget.circleoffriends;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.ui.feed_list.HtmlTagHandler;

/**
 * Feed text shown in six lines at most; a tap shows all of it, another tap folds it again. The text
 * is the feed's HTML (content_v2), its mentions links to their profiles, as the feed's detail shows it.
 */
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

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text instanceof String) {
            text = Html.fromHtml(((String) text).replace("\n", "<br>"), Html.FROM_HTML_MODE_COMPACT, null,
                    new HtmlTagHandler(getContext()));
        }
        super.setText(text, type);
        if (!(getMovementMethod() instanceof LinkMovementMethod)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
