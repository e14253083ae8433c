package com.dalvebex.tongzhuogame.ui.im_conversation_messages.action;

/**
 * Marks a chat screen that takes the actions of its input bar and panels; the panels look their
 * host up by this type.
 */
public interface ChatActionCallback {
}
