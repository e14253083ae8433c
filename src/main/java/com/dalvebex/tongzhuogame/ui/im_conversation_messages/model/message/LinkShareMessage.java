package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message;

import com.dalvebex.model.game_live.ShareInnerInfo;
import com.hyphenate.chat.EMMessage;

/** A web page, activity, post or movie shared into the chat: a tap opens its link. */
public class LinkShareMessage extends ChatMessage.Of<ShareInnerInfo> {

    LinkShareMessage(EMMessage message, ShareInnerInfo content) {
        super(message, content);
    }
}
