/*
 * Declares what a chat page asks of its presenter. This covers choosing the conversation, loading
 * and paging messages, and sending text, emoticons, images, flash images and files. It also covers
 * resending, recalling and forwarding messages, and loading the peer's or group's details, follow
 * and block state, names and emoticons. It extends Mosby's MvpPresenter typed to ChatIMView, so
 * implementations report back to a ChatIMView attached through that base contract.
 */
package com.dalvebex.tongzhuogame.ui.live.chat_im.contract;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.dalvebex.model.emoticon.EmoticonInfo;
import com.dalvebex.tongzhuogame.ui.im_conversation_messages.model.message.ChatMessage;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;

import java.io.File;
import java.util.List;

/**
 * The private chat inside a room: one conversation's messages, sending, and its peer.
 */
public interface ChatIMPresenter extends MvpPresenter<ChatIMView> {

    void setConversation(String conversationId, boolean group);

    void loadMessages();

    void loadMore();

    void refreshMessages(boolean scrollToEnd);

    void pause();

    void resume();

    void stopPlaying();

    void sendText(String text);

    void sendEmoticon(EmoticonInfo emoticon);

    void sendImages(List<String> paths);

    void sendFlashImages(List<String> paths);

    void sendFile(File file);

    void sendFileWithText(String text, File file);

    void resend(ChatMessage message);

    void resendImage(String messageId, Uri localUri);

    void recall(String messageId);

    void forward(FragmentActivity activity, long selfUid, String messageId);

    void insertTip(String tip);

    void markGiftPlayed(String messageId);

    void addEmoticon(String url);

    void loadEmoticons();

    void loadNames();

    void loadUserInfo(long uid);

    void loadUserExtras();

    void loadFollowState();

    void loadBlockState();

    void checkRelationship();

    void loadGroupInfo(String groupId);

    void loadFamilyMembers(long familyId);

    void saveDraft(String draft);

    void sendChatEvent(String event, String name);
}
