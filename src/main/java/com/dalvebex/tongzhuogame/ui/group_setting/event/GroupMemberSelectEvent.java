/*
 * Marker event with no fields; its type alone carries the message.
 */
package com.dalvebex.tongzhuogame.ui.group_setting.event;

public class GroupMemberSelectEvent {
}
