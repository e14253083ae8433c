/*
 * Shows a list of text rows as a dialog pinned to the bottom of the screen. BottomMenuBuilder
 * writes one fragment's title, items, background and listener, then shows it. onCreateView builds
 * a vertical layout from those fields: an optional grey title row, then one row per item. Tapping
 * an item row dismisses the dialog and, unless the item is a cancel row, reports that row's
 * position to the listener.
 */
package com.dalvebex.tongzhuogame.utils.widget.bottommenu;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** A menu of rows at the bottom of the screen; a tap reports the row's index and closes it. */
public class BottomMenuFragment extends DialogFragment {

    /**
     * Receives the zero-based position of the tapped item among the added items. The title row is
     * not counted.
     */
    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    /**
     * Rows in the order addItem was called. That order defines the indices passed to the listener.
     */
    private final List<BottomMenuItems> items = new ArrayList<>();
    private String title;
    private OnItemClickListener listener;
    private int backgroundRes;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // Converts 14 dp of padding to pixels, e.g. 42 px at density 3.0. The cast drops any
        // fraction.
        int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Zero means no resource was set, so the layout keeps its default background.
        if (backgroundRes != 0) {
            root.setBackgroundResource(backgroundRes);
        }
        // A null or empty title adds no row. When present, the title row has no click listener.
        if (!TextUtils.isEmpty(title)) {
            root.addView(row(context, title, 0xFF939199, pad));
        }
        for (int i = 0; i < items.size(); i++) {
            BottomMenuItems item = items.get(i);
            TextView row = row(context, context.getString(item.textRes),
                    item.style == BottomMenuItems.WARNING ? 0xFFFF3B30 : 0xFF333333, pad);
            // Copied into an effectively final local so that each row's lambda reports its own
            // position.
            int index = i;
            row.setOnClickListener(v -> {
                // Every tap closes the dialog, cancel rows included, before the listener is
                // called.
                dismissAllowingStateLoss();
                if (listener != null && item.style != BottomMenuItems.CANCEL) {
                    listener.onItemClick(index);
                }
            });
            root.addView(row);
        }
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is sized in onStart, once the dialog exists. It spans the full width and
        // wraps its rows in height.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView row(Context context, CharSequence text, int color, int pad) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextColor(color);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    /**
     * Each builder owns a single fragment and writes its fields directly, so one builder yields
     * one menu.
     */
    public static class BottomMenuBuilder {
        private final FragmentManager fm;
        private final BottomMenuFragment fragment = new BottomMenuFragment();

        public BottomMenuBuilder(FragmentManager fm) {
            this.fm = fm;
        }

        public BottomMenuBuilder setTitle(String title) {
            fragment.title = title;
            return this;
        }

        public BottomMenuBuilder addItem(BottomMenuItems item) {
            fragment.items.add(item);
            return this;
        }

        public BottomMenuBuilder setBackgroundColorRes(int colorRes) {
            fragment.backgroundRes = colorRes;
            return this;
        }

        public BottomMenuBuilder setOnItemClickListener(OnItemClickListener listener) {
            fragment.listener = listener;
            return this;
        }

        public void show() {
            fragment.show(fm, "BottomMenuFragment");
        }
    }
}
