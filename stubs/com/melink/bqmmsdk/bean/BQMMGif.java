// Stand-in for the BQMM emoji SDK's GIF (com.melink.bqmmsdk, not served): a GIF sticker by its url.
package com.melink.bqmmsdk.bean;

public class BQMMGif {

    private String sticker_url;

    public String getSticker_url() {
        return sticker_url;
    }

    public void setSticker_url(String stickerUrl) {
        this.sticker_url = stickerUrl;
    }
}
