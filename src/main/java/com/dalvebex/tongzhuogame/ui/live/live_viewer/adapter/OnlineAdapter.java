/*
 * Adapts UserInfoModel rows to the same item_live_room_user layout that ContributionAdapter uses.
 * convert fills the avatar view from avatar_url and the name view from username.
 */
package com.dalvebex.tongzhuogame.ui.live.live_viewer.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvebex.model.user_info.types.UserInfoModel;
import com.dalvebex.tongzhuogame.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The users online in a room: avatar and name.
 */
public class OnlineAdapter extends BaseQuickAdapter<UserInfoModel, BaseViewHolder> {

    private final boolean party;

    public OnlineAdapter(@Nullable List<UserInfoModel> data, boolean party) {
        super(R.layout.item_live_room_user, data);
        this.party = party;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfoModel item) {
        ((SimpleDraweeView) helper.getView(R.id.mAvatar)).setImageURI(item.avatar_url());
        // Only the username goes into mNameTv: unlike ContributionAdapter, there is no rank prefix
        // and no coin amount.
        helper.setText(R.id.mNameTv, item.username());
    }
}
