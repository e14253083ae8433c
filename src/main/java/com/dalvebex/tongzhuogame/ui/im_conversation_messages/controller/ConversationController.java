package com.dalvebex.tongzhuogame.ui.im_conversation_messages.controller;

import com.dalvebex.model.emoticon.EmoticonInfo;
import com.dalvebex.model.game.GameInfo;
import com.dalvebex.model.gift.GiftInfo;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.ChatMessage;

import java.util.List;

import rx.functions.Action1;

/**
 * The open conversation: its messages, and what the chat and its panels send into it.
 */
public interface ConversationController {

    /** Shows the messages (newest first) to onMessages now and on every change until stop. */
    void start(Action1<List<ChatMessage>> onMessages);

    void stop();

    /** Loads the messages again. */
    void reload();

    void sendText(String text);

    void sendEmoticon(EmoticonInfo emoticon);

    void sendGift(GiftInfo gift);

    void sendGameInvite(GameInfo game);

    void sendImages(List<String> paths);

    void sendFlashImages(List<String> paths);
}
