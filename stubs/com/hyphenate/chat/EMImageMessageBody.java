/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

import java.io.File;

/** An image, by its local file. */
public class EMImageMessageBody extends EMMessageBody {

    private final File localFile;
    private final boolean sendOriginal;

    EMImageMessageBody(File localFile, boolean sendOriginal) {
        this.localFile = localFile;
        this.sendOriginal = sendOriginal;
    }

    @Override
    public String toString() {
        return "image:" + localFile + (sendOriginal ? " (original)" : "");
    }
}
