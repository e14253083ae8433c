/*
 * Shows bubble users in item_bubble_user rows and counts how often each user's row is bound, keyed
 * by uid. getExposeInfo hands those counts out and resets them.
 */
package com.dalvebex.tongzhuogame.ui.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvebex.model.statistic.BubbleExposeInfo;
import com.dalvebex.model.user_info.types.BubbleBasicUser;
import com.dalvebex.tongzhuogame.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bubble user cards: name and bubble; each bound card counts as one exposure of that user.
 */
public class BubbleAdapter extends BaseQuickAdapter<BubbleBasicUser, BaseViewHolder> {

    private final Map<Long, BubbleExposeInfo> exposes = new HashMap<>();

    public BubbleAdapter(@Nullable List<BubbleBasicUser> data) {
        super(R.layout.item_bubble_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BubbleBasicUser item) {
        helper.setText(R.id.mName, item.username());
        // A user without a bubble gets an empty bubble label.
        helper.setText(R.id.mBubble, item.bubble() == null ? "" : item.bubble().name());
        BubbleExposeInfo old = exposes.get(item.uid());
        // Each bind adds one to the user's count and records the latest layout position. Example:
        // uid 42 bound at position 3, scrolled away and then bound again at position 5, gives (42,
        // 5, 2).
        exposes.put(item.uid(), BubbleExposeInfo.create(item.uid(), helper.getLayoutPosition(),
                old == null ? 1 : old.expose() + 1));
    }

    /** The exposures since the last call; the count starts again. */
    public Map<Long, BubbleExposeInfo> getExposeInfo() {
        // The copy is returned and the live map is cleared, so the next bind of a user counts from
        // 1 again.
        Map<Long, BubbleExposeInfo> result = new HashMap<>(exposes);
        exposes.clear();
        return result;
    }
}
