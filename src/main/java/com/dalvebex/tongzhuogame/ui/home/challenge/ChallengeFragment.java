/*
 * Lists chat conversations in a SimpleListAdapter. The presenter taken from the DiscoverComponent
 * loads them, and showConversations fills the adapter and toggles the empty view. Each row's
 * detail line comes from lastText. Loads start from onResume and from six bus events, each of
 * which reloads the whole list. The presenter and fields set in injectDependencies must be in
 * place before onResume asks for a load.
 */
package com.dalvebex.tongzhuogame.ui.home.challenge;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.dalvebex.common.base.BaseFragment;
import com.dalvebex.model.feed_notice.RefreshFeedNoticeEvent;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.helper.location.LocationProvider;
import com.dalvebex.tongzhuogame.ui.home.adapter.SimpleListAdapter;
import com.dalvebex.tongzhuogame.ui.home.challenge.contract.ChallengeContract;
import com.dalvebex.tongzhuogame.ui.home.challenge.model.ChallengeConversation;
import com.dalvebex.tongzhuogame.ui.home.event.ChallengeState;
import com.dalvebex.tongzhuogame.ui.home.event.GameType;
import com.dalvebex.tongzhuogame.ui.home.injection.DiscoverComponent;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.IMConversationMessagesActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.adapters.MessageAdapter;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.ChatMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_setting.event.UpdateUserSettingEvent;
import com.dalvebex.tongzhuogame.ui.login.event.LoginSuccessEvent;
import com.dalvebex.tongzhuogame.ui.profile_setting.event.RemarkUpdateEvent;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's chat conversations, the latest first, under their user's or group's name; a tap opens
 * the chat (a group's as the group chat). The list reloads when it shows and when the conversations or
 * the user change.
 */
public class ChallengeFragment extends BaseFragment<ChallengeContract.ChallengeView, ChallengeContract.ChallengeRules>
        implements ChallengeContract.ChallengeView {

    @Inject
    EventBus eventBus;
    @Inject
    Resources resources;
    @Inject
    LocationProvider locationProvider;
    @Inject
    Gson gson;

    private SimpleListAdapter<ChallengeConversation> adapter;
    private TextView mEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_simple_list;
    }

    @Override
    protected EventBus getEventBus() {
        return eventBus;
    }

    @Override
    protected void injectDependencies() {
        DiscoverComponent component = getComponent(DiscoverComponent.class);
        component.inject(this);
        // The presenter comes from the same component as the fields. onResume and the event
        // handlers call it, so it has to be set here.
        presenter = component.challengeRules();
    }

    @Override
    protected void initView(View view) {
        mEmptyView = view.findViewById(R.id.mEmptyView);
        // Rows go into the RecyclerView and empty view of the shared fragment_simple_list layout.
        RecyclerView list = view.findViewById(R.id.mRecyclerView);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The title is the conversation name. A tap opens the chat screen with the conversation
        // id, name, avatar and group flag, so group conversations open as group chats.
        adapter = new SimpleListAdapter<>(ChallengeConversation::name, this::lastText,
                item -> startActivity(IMConversationMessagesActivity.getInstanse(getContext(),
                        item.conversationId(), item.name(), item.avatar(), item.conversation().isGroup())));
        list.setAdapter(adapter);
    }

    /** Shown (again, back from a chat say): the list follows what the user sent meanwhile. */
    @Override
    public void onResume() {
        super.onResume();
        presenter.loadConversations();
    }

    /** The last message as the chat shows its kind. */
    private String lastText(ChallengeConversation item) {
        EMMessage last = item.conversation().getLastMessage();
        // No message at all, or a message tagged with tz_type fake, leaves the line empty. A
        // message without the attribute falls back to the empty default and so counts as real.
        CharSequence text = last == null || "fake".equals(last.getStringAttribute("tz_type", ""))
                ? null : MessageAdapter.textOf(ChatMessage.from(last, gson), resources);
        return text == null ? "" : text.toString();
    }

    @Override
    public void showConversations(List<ChallengeConversation> conversations) {
        adapter.setItems(conversations);
        // The list must be non-null here, even though setItems accepts null, because isEmpty is
        // called on it. The empty view shows only for an empty list.
        mEmptyView.setVisibility(conversations.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Every handler below runs on the main thread and starts a full reload, so several events in
     * quick succession cause several loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedNoticeUpdate(RefreshFeedNoticeEvent event) {
        presenter.loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        presenter.loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenGreetEvent(ChallengeState event) {
        presenter.loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRemarkEvent(RemarkUpdateEvent event) {
        presenter.loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserSettingEvent(UpdateUserSettingEvent event) {
        presenter.loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshConversations(GameType event) {
        presenter.loadConversations();
    }
}
