package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message;

import com.dalvebex.model.game_live.ShareInnerInfo;
import com.hyphenate.chat.EMMessage;

/** A group or family shared into the chat. */
public class RoomInviteMessage extends ChatMessage.Of<ShareInnerInfo> {

    RoomInviteMessage(EMMessage message, ShareInnerInfo content) {
        super(message, content);
    }
}
