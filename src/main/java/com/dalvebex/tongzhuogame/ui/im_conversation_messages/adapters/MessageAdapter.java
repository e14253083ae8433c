/*
 * Holds one chat's messages in a single list and draws every kind with one row layout: a sender
 * line, a text line and an optional picture. setMessages, addNew and addHistory change the list
 * and redraw all rows. onBindViewHolder takes the text from textOf and the picture from the
 * message kind, then wires taps to the listener. Each tap handler checks the listener again when
 * the tap happens, so release can run while rows are still on screen. In groups, senderName loads
 * each sender's name once through userRepo and redraws the list when the name arrives.
 */
package com.dalvebex.tongzhuogame.ui.im_conversation_messages.adapters;

import android.content.res.Resources;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.model.emoticon.EmoticonInfo;
import com.dalvebex.model.game_live.ShareInnerInfo;
import com.dalvebex.model.statistic.StatisticRepo;
import com.dalvebex.model.user_info.UserInfoApi;
import com.dalvebex.model.user_info.UserRepo;
import com.dalvebex.tongzhuogame.R;
import com.dalvebex.tongzhuogame.app.AppLike;
import com.dalvebex.tongzhuogame.helper.DeepLinkRouter;
import com.dalvebex.tongzhuogame.ui.edit_profile.editor.ProfileEditor;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.ChatMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.EmoticonMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.FlashImageMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.GameInviteMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.GiftMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.ImageMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.LinkShareMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.LiveInviteMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.PhotoMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.RedEnvelopeMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.RoomInviteMessage;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.TextMessage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import im.ChatMessageRepo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The messages of a chat, newest first (the list is drawn bottom up): each kind shows its text,
 * picture or card and tells its taps to the listener.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageHolder> {

    /** What the chat does with taps on messages. */
    public interface MessageActionListener {

        /**
         * Called when the sender line of a message that did not fail is tapped, with the sender's
         * uid.
         */
        void onAvatarClick(Long uid);

        /**
         * The long press counts as handled only while a listener is set.
         */
        void onTextLongClick(View v, TextMessage message);

        void onPhotoClick(View view, PhotoMessage message);

        /**
         * A flash image sets no picture, so this fires from taps on its text line.
         */
        void onFlashImageClick(View view, FlashImageMessage message);

        /**
         * Gets the emoticon itself, not the message that carries it.
         */
        void onEmoticonClick(View view, EmoticonInfo emoticon);

        /** A gift message was shown: its animation may play. */
        void onGiftPlay(ChatMessage message);

        void onGameInviteClick(GameInviteMessage msg);

        void onRedEnvelopeClick(RedEnvelopeMessage redEnvelopeMessage);

        void onLiveInviteClick(LiveInviteMessage msg);

        void onRoomInviteClick(RoomInviteMessage message);

        void onLinkShareClick(LinkShareMessage message);

        /**
         * Called when the sender line of a failed message is tapped.
         */
        void onResendMessage(ChatMessage message);
    }

    /**
     * True shows the sender line on every message and turns on name lookups.
     */
    private final boolean isGroup;
    /**
     * Set to null by release, so every call through it checks for null first.
     */
    private MessageActionListener listener;
    private final Resources resources;
    /**
     * Index 0 is the newest message.
     */
    private final List<ChatMessage> items = new ArrayList<>();
    private final UserRepo userRepo;
    /** Senders' names (or remarks) by uid, once loaded. */
    private final Map<Long, String> names = new HashMap<>();
    /**
     * Only ever set to true, by enableVip.
     */
    private boolean vip;

    public MessageAdapter(boolean isGroup, MessageActionListener listener, Resources resources, ChatMessageRepo imApi,
            Gson gson, ProfileEditor profileEditor, UserInfoApi userInfoApi, DeepLinkRouter deepLinkRouter,
            StatisticRepo statisticRepo, UserRepo userRepo) {
        this.isGroup = isGroup;
        this.listener = listener;
        this.resources = resources;
        this.userRepo = userRepo;
    }

    /**
     * Returns the live list, not a copy, so a change made through it shows only after one of the
     * notify methods runs.
     */
    public List<ChatMessage> getItems() {
        return items;
    }

    /** Shows these messages in place of the ones shown. */
    public void setMessages(List<ChatMessage> messages) {
        items.clear();
        items.addAll(messages);
        notifyDataSetChanged();
    }

    /** Newer messages, newest first. */
    public void addNew(List<ChatMessage> messages) {
        // Inserts at the front and keeps the given order: items [c, b] plus [e, d] become [e, d,
        // c, b].
        items.addAll(0, messages);
        notifyDataSetChanged();
    }

    /** Older messages, newest first. */
    public void addHistory(List<ChatMessage> messages) {
        // Appends at the end: items [e, d] plus [b, a] become [e, d, b, a].
        items.addAll(messages);
        notifyDataSetChanged();
    }

    /**
     * refresh, notifyChanged and update all redraw every row from the current list without
     * changing it.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    public void update() {
        notifyDataSetChanged();
    }

    /** The other user is a VIP: their name is marked. */
    public void enableVip() {
        vip = true;
        notifyDataSetChanged();
    }

    /** The newest picture that could not be sent, or null. */
    public ImageMessage getFailedImage() {
        // The scan starts at index 0, so the first match is the newest one.
        for (ChatMessage message : items) {
            if (message instanceof ImageMessage && message.isFailed()) {
                return (ImageMessage) message;
            }
        }
        return null;
    }

    public void release() {
        // After this, taps do nothing and gift rows no longer call onGiftPlay, but rows still
        // bind.
        listener = null;
    }

    @Override
    public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All message kinds share one layout and one view type.
        return new MessageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.s10_item_chat_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageHolder holder, int position) {
        ChatMessage message = items.get(position);
        // Sets the row's alignment, and keeps the VIP sender text off the user's own messages.
        boolean mine = AppLike.isMyself(message.getSender().uid());
        ((LinearLayout) holder.itemView).setGravity(mine ? Gravity.END : Gravity.START);
        // In a one-to-one chat, a failed message shows the failed text here and a sent message
        // hides the line.
        holder.sender.setVisibility(isGroup || message.isFailed() ? View.VISIBLE : View.GONE);
        holder.sender.setText(message.isFailed() ? resources.getString(R.string.s10_im_msg_failed)
                : resources.getString(vip && !mine ? R.string.s10_im_msg_sender_vip : R.string.s10_im_msg_sender,
                        senderName(message.getSender().uid())));
        holder.sender.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (message.isFailed()) {
                listener.onResendMessage(message);
            } else {
                listener.onAvatarClick(message.getSender().uid());
            }
        });
        // Holders are reused, so the picture and long press are cleared before the branches below
        // set them again. Without this, a recycled row would keep the last message's picture or
        // long-press handler.
        holder.image.setVisibility(View.GONE);
        holder.content.setOnLongClickListener(null);
        View.OnClickListener click = null;
        String image = null;
        CharSequence text = textOf(message, resources);
        if (message instanceof TextMessage) {
            holder.content.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onTextLongClick(v, (TextMessage) message);
                }
                // Returns true only when a listener took the long press.
                return listener != null;
            });
        } else if (message instanceof PhotoMessage) {
            // A photo is drawn from its local uri.
            image = ((PhotoMessage) message).getLocalUri().toString();
            click = v -> listener.onPhotoClick(v, (PhotoMessage) message);
        } else if (message instanceof EmoticonMessage) {
            EmoticonInfo emoticon = ((EmoticonMessage) message).getContent();
            image = emoticon.url();
            click = v -> listener.onEmoticonClick(v, emoticon);
        } else if (message instanceof FlashImageMessage) {
            click = v -> listener.onFlashImageClick(v, (FlashImageMessage) message);
        } else if (message instanceof GiftMessage) {
            // Runs during binding, not on a tap, so every redraw that binds this row calls
            // onGiftPlay again.
            if (listener != null) {
                listener.onGiftPlay(message);
            }
        } else if (message instanceof GameInviteMessage) {
            click = v -> listener.onGameInviteClick((GameInviteMessage) message);
        } else if (message instanceof RedEnvelopeMessage) {
            click = v -> listener.onRedEnvelopeClick((RedEnvelopeMessage) message);
        } else if (message instanceof LiveInviteMessage) {
            click = v -> listener.onLiveInviteClick((LiveInviteMessage) message);
        } else if (message instanceof LinkShareMessage) {
            image = ((LinkShareMessage) message).getContent().icon_url();
            click = v -> listener.onLinkShareClick((LinkShareMessage) message);
        } else {
            click = v -> listener.onRoomInviteClick((RoomInviteMessage) message);
        }
        holder.content.setVisibility(text == null ? View.GONE : View.VISIBLE);
        holder.content.setText(text);
        // A null or empty image leaves the picture hidden, as set above.
        if (!TextUtils.isEmpty(image)) {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageURI(Uri.parse(image));
        }
        // click is reassigned in the branches above, so a lambda can't capture it. This copy can
        // be captured.
        View.OnClickListener action = click;
        // The wrapper checks the listener when the tap happens, because release may run after the
        // row was bound. A null click removes the tap handlers from both views.
        View.OnClickListener safe = action == null ? null : v -> {
            if (listener != null) {
                action.onClick(v);
            }
        };
        holder.content.setOnClickListener(safe);
        holder.image.setOnClickListener(safe);
    }

    /** The sender's name or remark; until it is loaded (or when it can't be), the uid. */
    private String senderName(long uid) {
        // Outside groups no lookup starts and the uid is returned.
        if (!names.containsKey(uid) && isGroup) {
            // A null entry marks a lookup in progress, so binding again doesn't start a second
            // request. If the request fails, the entry stays null, the uid keeps showing and no
            // new request is made.
            names.put(uid, null);
            userRepo.usernameOrRemark(uid).compose(RxUtils.rxSchedulerHelper()).subscribe(name -> {
                // Redraws every row, so each message from this uid shows the name.
                names.put(uid, name);
                notifyDataSetChanged();
            }, RxUtils.IgnoreErrorProcessor);
        }
        String name = names.get(uid);
        // For example, uid 1234 shows as "1234" until its name loads.
        return name == null ? String.valueOf(uid) : name;
    }

    /** The text a message shows in the chat by its kind; a picture or an emoticon shows none. */
    public static CharSequence textOf(ChatMessage message, Resources resources) {
        if (message instanceof TextMessage) {
            return ((TextMessage) message).getContent();
        } else if (message instanceof PhotoMessage || message instanceof EmoticonMessage) {
            return null;
        } else if (message instanceof FlashImageMessage) {
            return resources.getString(R.string.s10_im_msg_flash_image);
        } else if (message instanceof GiftMessage) {
            return resources.getString(R.string.s10_im_msg_gift, ((GiftMessage) message).getContent().name());
        } else if (message instanceof GameInviteMessage) {
            return resources.getString(R.string.s10_im_msg_game_invite, ((GameInviteMessage) message).getContent().game_name());
        } else if (message instanceof RedEnvelopeMessage) {
            return resources.getString(R.string.s10_im_msg_red_envelope, ((RedEnvelopeMessage) message).getContent().desc());
        } else if (message instanceof LiveInviteMessage) {
            return resources.getString(R.string.s10_im_msg_share, ((LiveInviteMessage) message).getContent().title());
        } else if (message instanceof LinkShareMessage) {
            ShareInnerInfo share = ((LinkShareMessage) message).getContent();
            // An empty or null title falls back to the content: title "" with content "Hi" gives
            // "Hi".
            return resources.getString(R.string.s10_im_msg_share, TextUtils.isEmpty(share.title()) ? share.content() : share.title());
        }
        // Reached by every kind not matched above, which is cast to RoomInviteMessage.
        return resources.getString(R.string.s10_im_msg_share, ((RoomInviteMessage) message).getContent().title());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the three views of the shared row layout by id, once for each holder.
     */
    static class MessageHolder extends RecyclerView.ViewHolder {
        final TextView sender;
        final TextView content;
        final SimpleDraweeView image;

        MessageHolder(View view) {
            super(view);
            sender = view.findViewById(R.id.mSenderTv);
            content = view.findViewById(R.id.mContentTv);
            image = view.findViewById(R.id.mImage);
        }
    }
}
