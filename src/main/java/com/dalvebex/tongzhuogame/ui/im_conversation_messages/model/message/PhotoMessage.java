package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message;

import com.hyphenate.chat.EMMessage;

/** A photo sent from the gallery or the camera. */
public class PhotoMessage extends ImageMessage {

    PhotoMessage(EMMessage message) {
        super(message);
    }
}
