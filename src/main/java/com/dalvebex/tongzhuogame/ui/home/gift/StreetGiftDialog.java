/*
 * Lists the street gifts in a RecyclerView and gives the chosen one to the uid held in its
 * arguments. initView attaches the adapter, then starts the list request; the adapter's handler
 * starts a give request. Both requests go through addSubscription and the RxUtils scheduler
 * helper. A successful give closes the dialog, a failed give goes to NetErrorProcessor, and a
 * failed list load is ignored, which leaves the list empty.
 */
package com.dalvebex.tongzhuogame.ui.home.gift;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.ui.home.adapter.SimpleListAdapter;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;

import im.ChatMessageRepo;

import javax.inject.Inject;

/**
 * The street's gifts; a tap gives the gift to the user the dialog was opened for.
 */
public class StreetGiftDialog extends BaseDialogFragment {

    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    UserRepo userRepo;
    @Inject
    ChatMessageRepo chatMessageRepo;

    /**
     * The target uid travels in the arguments, so it survives the fragment being recreated.
     */
    public static StreetGiftDialog newInstance(long uid) {
        StreetGiftDialog dialog = new StreetGiftDialog();
        Bundle args = new Bundle();
        args.putLong("uid", uid);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    protected void injectDependencies() {
        getComponent(DiscoverComponent.class).inject(this);
    }

    @Override
    protected void initView(View view) {
        // Read once here and captured by the handler lambda below.
        long uid = getArguments().getLong("uid");
        RecyclerView list = view.findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the Gift::name and Gift::id accessors, plus a handler that takes a
        // gift and calls giveStreetGift with the captured uid and that gift's id.
        SimpleListAdapter<Gift> adapter = new SimpleListAdapter<>(Gift::name, Gift::id,
                gift -> addSubscription(selfInfoApi.giveStreetGift(uid, gift.id())
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(o -> dismissAllowingStateLoss(), RxUtils.NetErrorProcessor)));
        list.setAdapter(adapter);
        // The adapter is attached before any items arrive, and setItems fills it once the request
        // succeeds; IgnoreErrorProcessor swallows failures.
        addSubscription(selfInfoApi.getStreetGifts()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(adapter::setItems, RxUtils.IgnoreErrorProcessor));
    }
}
