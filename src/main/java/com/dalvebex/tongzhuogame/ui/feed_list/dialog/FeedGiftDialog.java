/*
 * Dialog that lists the available gifts in a four-column grid, loaded through SelfInfoApi.getGifts
 * using the app component's Retrofit. Tapping a gift hands it to the parent fragment through
 * GiftSendListener and closes the dialog. The parent fragment must implement GiftSendListener,
 * since it is cast on every tap.
 */
package com.dalvebex.tongzhuogame.ui.feed_list.dialog;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalvebex.common.base.BaseDialogFragment;
import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.gift.Gift;
import com.dalvebex.model.user_info.SelfInfoApi;
import com.dalvebex.model.user_info.types.FeedBusinessUser;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;

import java.util.ArrayList;

/** The gifts for a feed's author; the picked one goes to the parent fragment, a GiftSendListener. */
public class FeedGiftDialog extends BaseDialogFragment {

    public interface GiftSendListener {
        void onGiftSelected(Gift gift);
    }

    /**
     * Only the user's username is stored, under the key "username", in the fragment arguments.
     */
    public static FeedGiftDialog newInstance(FeedBusinessUser user) {
        Bundle args = new Bundle();
        args.putString("username", user.username());
        FeedGiftDialog dialog = new FeedGiftDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_s9_list;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void initView(View view) {
        // The fragment_s9_list layout must contain a RecyclerView with id mRecyclerView.
        RecyclerView list = view.findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter starts with an empty list and reuses the item_feed_gift row, putting the
        // gift's name into the view used for counts in FeedGiftAdapter.
        BaseQuickAdapter<Gift, BaseViewHolder> adapter =
                new BaseQuickAdapter<Gift, BaseViewHolder>(R.layout.item_feed_gift, new ArrayList<>()) {
                    @Override
                    protected void convert(BaseViewHolder helper, Gift gift) {
                        ((SimpleDraweeView) helper.getView(R.id.mGiftIv)).setImageURI(gift.icon_url());
                        helper.setText(R.id.mGiftCountTv, gift.name());
                    }
                };
        // The position indexes the adapter's current data, which is the list set by the last
        // replaceData. If the parent fragment is null or does not implement GiftSendListener, the
        // cast throws.
        adapter.setOnItemClickListener((a, v, position) -> {
            ((GiftSendListener) getParentFragment()).onGiftSelected(adapter.getData().get(position));
            // Dismissing with state loss allowed lets the dialog close even if a tap arrives after
            // its state has been saved.
            dismissAllowingStateLoss();
        });
        adapter.bindToRecyclerView(list);
        // A successful response replaces all of the adapter's data, while an error goes to
        // RxUtils.NetErrorProcessor and leaves the grid empty.
        addSubscription(AppLike.getInstance().appComponent().retrofit().create(SelfInfoApi.class).getGifts()
                .compose(RxUtils.rxSchedulerHelper()).subscribe(adapter::replaceData, RxUtils.NetErrorProcessor));
    }
}
