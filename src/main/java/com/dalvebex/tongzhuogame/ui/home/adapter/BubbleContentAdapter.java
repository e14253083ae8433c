/*
 * Lists bubble moods, each with an icon, a name and a row of reason chips built in code, and lets
 * the user select at most one reason across the whole list. The selection lives in static fields
 * on the holder class, so every row reads the same mood id and index when it is bound. A click
 * either clears that shared selection or moves it and rebinds every row so the previously selected
 * chip turns off. Each click is reported to the listener and to the tracker.
 */
package com.dalvebex.tongzhuogame.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.dalvebex.common.utils.ui.DensityUtils;
import com.dalvebex.common.utils.view.ShapeUtil;
import com.dalvebex.model.common.BubbleMood;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.track.TrackParams;

import java.util.List;

public class BubbleContentAdapter extends BaseQuickAdapter<BubbleMood, BubbleContentAdapter.VH> {

    public static class VH extends BaseViewHolder {

        // Selection shared by all rows: only one reason can be selected at a time
        static String selectedMoodId = "";
        /**
         * An index of -1 with the empty mood id is the cleared state that clearSelection and
         * resetSelection both restore.
         */
        static int selectedIndex = -1;

        @BindView(R.id.mImageLable)
        SimpleDraweeView mImageLable;

        @BindView(R.id.mTvLable)
        TextView mTvLable;

        @BindView(R.id.mViewReasons)
        FlexboxLayout mViewReasons;

        private String moodId;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void setMoodId(String moodId) {
            this.moodId = moodId;
        }

        /**
         * A row counts as selected only after convert has stored its mood id, since holders are
         * recycled across moods.
         */
        private boolean isSelectedMood() {
            return TextUtils.equals(moodId, selectedMoodId);
        }

        void select(String moodId, int index) {
            selectedMoodId = moodId;
            selectedIndex = index;
        }

        void clearSelection() {
            selectedMoodId = "";
            selectedIndex = -1;
        }

        public Context getContext() {
            return itemView.getContext();
        }


    }

    private OnReasonClickListener listener;

    public BubbleContentAdapter(@Nullable List<BubbleMood> data, OnReasonClickListener listener) {
        super(R.layout.item_bubble_content, data);
        this.listener = listener;
    }

    @Override
    protected void convert(VH helper, BubbleMood item) {
        helper.setMoodId(item.mood_id());
        helper.mImageLable.setImageURI(Uri.parse(item.icon_url()));
        helper.mTvLable.setText(item.name());
        // Chips are rebuilt on every bind; without this a recycled holder would keep the previous
        // mood's reasons and add new ones after them.
        helper.mViewReasons.removeAllViews();
        List<String> reasons = item.reason();
        if (!reasons.isEmpty()) {
            for (int i = 0; i < item.reason().size(); i++) {
                TextView textView = new TextView(helper.getContext());
                final int index = i;
                textView.setTextColor(helper.getContext().getResources().getColorStateList(R.color.bubble_reasons_text_color_selector));
                // Color.parseColor throws on a malformed color string, so each mood needs a valid
                // color before its chips can be drawn.
                textView.setBackground(ShapeUtil.createSelector(ShapeUtil.createRoundDrawable(0xfff7f9f8, 6),
                        ShapeUtil.createRoundDrawable(Color.parseColor(item.color()), 6)));
                textView.setPadding(DensityUtils.dp2px(10), DensityUtils.dp2px(5), DensityUtils.dp2px(10), DensityUtils.dp2px(5));
                textView.setTextSize(14);
                textView.setText(reasons.get(i));
                // Example: with mood "a" and index 2 selected, only the third chip of row "a"
                // starts selected, and every chip in other rows starts unselected.
                textView.setSelected(helper.isSelectedMood() && index == VH.selectedIndex);
                // Deselecting skips the rebind because only this chip changes. Selecting calls
                // notifyDataSetChanged so the old selected chip, possibly in another row, is
                // redrawn unselected.
                textView.setOnClickListener(v -> {
                    if (textView.isSelected()) {
                        helper.clearSelection();
                        listener.onSelectionCleared();
                    } else {
                        helper.select(item.mood_id(), index);
                        notifyDataSetChanged();
                        listener.onReasonSelected(item.mood_id(), reasons.get(index));
                    }
                    // The flip comes after the branch, so the tracking call below reports the
                    // chip's new state.
                    textView.setSelected(!textView.isSelected());
                    AppLike.getTrackManager().track("bubble_reason_click", TrackParams.buildReasonClickParams(reasons.get(index), textView.isSelected()));
                });
                helper.mViewReasons.addView(textView);
            }
        }
    }

    /**
     * Only the shared state changes here. Chips already on screen keep their look until rows are
     * bound again.
     */
    public void resetSelection() {
        VH.selectedMoodId = "";
        VH.selectedIndex = -1;
    }

    public interface OnReasonClickListener {
        void onReasonSelected(String moodId, String reason);

        void onSelectionCleared();
    }
}
