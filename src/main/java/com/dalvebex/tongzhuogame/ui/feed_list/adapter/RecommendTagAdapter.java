/*
 * Shows each recommended TagInfo as one item_recommend_tag row, with the tag text placed into the
 * feed_tag_format string resource.
 */
package com.dalvebex.tongzhuogame.ui.feed_list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvebex.model.feed.TagInfo;
import com.dalvebex.tongzhuogame.R;

import java.util.List;

/** Recommended topics. */
public class RecommendTagAdapter extends BaseQuickAdapter<TagInfo, BaseViewHolder> {

    public RecommendTagAdapter(List<TagInfo> tags) {
        super(R.layout.item_recommend_tag, tags);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagInfo tag) {
        // The tag is the only argument to the format, so the way a topic is decorated is set by
        // the resource, not by this code.
        helper.setText(R.id.mTvContent, mContext.getString(R.string.feed_tag_format, tag.tag()));
    }
}
