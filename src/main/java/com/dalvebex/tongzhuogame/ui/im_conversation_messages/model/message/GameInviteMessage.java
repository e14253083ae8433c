/*
 * Pairs a chat SDK message with the game collaboration info it carries, as a typed chat message.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message;

import com.dalvebex.model.game.IMCollaborationInfo;
import com.hyphenate.chat.EMMessage;

/** An invitation to play a game together. */
public class GameInviteMessage extends ChatMessage.Of<IMCollaborationInfo> {

    /**
     * Package-private, so only this package can create one.
     */
    GameInviteMessage(EMMessage message, IMCollaborationInfo content) {
        super(message, content);
    }
}
