package com.dalvebex.tongzhuogame.ui.live.message_cache;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvebex.tongzhuogame.ws.messages.GiftData;
import com.dalvebex.tongzhuogame.ws.messages.WsMessage;
import com.facebook.drawee.view.SimpleDraweeView;

import rx.functions.Action1;

/**
 * The big gifts of a room: each gift's picture (its webp) is shown with its count, and the gift
 * messages go to the chat through the message listener. With animations off only the chat line
 * remains.
 */
public class SpecialGiftAnimHolder {

    private final View animView;
    private SimpleDraweeView resultImage;
    private TextView resultCount;
    private boolean animEnabled = true;
    private Action1<WsMessage> messageListener;

    public SpecialGiftAnimHolder(View animView) {
        this.animView = animView;
    }

    /** Hands each gift of a gift message to the action. */
    public static void dispatch(WsMessage<GiftData> message, Action1<GiftData> action) {
        if (message != null && message.getData() != null) {
            action.call(message.getData());
        }
    }

    public void setResultViews(SimpleDraweeView image, TextView count) {
        resultImage = image;
        resultCount = count;
    }

    public void setAnimEnabled(boolean enabled) {
        animEnabled = enabled;
    }

    public void setMessageListener(Action1<WsMessage> listener) {
        messageListener = listener;
    }

    public void enqueueMessage(WsMessage<GiftData> message) {
        if (messageListener != null) {
            messageListener.call(message);
        }
    }

    public void enqueueGift(GiftData gift) {
        if (animEnabled) {
            play(gift);
        }
    }

    public void play(GiftData gift) {
        if (gift == null || resultImage == null || TextUtils.isEmpty(gift.webp_url())) {
            return;
        }
        resultImage.setImageURI(gift.webp_url());
        resultImage.setVisibility(View.VISIBLE);
        if (resultCount != null) {
            resultCount.setText("x" + Math.max(gift.count(), 1));
            resultCount.setVisibility(View.VISIBLE);
        }
    }
}
