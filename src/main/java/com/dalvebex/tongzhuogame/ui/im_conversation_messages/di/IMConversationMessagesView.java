/*
 * Carries the values that name one conversation and gives them to the component under @Named keys.
 * It binds the holder as the ConversationController and the implementation as the ChatIMPresenter.
 * Every binding has the PerActivity mark, so each component instance makes each value once.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.di;

import com.dalvebex.common.di.PerActivity;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.ImConversationMessagesHolder;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.controller.ConversationController;
import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMPresenterImpl;
import com.dalvebex.tongzhuogame.ui.live.chat_im.contract.ChatIMPresenter;

import android.support.annotation.Nullable;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * Module naming the open conversation: its id, the name and avatar shown for it, whether it is a
 * group; it binds the conversation's controller and chat presenter.
 */
@Module
public class IMConversationMessagesView {

    /**
     * Checked for null by ConversationIdFactory each time the id is requested.
     */
    private final String conversationId;
    private final String conversationName;
    private final String conversationAvatar;
    /**
     * Given out boxed under "conversationFlag".
     */
    private final boolean isGroup;

    public IMConversationMessagesView(String conversationId, String conversationName, String conversationAvatar,
            boolean isGroup) {
        this.conversationId = conversationId;
        this.conversationName = conversationName;
        this.conversationAvatar = conversationAvatar;
        this.isGroup = isGroup;
    }

    @PerActivity
    @Provides
    @Named("conversationId")
    String provideConversationId() {
        return conversationId;
    }

    @PerActivity
    @Provides
    @Named("conversationName")
    @Nullable
    String provideConversationName() {
        return conversationName;
    }

    @PerActivity
    @Provides
    @Named("conversationAvatar")
    @Nullable
    String provideConversationAvatar() {
        return conversationAvatar;
    }

    @PerActivity
    @Provides
    @Named("conversationFlag")
    Boolean provideConversationFlag() {
        return isGroup;
    }

    @PerActivity
    @Provides
    ConversationController provideConversationController(ImConversationMessagesHolder holder) {
        return holder;
    }

    @PerActivity
    @Provides
    ChatIMPresenter provideChatIMPresenter(ChatIMPresenterImpl presenter) {
        return presenter;
    }
}
