/*
 * Pairs a chat SDK message with its text content, as a typed chat message.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message;

import com.hyphenate.chat.EMMessage;

/** A text. */
public class TextMessage extends ChatMessage.Of<String> {

    TextMessage(EMMessage message, String content) {
        super(message, content);
    }
}
