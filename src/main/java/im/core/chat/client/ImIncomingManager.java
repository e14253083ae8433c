package im.core.chat.client;

import android.content.Context;
import android.content.Intent;

import com.dalvebex.common.utils.net.RxUtils;
import com.dalvebex.tongzhuogame.ui.call_incoming.CallIncomingActivity;
import com.dalvebex.tongzhuogame.ui.home.event.GameType;
import com.hyphenate.chat.EMMessage;

import im.ChatMessageRepo;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * While started, posts each message delivered to the logged-in user (the chat provider's
 * observeIncomingMessages, which also runs the provider's handlers for command messages) on the
 * EventBus as an {@link ImIncomingEvent}, followed by the refresh of the conversation lists and the
 * unread badge ({@link GameType#ofDefault()}); and opens {@link CallIncomingActivity} for each
 * incoming call. The chat provider starts it once chat is signed in and stops it at sign-out.
 */
public class ImIncomingManager {

    private final ChatMessageRepo imProvider;
    private final EventBus eventBus;
    private final Context context;
    private CompositeSubscription subscription;

    public ImIncomingManager(ChatMessageRepo imProvider, EventBus eventBus, Context context) {
        this.imProvider = imProvider;
        this.eventBus = eventBus;
        this.context = context.getApplicationContext();
    }

    public synchronized void start() {
        if (subscription == null || subscription.isUnsubscribed()) {
            subscription = new CompositeSubscription(
                    imProvider.observeIncomingMessages()
                            .subscribe(message -> {
                                eventBus.post(new ImIncomingEvent(message));
                                eventBus.post(GameType.ofDefault());
                            }, RxUtils.IgnoreErrorProcessor),
                    imProvider.observeIncomingCall()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(call -> context.startActivity(new Intent(context, CallIncomingActivity.class)
                                    .putExtra("mUid", call.first)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)), RxUtils.IgnoreErrorProcessor));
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
