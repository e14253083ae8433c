package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message;

import com.dalvebex.model.game_live.ShareInnerInfo;
import com.hyphenate.chat.EMMessage;

/** A live or party room shared into the chat. */
public class LiveInviteMessage extends ChatMessage.Of<ShareInnerInfo> {

    LiveInviteMessage(EMMessage message, ShareInnerInfo content) {
        super(message, content);
    }
}
