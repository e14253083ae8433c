/*
 * Lists super-feed frames with icon, name and coin price and buys the one tapped. It lives inside
 * FeedPublishActivity, borrowing that activity's FeedApi and event bus, and sits over the publish
 * screen on the back stack. After a purchase it asks the publish presenter to reload frame info
 * and pops itself, while a failed purchase opens the top-up screen. The list comes from the
 * arguments or, when none are given, is fetched, and it is fetched again whenever a TopUpSucEvent
 * arrives.
 */
package com.dalvebex.tongzhuogame.ui.feed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.feed.FeedApi;
import com.dalvebex.model.feed.FeedFrame;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.feed.di.FeedPublishComponent;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpActivity;
import com.dalvebex.tongzhuogame.ui.top_up.TopUpSucEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** The super-feed frames; a tap buys one, which the publish screen then wears. */
public class FeedFrameListFragment extends BaseTZFragment {

    private BaseQuickAdapter<FeedFrame, BaseViewHolder> adapter;

    public static FeedFrameListFragment newInstance(int freeCount, ArrayList<FeedFrame> frames) {
        Bundle args = new Bundle();
        args.putInt("freeCount", freeCount);
        args.putParcelableArrayList("frames", frames);
        FeedFrameListFragment fragment = new FeedFrameListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cast requires the host to be FeedPublishActivity; any other host throws
     * ClassCastException.
     */
    private FeedApi feedApi() {
        return ((FeedPublishActivity) getActivity()).feedApi;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_s9_list;
    }

    @Override
    protected void injectDependencies() {
    }

    @Nullable
    @Override
    protected EventBus getEventBus() {
        // Shares the host's injected bus instead of having one of its own.
        return ((FeedPublishActivity) getActivity()).eventBus;
    }

    @Override
    protected void onViewCreated(View view) {
        // Makes the root consume touches, because the fragment is added over the publish screen in
        // the same container and taps would otherwise reach the views beneath.
        view.setClickable(true);
        RecyclerView list = view.findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<FeedFrame, BaseViewHolder>(R.layout.item_s9_row, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, FeedFrame frame) {
                ((SimpleDraweeView) helper.getView(R.id.mAvatar)).setImageURI(frame.icon());
                helper.setText(R.id.mNameTv, frame.name());
                helper.setText(R.id.mContentTv, getString(R.string.s9_frame_price, frame.coin_amount()));
            }
        };
        // The item is read from the adapter's current data at click time, so it stays correct
        // after replaceData.
        adapter.setOnItemClickListener((a, v, position) -> buy(adapter.getData().get(position)));
        adapter.bindToRecyclerView(list);
        ArrayList<FeedFrame> frames = getArguments().getParcelableArrayList("frames");
        if (frames != null) {
            adapter.replaceData(frames);
        } else {
            // onTopEvent never reads its argument, so calling it with null just runs the same
            // fetch.
            onTopEvent(null);
        }
    }

    private void buy(FeedFrame frame) {
        // Any failure of the purchase, not only a shortage of coins, leads to the top-up screen.
        addSubscription(feedApi().buyFeedFrame(frame.id()).compose(RxUtils.rxSchedulerHelper()).subscribe(bought -> {
            // Reloads frames through the publish presenter before leaving, so the publish screen
            // can show the newly bought frame.
            getComponent(FeedPublishComponent.class).presenter().loadSuperFeedInfo();
            getFragmentManager().popBackStack();
        }, error -> startActivity(TopUpActivity.newIntent(getContext()))));
    }

    @Subscribe
    public void onTopEvent(TopUpSucEvent event) {
        addSubscription(feedApi().getSuperFeedFrames().compose(RxUtils.rxSchedulerHelper())
                .subscribe(frames -> adapter.replaceData(frames), RxUtils.NetErrorProcessor));
    }
}
