package com.dalvebex.tongzhuogame.ui.greet_conversation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.group_list.SimpleRowAdapter;
import com.dalvebex.tongzhuogame.ui.home.event.GameType;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;

import im.ChatMessageRepo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The greetings of users the user has not answered yet (the special conversations); one opens its
 * conversation.
 */
public class GreetConversationFragment extends BaseTZFragment {

    private ChatMessageRepo imRepo;
    private SimpleRowAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.s10_list;
    }

    @Override
    protected void injectDependencies() {
        imRepo = AppLike.getInstance().appComponent().imProvider();
    }

    @Override
    protected EventBus getEventBus() {
        return AppLike.getInstance().appComponent().eventBus();
    }

    @Override
    protected void onViewCreated(View view) {
        adapter = new SimpleRowAdapter<>(new SimpleRowAdapter.Binder<String>() {
            @Override
            public String icon(String id) {
                return null;
            }

            @Override
            public CharSequence title(String id) {
                return id;
            }
        }, id -> startActivity(IMConversationMessagesActivity.getInstanse(getContext(), id, id, null, false)));
        RecyclerView list = view.findViewById(R.id.mList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        load();
    }

    private void load() {
        addSubscription(imRepo.getSpecialConversations()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(map -> {
                    adapter.setItems(new ArrayList<>(map.keySet()));
                    getView().findViewById(R.id.mEmptyTv).setVisibility(map.isEmpty() ? View.VISIBLE : View.GONE);
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshConversations(GameType event) {
        if (getView() != null) {
            load();
        }
    }
}
