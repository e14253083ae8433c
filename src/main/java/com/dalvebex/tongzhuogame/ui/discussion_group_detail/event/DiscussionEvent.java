/*
 * Immutable event holding one flag, fixed at construction and read back through isAllRead.
 */
package com.dalvebex.tongzhuogame.ui.discussion_group_detail.event;

public class DiscussionEvent {
    private final boolean allRead;

    public DiscussionEvent(boolean allRead) {
        this.allRead = allRead;
    }

    public boolean isAllRead() {
        return allRead;
    }
}
