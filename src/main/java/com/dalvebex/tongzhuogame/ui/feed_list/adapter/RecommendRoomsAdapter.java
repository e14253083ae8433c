package com.dalvebex.tongzhuogame.ui.feed_list.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.model.game_live.types.RoomItem;
import com.dalvebex.model.statistic.LiveExposeInfo;
import com.dalvebex.tongzhuogame.R;

import java.util.HashMap;
import java.util.Map;

/** A strip of recommended live rooms; counts how often each room was shown. */
public class RecommendRoomsAdapter extends BaseQuickAdapter<RoomItem, BaseViewHolder> {

    private final Map<Long, LiveExposeInfo> exposes = new HashMap<>();

    public RecommendRoomsAdapter() {
        super(R.layout.item_recommend_room, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomItem room) {
        ((SimpleDraweeView) helper.getView(R.id.mCover)).setImageURI(room.cover_url());
        helper.setText(R.id.mTitle, room.title());
        LiveExposeInfo old = exposes.get(room.id());
        exposes.put(room.id(), LiveExposeInfo.create(room.id(), helper.getAdapterPosition(),
                old == null ? 1 : old.expose() + 1));
    }

    /** The rooms shown since the last call, with their counts; the counts start again. */
    public Map<Long, LiveExposeInfo> collectLiveExposes() {
        Map<Long, LiveExposeInfo> copy = new HashMap<>(exposes);
        exposes.clear();
        return copy;
    }
}
