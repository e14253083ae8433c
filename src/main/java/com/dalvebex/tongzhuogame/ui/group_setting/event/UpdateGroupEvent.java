/*
 * Event that names a changed group by an id string; GroupMembersFragment accepts either the
 * group's chat id or its numeric id as text.
 */
package com.dalvebex.tongzhuogame.ui.group_setting.event;

public class UpdateGroupEvent {
    private final String groupId;

    public UpdateGroupEvent(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
