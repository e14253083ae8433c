/*
 * Immutable event carrying one user id, fixed at construction and read back through getUid.
 */
package com.dalvebex.tongzhuogame.ui.profile;

public class RelationUpdateEvent {
    private final long uid;

    public RelationUpdateEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
