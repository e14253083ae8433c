package im.provider;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import rx.Emitter;

/**
 * Receives the SDK's incoming-call broadcast and emits (caller, the call's ext text: the caller's
 * CallInfo JSON) for EmChatProvider.observeIncomingCall. The provider is not called back.
 */
final class IncomingCallReceiver extends BroadcastReceiver {

    private final Emitter<Pair<String, String>> emitter;

    IncomingCallReceiver(EmChatProvider provider, Emitter<Pair<String, String>> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        emitter.onNext(Pair.create(intent.getStringExtra("from"), intent.getStringExtra("ext")));
    }
}
