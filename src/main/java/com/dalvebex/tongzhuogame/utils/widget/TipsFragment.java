/*
 * A dialog fragment whose title, message, button texts, listeners and colours the nested Builder
 * writes straight into its fields; onCreateView reads them to build the layout in code. The title
 * appears only when non-empty, and so does the negative button, while the positive button always
 * appears, with the platform OK text as fallback. Each button dismisses the dialog before running
 * its listener. These fields are not saved, so a recreated instance dismisses itself in onCreate.
 */
package com.dalvebex.tongzhuogame.utils.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A small dialog: optional title, a message, and up to two buttons (negative left, positive right). */
public class TipsFragment extends DialogFragment {

    /**
     * All display fields are set only through Builder before show; none of them goes into a
     * Bundle.
     */
    private CharSequence title;
    private CharSequence content;
    private CharSequence positiveText;
    private CharSequence negativeText;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    /**
     * 0 means keep the default button background.
     */
    private int negativeBackground;
    /**
     * Null means keep the default colour; boxed so that any int colour, including 0, can be set.
     */
    private Integer negativeTextColor;
    private Integer positiveColor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The builder's texts and listeners are not kept when the fragment is recreated,
            // so close it instead of showing an empty dialog.
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // 20dp in pixels, e.g. 60 on a density-3 screen; the bottom padding is half of it.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17f);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        TextView contentView = new TextView(context);
        // Null content leaves an empty text view rather than failing.
        contentView.setText(content);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (!TextUtils.isEmpty(negativeText)) {
            Button negative = button(context, negativeText, negativeListener);
            if (negativeBackground != 0) {
                negative.setBackgroundResource(negativeBackground);
            }
            if (negativeTextColor != null) {
                negative.setTextColor(negativeTextColor);
            }
            // Zero width and equal weight give the two buttons equal halves; a lone positive
            // button takes the whole row.
            buttons.addView(negative, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        Button positive = button(context, TextUtils.isEmpty(positiveText) ? context.getText(android.R.string.ok)
                : positiveText, positiveListener);
        if (positiveColor != null) {
            positive.setTextColor(positiveColor);
        }
        buttons.addView(positive, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        return root;
    }

    private Button button(Context context, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(v -> {
            // Dismisses before the listener runs, so the listener cannot keep the dialog open; the
            // state-loss variant avoids an exception when the host has already saved its state.
            dismissAllowingStateLoss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
        return button;
    }

    public static class Builder {
        private final Context context;
        /**
         * One fragment per Builder: every setter writes into it, and build and show hand out that
         * same instance, so reusing a Builder changes and shows the same fragment again.
         */
        private final TipsFragment fragment = new TipsFragment();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            fragment.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            // Resource ids are resolved with the builder's context when the setter is called.
            return setTitle(context.getText(titleRes));
        }

        public Builder setContent(CharSequence content) {
            fragment.content = content;
            return this;
        }

        public Builder setContent(int contentRes) {
            return setContent(context.getText(contentRes));
        }

        public Builder setPositiveText(CharSequence text) {
            fragment.positiveText = text;
            return this;
        }

        public Builder setPositiveText(int textRes) {
            return setPositiveText(context.getText(textRes));
        }

        public Builder setNegativeText(CharSequence text) {
            fragment.negativeText = text;
            return this;
        }

        public Builder setNegativeText(int textRes) {
            return setNegativeText(context.getText(textRes));
        }

        public Builder setPositiveListener(View.OnClickListener listener) {
            fragment.positiveListener = listener;
            return this;
        }

        public Builder setNegativeListener(View.OnClickListener listener) {
            fragment.negativeListener = listener;
            return this;
        }

        public Builder setLeftButtonBackground(int drawableRes) {
            fragment.negativeBackground = drawableRes;
            return this;
        }

        public Builder setLeftButtonTextColor(int color) {
            fragment.negativeTextColor = color;
            return this;
        }

        public Builder setPositiveColor(int color) {
            fragment.positiveColor = color;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // Applied straight to the fragment; DialogFragment passes it on to its dialog when the
            // dialog is created.
            fragment.setCancelable(cancelable);
            return this;
        }

        /**
         * Returns the configured fragment without showing it, for callers that show it themselves.
         */
        public TipsFragment build() {
            return fragment;
        }

        public void show(FragmentManager fm) {
            show(fm, "TipsFragment");
        }

        public void show(FragmentManager fm, String tag) {
            // show commits a fragment transaction, so it throws if the host's state has already
            // been saved.
            fragment.show(fm, tag);
        }
    }
}
