package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message;

import android.net.Uri;

import com.hyphenate.chat.EMMessage;

import java.io.File;

/**
 * A picture message: its local file, and its address on the server once uploaded.
 */
public abstract class ImageMessage extends ChatMessage {

    private final Uri localUri;

    ImageMessage(EMMessage message) {
        super(message);
        // The SDK stand-in tells its body's file only as "image:<path>[ (original)]".
        String body = String.valueOf(message.getBody());
        String path = body.startsWith("image:") ? body.substring(6).replace(" (original)", "") : "";
        localUri = path.isEmpty() ? Uri.EMPTY : Uri.fromFile(new File(path));
    }

    public Uri getLocalUri() {
        return localUri;
    }

    /** The stand-in server keeps pictures on the device: the local file is their address. */
    public Uri getRemoteUri() {
        return localUri;
    }
}
