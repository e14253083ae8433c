/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

import java.io.File;

/** A voice recording, by its local file and its length in seconds. */
public class EMVoiceMessageBody extends EMMessageBody {

    private final File localFile;
    private final int length;

    EMVoiceMessageBody(File localFile, int length) {
        this.localFile = localFile;
        this.length = length;
    }

    @Override
    public String toString() {
        return "voice:" + localFile + " (" + length + " s)";
    }
}
