/*
 * Turns each batch the chat SDK delivers into a stream for one observer, running a side effect
 * through the shared EmChatProvider before each message is emitted. Plain messages and command
 * messages arrive through separate callbacks. For a command, handle switches on the command body's
 * action string and calls the matching provider method; notice actions pull their text from the
 * message's tz_data attribute through data. An action with no case does nothing here, but the
 * message is still emitted.
 */
package im.provider;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

import rx.Observer;

/**
 * Everything delivered to the logged-in user (EmChatProvider.observeIncomingMessages): each
 * command message is first handed to the provider's handler for its action (which patches earlier
 * messages, saves notices, posts events), a 1:1 chat message is announced while the app is in the
 * background, then every message is emitted.
 */
final class IncomingMessageListener implements EMMessageListener {

    private final EmChatProvider provider;
    private final Observer<? super EMMessage> observer;

    IncomingMessageListener(EmChatProvider provider, Observer<? super EMMessage> observer) {
        this.provider = provider;
        this.observer = observer;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // Only one-to-one chats reach notifyNewMessage; group messages are emitted without it.
            // A body that is not text passes "" as the text.
            if (message.getChatType() == EMMessage.ChatType.Chat) {
                provider.notifyNewMessage(message.getFrom(), message.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) message.getBody()).getMessage() : "");
            }
            // Emitted whether or not notifyNewMessage was called for it.
            observer.onNext(message);
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            // Called before onNext, so a subscriber gets the command only after the provider has
            // applied it. If handle throws, that message and the rest of the batch are not
            // emitted.
            handle(message);
            observer.onNext(message);
        }
    }

    private void handle(EMMessage message) {
        String from = message.getFrom();
        // The cast requires every message on this callback to carry a command body; any other body
        // throws ClassCastException here.
        switch (((EMCmdMessageBody) message.getBody()).action()) {
            case "friendship_start":
                provider.notifyFriendAdded(from);
                break;
            case "relationship_end":
                provider.handleFeedNoticeRemoved(message);
                break;
            case "feed_notice":
                provider.handleFeedNotice(message);
                break;
            case "group_apply":
                provider.handleFeedNoticeFake(message);
                break;
            case "feed_new":
                provider.handleFeedNew(message);
                break;
            case "game_accept":
                provider.handleFightPlayed(message);
                break;
            case "game_result":
                provider.handleFightResult(message);
                break;
            case "game_cancel":
                provider.handleCollaborationInfo(message);
                break;
            // Both collaboration actions go to the same handler.
            case "collaboration_accept":
            case "collaboration_cancel":
                provider.handleCollaborationAccepted(message);
                break;
            case "rematch":
                provider.handleGameStatus(message);
                break;
            case "doudizhu_join":
                provider.handleDoudizhuJoin(message);
                break;
            case "doudizhu_leave":
                provider.handleDoudizhuLeave(message);
                break;
            case "doudizhu_cancel":
                provider.handleDoudizhuCancel(message);
                break;
            case "group_new_members":
                provider.observeGroupJoin(message);
                break;
            case "group_name_updated":
                provider.handleGroupNameChanged(message);
                break;
            case "group_icon_updated":
                provider.handleGroupIconChanged(message);
                break;
            case "group_dissolved":
                provider.handleGroupDissolved(message);
                break;
            case "group_verify_open":
                // Unlike the other notice actions, this one stores nothing when the text is empty.
                // It keys the notice by the recipient (getTo) and passes the sender third, with no
                // message time.
                String notice = data(message, "group_verify_notice");
                if (!notice.isEmpty()) {
                    provider.saveNoticeFrom(message.getTo(), notice, from);
                }
                break;
            case "greet_channel":
                provider.saveNoticeFromIncoming(from, data(message, "channel_text"), message.getMsgTime());
                break;
            case "snap_image_screen_capture":
                provider.saveNoticeFromIncoming(from, data(message, "screen_capture_notice"), message.getMsgTime());
                break;
            case "call_disconnect":
                provider.saveNoticeFromIncoming(from, data(message, "call_notice"), message.getMsgTime());
                break;
            default:
                break;
        }
    }

    /** A text field of the message's tz_data, "" if absent. */
    private static String data(EMMessage message, String key) {
        // optString gives "" when the key is missing. A HyphenateException from reading tz_data
        // also ends in "", so callers never get an exception from here.
        try {
            return message.getJSONObjectAttribute("tz_data").optString(key);
        } catch (HyphenateException e) {
            return "";
        }
    }
}
