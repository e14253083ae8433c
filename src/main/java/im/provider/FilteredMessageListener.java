package im.provider;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.dalvebex.tongzhuogame.helper.SystemAccountHelper;

import java.util.List;

import rx.Observer;

/**
 * Emits the chat messages (no commands) delivered in one conversation, or in all of them when the
 * target is null, leaving out those of the system accounts when ignoreSystem is set; as
 * EmChatProvider.observeConversation / observeGlobalMessages give them. Handling is left to
 * IncomingMessageListener, so the provider is not called back.
 */
final class FilteredMessageListener implements EMMessageListener {

    private final Observer<? super EMMessage> observer;
    private final String target;
    private final boolean ignoreSystem;

    FilteredMessageListener(EmChatProvider provider, Observer<? super EMMessage> observer, String target,
                            boolean ignoreSystem) {
        this.observer = observer;
        this.target = target;
        this.ignoreSystem = ignoreSystem;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if ((target == null || target.equals(message.conversationId()))
                    && !(ignoreSystem && SystemAccountHelper.isSystemAccount(message.getFrom()))) {
                observer.onNext(message);
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }
}
