/*
 * Pairs a chat SDK message with the gift info it carries, as a typed chat message.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message;

import com.dalvebex.model.gift.GiftInfo;
import com.hyphenate.chat.EMMessage;

/** A gift. */
public class GiftMessage extends ChatMessage.Of<GiftInfo> {

    GiftMessage(EMMessage message, GiftInfo content) {
        super(message, content);
    }
}
