package com.dalvebex.tongzhuogame.ui.live.chat_im;

/**
 * The activity hosting a private chat inside a room.
 */
public interface ChatHostCallback {

    /** Closes the conversation page. */
    void popback();
}
