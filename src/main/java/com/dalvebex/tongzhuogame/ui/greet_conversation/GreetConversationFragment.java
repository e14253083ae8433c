/*
 * Lists the special conversations held by the chat repository as rows of avatar and name; tapping
 * a row opens that conversation's chat screen. load rebuilds the list on every onResume and on
 * each GameType event, but only while the view exists. It turns the repository's map of
 * conversations into ChallengeConversation items through ChallengePresenter.ofUser with the user
 * repo. It then hands them to the shared SimpleRowAdapter and switches the empty label.
 */
package com.dalvebex.tongzhuogame.ui.greet_conversation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.base.BaseTZFragment;
import com.dalvebex.tongzhuogame.ui.group_list.SimpleRowAdapter;
import com.dalvebex.tongzhuogame.ui.home.challenge.ChallengePresenter;
import com.dalvebex.tongzhuogame.ui.home.challenge.model.ChallengeConversation;
import com.dalvebex.tongzhuogame.ui.home.event.GameType;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;

import com.hyphenate.chat.EMConversation;

import im.ChatMessageRepo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The greetings of users the user has not answered yet (the special conversations), each under its
 * user's name; one opens its conversation.
 */
public class GreetConversationFragment extends BaseTZFragment {

    private ChatMessageRepo imRepo;
    private UserRepo userRepo;
    private SimpleRowAdapter<ChallengeConversation> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.s10_list;
    }

    @Override
    protected void injectDependencies() {
        imRepo = AppLike.getInstance().appComponent().imProvider();
        userRepo = AppLike.getInstance().appComponent().userRepo();
    }

    @Override
    protected EventBus getEventBus() {
        return AppLike.getInstance().appComponent().eventBus();
    }

    @Override
    protected void onViewCreated(View view) {
        // The click action passes false as the last argument of getInstanse, where
        // GroupListFragment passes true for its group rows.
        adapter = new SimpleRowAdapter<>(new SimpleRowAdapter.Binder<ChallengeConversation>() {
            @Override
            public String icon(ChallengeConversation item) {
                return item.avatar();
            }

            @Override
            public CharSequence title(ChallengeConversation item) {
                return item.name();
            }
        }, item -> startActivity(IMConversationMessagesActivity.getInstanse(getContext(), item.conversationId(),
                item.name(), item.avatar(), false)));
        RecyclerView list = view.findViewById(R.id.mList);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    /** Shown (again, back from a chat say): a user answered meanwhile is no longer listed. */
    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        // Errors go to IgnoreErrorProcessor, so a failed load leaves the earlier rows and empty
        // label as they were.
        addSubscription(imRepo.getSpecialConversations()
                .map(map -> {
                    // Row order follows the iteration order of the map's values; nothing here
                    // sorts them.
                    List<ChallengeConversation> list = new ArrayList<>();
                    for (EMConversation conversation : map.values()) {
                        // The conversion runs inside map, before compose applies the schedulers,
                        // so it runs wherever RxUtils.rxSchedulerHelper places upstream work.
                        list.add(ChallengePresenter.ofUser(conversation, userRepo));
                    }
                    return list;
                })
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(list -> {
                    // setItems replaces the whole list, so a conversation that has left the map
                    // drops out of the rows.
                    adapter.setItems(list);
                    getView().findViewById(R.id.mEmptyTv).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                }, RxUtils.IgnoreErrorProcessor));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshConversations(GameType event) {
        // Skipped while there is no view, since load's result callback looks up mEmptyTv through
        // getView().
        if (getView() != null) {
            load();
        }
    }
}
