package com.dalvebex.tongzhuogame.ui.im_conversation_messages.gif;

import com.melink.bqmmsdk.bean.BQMMGif;

/**
 * The GIF stickers of the input bar. The sticker service is not available, so no picker shows;
 * what a chosen GIF does is told to its listener.
 */
public final class GifPicker {

    private GifPicker() {
    }

    public interface GifSelectListener {

        void onGifSelected(BQMMGif gif);
    }
}
