package com.dalvebex.tongzhuogame.ui.im_conversation_messages.gif;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalvebex.common.base.BaseViewHolder2;
import com.dalvebex.tongzhuogame.R;

/**
 * The input bar of a chat or a comment: its hint (a tip for a while, or whom the text goes to)
 * and its keyboard.
 */
public class InputBarController extends BaseViewHolder2 {

    private final View bottomMenu;
    private final EditText input;
    private final GifPicker.GifSelectListener gifListener;
    private CharSequence defaultHint;
    private final Runnable restoreHint;

    public InputBarController(View root, View bottomMenu, EditText input, GifPicker.GifSelectListener gifListener) {
        super(root);
        this.bottomMenu = bottomMenu;
        this.input = input;
        this.gifListener = gifListener;
        this.defaultHint = input.getHint();
        this.restoreHint = () -> input.setHint(defaultHint);
    }

    /** Shows text as the input's hint for seconds, then the usual hint again. */
    public void showTips(String text, int type, int seconds, int offset) {
        input.removeCallbacks(restoreHint);
        input.setHint(text);
        input.postDelayed(restoreHint, seconds * 1000L);
    }

    public void hideTips() {
        input.removeCallbacks(restoreHint);
        restoreHint.run();
    }

    public void onInputCleared() {
        hideTips();
    }

    /** Focuses the input and opens the keyboard. */
    public void expandInput() {
        bottomMenu.setVisibility(View.VISIBLE);
        input.requestFocus();
        keyboard().showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Closes the keyboard. */
    public void hidePanel() {
        input.clearFocus();
        keyboard().hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /** The text goes to the post itself (true) or answers a comment (false). */
    public void setCommentToFeed(boolean toFeed) {
        defaultHint = input.getContext().getText(toFeed ? R.string.s10_input_comment_feed_hint : R.string.s10_input_reply_hint);
        input.setHint(defaultHint);
    }

    @Override
    public void release() {
        input.removeCallbacks(restoreHint);
        super.release();
    }

    private InputMethodManager keyboard() {
        return (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
