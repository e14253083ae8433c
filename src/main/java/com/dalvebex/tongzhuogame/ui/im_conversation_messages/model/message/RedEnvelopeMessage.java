/*
 * Pairs a chat SDK message with the red envelope info it carries, as a typed chat message.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message;

import com.dalvebex.model.red_envelopes.RedEnvelopeIMInfo;
import com.hyphenate.chat.EMMessage;

/** A red envelope. */
public class RedEnvelopeMessage extends ChatMessage.Of<RedEnvelopeIMInfo> {

    RedEnvelopeMessage(EMMessage message, RedEnvelopeIMInfo content) {
        super(message, content);
    }
}
