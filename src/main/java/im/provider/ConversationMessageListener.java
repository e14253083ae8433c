package im.provider;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

import rx.Observer;

/**
 * Emits the chat and command messages delivered in one conversation (all conversations when the
 * target is null), as EmChatProvider.observeMessagesFrom / observeAllMessages give them. Handling
 * the commands is left to IncomingMessageListener, so the provider is not called back.
 */
final class ConversationMessageListener implements EMMessageListener {

    private final Observer<? super EMMessage> observer;
    private final String target;

    ConversationMessageListener(EmChatProvider provider, Observer<? super EMMessage> observer, String target) {
        this.observer = observer;
        this.target = target;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        emit(messages);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        emit(messages);
    }

    private void emit(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (target == null || target.equals(message.conversationId())) {
                observer.onNext(message);
            }
        }
    }
}
