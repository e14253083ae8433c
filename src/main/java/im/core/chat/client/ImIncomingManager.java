package im.core.chat.client;

import com.dalvebex.common.utils.net.RxUtils;
import com.hyphenate.chat.EMMessage;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;

/**
 * While started, posts each message delivered to the logged-in user (the chat provider's
 * observeIncomingMessages, which also runs the provider's handlers for command messages) on the
 * EventBus as an {@link ImIncomingEvent}.
 */
public class ImIncomingManager {

    private final ChatMessageRepo imProvider;
    private final EventBus eventBus;
    private Subscription subscription;

    public ImIncomingManager(ChatMessageRepo imProvider, EventBus eventBus) {
        this.imProvider = imProvider;
        this.eventBus = eventBus;
    }

    public synchronized void start() {
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = imProvider.observeIncomingMessages()
                    .subscribe(message -> eventBus.post(new ImIncomingEvent(message)), RxUtils.IgnoreErrorProcessor);
        }
    }

    public synchronized void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /** One message delivered to the logged-in user. */
    public static final class ImIncomingEvent {

        private final EMMessage message;

        public ImIncomingEvent(EMMessage message) {
            this.message = message;
        }

        public EMMessage message() {
            return message;
        }
    }
}
