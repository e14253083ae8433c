/*
 * A chat message holding the FlashImageInfo parsed from "tz_data"; ChatMessage.from builds it for
 * the "snap_image" type through the package-private constructor.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message;

import com.dalvebex.model.flashimage.FlashImageInfo;
import com.hyphenate.chat.EMMessage;

/** A flash (burn-after-reading) image. */
public class FlashImageMessage extends ChatMessage.Of<FlashImageInfo> {

    FlashImageMessage(EMMessage message, FlashImageInfo content) {
        super(message, content);
    }
}
