/*
 * Acts as the tag handler while HTML feed text is turned into spans. An opening at-tag leaves a
 * zero-length mark at the current end of the text. The closing tag finds that mark and removes it,
 * then colours the text between the two tags and makes it open that user's profile on tap.
 */
package com.dalvebex.tongzhuogame.ui.feed_list;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dalvebex.tongzhuogame.ui.profile.ProfileActivity;

import org.xml.sax.XMLReader;

/** Turns the mentions of a feed's text, <atUID>@name </atUID>, into links to those profiles. */
public class HtmlTagHandler implements Html.TagHandler {

    private final Context context;

    public HtmlTagHandler(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Any tag other than at followed by digits is ignored here.
        if (!tag.matches("at\\d+")) {
            return;
        }
        if (opening) {
            // The tag string itself is the span object, so the closing tag can look up the start
            // again with getSpanStart.
            output.setSpan(tag, output.length(), output.length(), Spanned.SPAN_MARK_MARK);
            return;
        }
        int start = output.getSpanStart(tag);
        output.removeSpan(tag);
        // With no matching mark the start is -1, and the text is left plain.
        if (start < 0) {
            return;
        }
        // The digits after "at" are the uid: tag at1024 gives 1024; digits beyond the long range
        // make parseLong throw.
        long uid = Long.parseLong(tag.substring(2));
        output.setSpan(new ForegroundColorSpan(Color.parseColor("#9A4CFF")), start, output.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The TextView needs a movement method such as LinkMovementMethod for this click to fire.
        output.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(ProfileActivity.getInstanse(context, uid, "feed"));
            }
        }, start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
