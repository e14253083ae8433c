/*
 * Carries no data; posting it only signals that a conversation's settings changed.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_setting.event;

public class UpdateUserSettingEvent {
}
