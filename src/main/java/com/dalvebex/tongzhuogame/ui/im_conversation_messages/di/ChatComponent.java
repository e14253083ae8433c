package com.dalvebex.tongzhuogame.ui.im_conversation_messages.di;

import com.dalvebex.tongzhuogame.ui.live.chat_im.ChatIMConversationFragment;
import com.dalvebex.tongzhuogame.ui.live.chat_im.contract.ChatIMPresenter;

/**
 * What the chat embedded in a room takes from its host's component.
 */
public interface ChatComponent {

    void inject(ChatIMConversationFragment fragment);

    ChatIMPresenter presenter();
}
