/*
 * Turns an IM SDK message into the typed message the chat shows. from decides the subclass: an
 * image-type message becomes PhotoMessage whatever its attributes. Otherwise "tz_type" picks a
 * subclass, and Gson parses "tz_data" into that subclass's payload type. Unknown or missing types
 * become TextMessage. The shared constructor copies the id, the sender's uid, the time and the
 * failed flag from the SDK message.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message;

import com.dalvebex.model.emoticon.EmoticonInfo;
import com.dalvebex.model.flashimage.FlashImageInfo;
import com.dalvebex.model.game.IMCollaborationInfo;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.model.gift.GiftInfo;
import com.dalvebex.model.red_envelopes.RedEnvelopeIMInfo;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/**
 * A message of a conversation as the chat shows it, made from the IM SDK's message: its kind
 * follows the message's "tz_type" attribute, its content the "tz_data" one.
 */
public abstract class ChatMessage {

    private final String messageId;
    private final Sender sender;
    private final ZonedDateTime time;
    /**
     * True only when the SDK status is FAIL, so messages still sending count as not failed.
     */
    private final boolean failed;

    protected ChatMessage(EMMessage message) {
        messageId = message.getMsgId();
        sender = new Sender(parseUid(message.getFrom()));
        // getMsgTime is epoch milliseconds, shown in the device's current zone.
        time = ZonedDateTime.ofInstant(Instant.ofEpochMilli(message.getMsgTime()), ZoneId.systemDefault());
        failed = message.status() == EMMessage.Status.FAIL;
    }

    public static ChatMessage from(EMMessage message, Gson gson) {
        if (message.getType() == EMMessage.Type.IMAGE) {
            return new PhotoMessage(message);
        }
        // A missing "tz_data" becomes "{}", so Gson parses an empty JSON object rather than an
        // empty string.
        String data = message.getStringAttribute("tz_data", "{}");
        // A missing "tz_type" falls back to "text" and reaches the default branch. For example,
        // "gift" gives a GiftMessage, and "share_movie" gives a LinkShareMessage whose payload is
        // a ShareInnerInfo.
        switch (message.getStringAttribute("tz_type", "text")) {
            case "emoticon":
            case "emoticon_custom":
                return new EmoticonMessage(message, gson.fromJson(data, EmoticonInfo.class));
            case "gift":
                return new GiftMessage(message, gson.fromJson(data, GiftInfo.class));
            case "snap_image":
                return new FlashImageMessage(message, gson.fromJson(data, FlashImageInfo.class));
            case "collaboration":
                return new GameInviteMessage(message, gson.fromJson(data, IMCollaborationInfo.class));
            case "red_envelope":
                return new RedEnvelopeMessage(message, gson.fromJson(data, RedEnvelopeIMInfo.class));
            case "group_share_room":
            case "share_party_room":
            case "share_party_game":
                return new LiveInviteMessage(message, gson.fromJson(data, ShareInnerInfo.class));
            case "web_game_share":
            case "web_activity_share":
            case "post_share":
            case "share_movie":
                return new LinkShareMessage(message, gson.fromJson(data, ShareInnerInfo.class));
            case "group_share":
            case "family_share":
                return new RoomInviteMessage(message, gson.fromJson(data, ShareInnerInfo.class));
            // Covers "text" and any unrecognised type. The body's text is used when it is a text
            // body; any other body gives an empty string.
            default:
                return new TextMessage(message, message.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
        }
    }

    /**
     * Turns the sender id into a uid: null or non-numeric input gives 0. For example, "10086"
     * gives 10086 and "admin" gives 0.
     */
    private static long parseUid(String from) {
        try {
            return from == null ? 0L : Long.parseLong(from);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getMessageId() {
        return messageId;
    }

    public Sender getSender() {
        return sender;
    }

    public ZonedDateTime getTime() {
        return time;
    }

    /** The message could not be sent. */
    public boolean isFailed() {
        return failed;
    }

    /** Who sent a message. */
    public static final class Sender {
        private final long uid;

        Sender(long uid) {
            this.uid = uid;
        }

        public long uid() {
            return uid;
        }
    }

    /** A message whose content is one value. */
    abstract static class Of<T> extends ChatMessage {
        private final T content;

        Of(EMMessage message, T content) {
            super(message);
            this.content = content;
        }

        public T getContent() {
            return content;
        }
    }
}
