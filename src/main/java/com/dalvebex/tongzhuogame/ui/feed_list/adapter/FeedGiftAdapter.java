/*
 * Binds each FeedGift to one item_feed_gift row, showing the gift's icon in a SimpleDraweeView and
 * its count prefixed with "x".
 */
package com.dalvebex.tongzhuogame.ui.feed_list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.model.feed.FeedGift;
import com.dalvebex.tongzhuogame.R;

/** The gifts a feed received, with their counts. */
public class FeedGiftAdapter extends BaseQuickAdapter<FeedGift, BaseViewHolder> {

    public FeedGiftAdapter() {
        // No data is passed here, so rows only appear once data is set on the adapter later.
        super(R.layout.item_feed_gift, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedGift gift) {
        ((SimpleDraweeView) helper.getView(R.id.mGiftIv)).setImageURI(gift.icon_url());
        // A count of 3 shows as "x3".
        helper.setText(R.id.mGiftCountTv, "x" + gift.count());
    }
}
