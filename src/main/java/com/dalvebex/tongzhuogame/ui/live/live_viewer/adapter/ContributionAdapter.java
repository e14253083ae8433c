/*
 * Adapts GiftRankData rows to the item_live_room_user layout, which OnlineAdapter also uses.
 * convert loads the avatar URL into the SimpleDraweeView and puts rank, name and coin amount into
 * a single text view.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvebex.model.user_info.types.GiftRankData;
import com.dalvebex.tongzhuogame.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * A room's contribution ranking: place, avatar, name and the coins given.
 */
public class ContributionAdapter extends BaseQuickAdapter<GiftRankData, BaseViewHolder> {

    private final boolean party;

    public ContributionAdapter(@Nullable List<GiftRankData> data, boolean party) {
        super(R.layout.item_live_room_user, data);
        this.party = party;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRankData item) {
        ((SimpleDraweeView) helper.getView(R.id.mAvatar)).setImageURI(item.avatar_url());
        // The rank comes from the row's position minus the header rows, plus one. With one header,
        // the first data row sits at position 1 and shows "1. name  coins".
        helper.setText(R.id.mNameTv, (helper.getAdapterPosition() - getHeaderLayoutCount() + 1) + ". "
                + item.username() + "  " + item.coin_amount());
    }
}
