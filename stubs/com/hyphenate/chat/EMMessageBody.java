/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

/**
 * The content of a message. Bodies do not change once made, so a delivered copy shares them.
 */
public abstract class EMMessageBody {

    EMMessageBody() {
    }
}
