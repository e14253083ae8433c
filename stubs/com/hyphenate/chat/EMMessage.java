/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See InMemoryImServer for how
 * the replacement works.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * One message: a body, its sender and receiver (a user, or a group for a group chat), a time,
 * read and listened flags, a send status and named attributes (strings or JSON objects).
 */
public class EMMessage {

    public enum Type {
        TXT, IMAGE, VOICE, CMD
    }

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Status {
        CREATE, INPROGRESS, SUCCESS, FAIL
    }

    public enum Direct {
        SEND, RECEIVE
    }

    private static final AtomicLong SEQUENCE = new AtomicLong(System.currentTimeMillis() * 1000);

    private final String msgId;
    private final Type type;
    private final Direct direct;
    private ChatType chatType = ChatType.Chat;
    private String from;
    private String to;
    private long msgTime = System.currentTimeMillis();
    private boolean unread;
    private boolean listened;
    private volatile Status status;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private volatile EMCallBack statusCallback;

    private EMMessage(String msgId, Type type, Direct direct) {
        this.msgId = msgId;
        this.type = type;
        this.direct = direct;
    }

    /** A message to send, from the logged-in user of the default client. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(nextId(), type, Direct.SEND);
        message.from = EMClient.getInstance().getCurrentUser();
        message.status = Status.CREATE;
        return message;
    }

    /** A received message, to the logged-in user of the default client, unread. */
    public static EMMessage createReceiveMessage(Type type) {
        EMMessage message = new EMMessage(nextId(), type, Direct.RECEIVE);
        message.to = EMClient.getInstance().getCurrentUser();
        message.unread = true;
        message.status = Status.SUCCESS;
        return message;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = createSendMessage(Type.TXT);
        message.addBody(new EMTextMessageBody(content));
        message.setTo(to);
        return message;
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        EMMessage message = createSendMessage(Type.IMAGE);
        message.addBody(new EMImageMessageBody(new File(imagePath), sendOriginalImage));
        message.setTo(to);
        return message;
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        EMMessage message = createSendMessage(Type.VOICE);
        message.addBody(new EMVoiceMessageBody(new File(filePath), timeLength));
        message.setTo(to);
        return message;
    }

    private static String nextId() {
        return Long.toString(SEQUENCE.incrementAndGet());
    }

    public String getMsgId() {
        return msgId;
    }

    public Type getType() {
        return type;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    /** The other side: the group of a group chat, else the receiver of a sent message or the sender of a received one. */
    public String conversationId() {
        return chatType == ChatType.GroupChat || direct == Direct.SEND ? to : from;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isListened() {
        return listened;
    }

    public void setListened(boolean listened) {
        this.listened = listened;
    }

    public Status status() {
        return status;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /** A message has one body; adding another replaces it. */
    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    /** Told the outcome of the next send of this message; null to stop. */
    public void setMessageStatusCallback(EMCallBack callback) {
        this.statusCallback = callback;
    }

    public synchronized void setAttribute(String name, String value) {
        putAttribute(name, value);
    }

    public synchronized void setAttribute(String name, JSONObject value) {
        putAttribute(name, value);
    }

    private void putAttribute(String name, Object value) {
        if (value == null) {
            attributes.remove(name);
        } else {
            attributes.put(name, value);
        }
    }

    /** The attribute as text (a JSON object as its JSON text); throws if absent. */
    public synchronized String getStringAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (value == null) {
            throw new HyphenateException(EMError.ATTRIBUTE_NOT_FOUND, "attribute not found: " + name);
        }
        return value.toString();
    }

    public synchronized String getStringAttribute(String name, String defaultValue) {
        Object value = attributes.get(name);
        return value == null ? defaultValue : value.toString();
    }

    /** The attribute as a JSON object (text is parsed); throws if absent or not a JSON object. */
    public synchronized JSONObject getJSONObjectAttribute(String name) throws HyphenateException {
        Object value = attributes.get(name);
        if (value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value == null) {
            throw new HyphenateException(EMError.ATTRIBUTE_NOT_FOUND, "attribute not found: " + name);
        }
        try {
            return new JSONObject(value.toString());
        } catch (JSONException e) {
            throw new HyphenateException(EMError.ATTRIBUTE_NOT_FOUND, "attribute is not a JSON object: " + name);
        }
    }

    void setStatus(Status status) {
        this.status = status;
    }

    /** Ends a send: sets the status and tells the status callback, if any. */
    void finishSend(int errorCode, String description) {
        status = errorCode == EMError.EM_NO_ERROR ? Status.SUCCESS : Status.FAIL;
        EMCallBack callback = statusCallback;
        if (callback == null) {
            return;
        }
        if (errorCode == EMError.EM_NO_ERROR) {
            callback.onSuccess();
        } else {
            callback.onError(errorCode, description);
        }
    }

    /** The copy that reaches a receiver: same id, body, time and attributes, unread. */
    synchronized EMMessage copyForReceiver() {
        EMMessage copy = new EMMessage(msgId, type, Direct.RECEIVE);
        copy.chatType = chatType;
        copy.from = from;
        copy.to = to;
        copy.msgTime = msgTime;
        copy.unread = true;
        copy.status = Status.SUCCESS;
        copy.body = body;
        for (Map.Entry<String, Object> entry : attributes.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof JSONObject) {
                try {
                    value = new JSONObject(value.toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
            copy.attributes.put(entry.getKey(), value);
        }
        return copy;
    }

    @Override
    public String toString() {
        return "EMMessage{" + msgId + " " + type + " " + direct + " " + chatType + " " + from + "->" + to
                + " " + body + " " + attributes + "}";
    }
}
