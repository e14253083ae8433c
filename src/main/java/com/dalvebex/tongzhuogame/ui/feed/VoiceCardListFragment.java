/*
 * Lists voice cards, first with no tag and then for each tag a TagClickEvent names, replacing all
 * rows each time. A tap hands the card to the host's record and loads use the host's feedApi, so
 * this fragment works only inside FeedVoiceRecordActivity.
 */
package com.dalvebex.tongzhuogame.ui.feed;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.feed.VoiceCardInfo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.feed.event.TagClickEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** The song cards (of a tag, once one is picked); a tap records the card. */
public class VoiceCardListFragment extends BaseTZFragment {

    private BaseQuickAdapter<VoiceCardInfo, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_s9_list;
    }

    /**
     * Nothing to inject: the API comes from the host activity.
     */
    @Override
    protected void injectDependencies() {
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        // The app-wide bus, on which TagClickEvent arrives.
        return AppLike.getInstance().appComponent().eventBus();
    }

    @Override
    protected void onViewCreated(View view) {
        RecyclerView list = view.findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<VoiceCardInfo, BaseViewHolder>(R.layout.item_s9_row, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, VoiceCardInfo card) {
                // A card named X by singer Y shows as 《X》 Y.
                helper.setText(R.id.mNameTv, "《" + card.name() + "》 " + card.singer());
                helper.setText(R.id.mContentTv, card.content());
            }
        };
        adapter.setOnItemClickListener((a, v, position) ->
                ((FeedVoiceRecordActivity) getActivity()).record(adapter.getData().get(position)));
        adapter.bindToRecyclerView(list);
        // Null tag: the list before any tag is chosen.
        load(null);
    }

    private void load(String tag) {
        // replaceData swaps the whole list, so one tag's cards never mix with the previous tag's;
        // a failed load leaves the old rows in place.
        addSubscription(((FeedVoiceRecordActivity) getActivity()).feedApi.getVoiceCards(tag)
                .compose(RxUtils.rxSchedulerHelper()).subscribe(cards -> adapter.replaceData(cards),
                        RxUtils.NetErrorProcessor));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTagClickEvent(TagClickEvent event) {
        // On the main thread because it ends up replacing adapter data.
        load(event.getTag());
    }
}
