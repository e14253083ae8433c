package im.provider;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import rx.Emitter;

/**
 * Emits the chat connection's state (EmChatProvider.observeConnection): 0 once connected, the
 * SDK's error code once disconnected (206: the user logged in on another device). The provider is
 * not called back.
 */
final class ConnectionStateListener implements EMConnectionListener {

    private final Emitter<Integer> emitter;

    ConnectionStateListener(EmChatProvider provider, Emitter<Integer> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onConnected() {
        emitter.onNext(EMError.EM_NO_ERROR);
    }

    @Override
    public void onDisconnected(int errorCode) {
        emitter.onNext(errorCode);
    }
}
