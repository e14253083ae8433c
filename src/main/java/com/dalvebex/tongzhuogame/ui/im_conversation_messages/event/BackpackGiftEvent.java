/*
 * An event with no fields: only its class carries meaning to subscribers.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.event;

public class BackpackGiftEvent {
}
