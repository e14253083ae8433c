/*
 * Immutable event pairing a user id with that user's remark text. Both values are set once in the
 * constructor and are only read afterwards.
 */
package com.dalvebex.tongzhuogame.ui.profile_setting.event;

public class RemarkUpdateEvent {
    private final long uid;
    private final String remark;

    public RemarkUpdateEvent(long uid, String remark) {
        this.uid = uid;
        this.remark = remark;
    }

    public long getUid() {
        return uid;
    }

    public String getRemark() {
        return remark;
    }
}
