package com.dalvebex.tongzhuogame.ui.im_conversation_messages.emotion;

import com.dalvebex.model.emoticon.EmoticonInfo;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.emoji.EmojiKeyEvent;

/**
 * The chat that hosts the emoticon panel.
 */
public interface EmoticonCallback {

    /** An emoji key was tapped: it goes into the input. */
    void onEmojiInput(EmojiKeyEvent event);

    void onEmoticonSend(EmoticonInfo info);

    /** The user wants to manage their own emoticons. */
    void onOpenEditEmoticon();
}
