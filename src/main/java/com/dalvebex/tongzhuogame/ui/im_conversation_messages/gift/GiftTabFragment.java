/*
 * Shows the gift catalogue from SelfInfoApi.getGifts in a four-column grid and passes the tapped
 * gift to its parent GiftDialog, which pays for it. Injection comes from the
 * ConversationMessagesComponent the host provides. It must be hosted as a child of GiftDialog,
 * because the click handler casts getParentFragment to that type.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.gift;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.gift.BackPackGiftRepo;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.group_list.SimpleRowAdapter;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.di.ConversationMessagesComponent;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * The gifts of the gift panel; choosing one gives it.
 */
public class GiftTabFragment extends BaseTZFragment {

    @Inject
    SelfInfoApi selfInfoApi;
    @Inject
    BackPackGiftRepo backPackGiftRepo;

    @Override
    protected int getLayoutId() {
        return R.layout.s10_list;
    }

    @Override
    protected void injectDependencies() {
        getComponent(ConversationMessagesComponent.class).inject(this);
    }

    @Override
    protected EventBus getEventBus() {
        // Gives the base fragment no event bus.
        return null;
    }

    @Override
    protected void onViewCreated(View view) {
        // Each cell shows the gift's icon URL and name.
        SimpleRowAdapter<Gift> adapter = new SimpleRowAdapter<>(new SimpleRowAdapter.Binder<Gift>() {
            @Override
            public String icon(Gift gift) {
                return gift.icon_url();
            }

            @Override
            public CharSequence title(Gift gift) {
                return gift.name();
            }
        }, gift -> ((GiftDialog) getParentFragment()).onGiftChosen(gift));
        RecyclerView list = view.findViewById(R.id.mList);
        // Four cells per row.
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        list.setAdapter(adapter);
        // The catalogue loads asynchronously and replaces the adapter's items; errors go to
        // NetErrorProcessor and leave the grid unchanged.
        addSubscription(selfInfoApi.getGifts()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(adapter::setItems, RxUtils.NetErrorProcessor));
    }
}
