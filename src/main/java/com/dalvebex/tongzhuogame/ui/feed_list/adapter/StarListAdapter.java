/*
 * Shows one avatar per starring user, loading each StarUser's avatar_url into the row's mAvatar
 * view.
 */
package com.dalvebex.tongzhuogame.ui.feed_list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.model.feed.FeedDetailInfo;
import com.dalvebex.tongzhuogame.R;

import java.util.List;

/** Avatars of the latest users who starred a feed. */
public class StarListAdapter extends BaseQuickAdapter<FeedDetailInfo.StarUser, BaseViewHolder> {

    /**
     * The caller picks the row layout, and any layout passed must hold a SimpleDraweeView with id
     * mAvatar, because convert casts that view.
     */
    public StarListAdapter(int layoutResId, List<FeedDetailInfo.StarUser> users) {
        super(layoutResId, users);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedDetailInfo.StarUser user) {
        ((SimpleDraweeView) helper.getView(R.id.mAvatar)).setImageURI(user.avatar_url());
    }
}
