/*
 * A chat message whose content is the EmoticonInfo parsed from "tz_data"; ChatMessage.from builds
 * it for "emoticon" and "emoticon_custom".
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message;

import com.dalvebex.model.emoticon.EmoticonInfo;
import com.hyphenate.chat.EMMessage;

/** An emoticon. */
public class EmoticonMessage extends ChatMessage.Of<EmoticonInfo> {

    EmoticonMessage(EMMessage message, EmoticonInfo content) {
        super(message, content);
    }
}
