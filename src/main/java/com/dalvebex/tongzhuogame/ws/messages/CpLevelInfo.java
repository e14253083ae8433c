/*
 * Holds the sender's couple love level, which has no setter and comes only from deserialized data.
 */
package com.dalvebex.tongzhuogame.ws.messages;

import java.io.Serializable;

/** The sender's couple level. */
public final class CpLevelInfo implements Serializable {

    private int love_level;

    public int love_level() {
        return love_level;
    }
}
