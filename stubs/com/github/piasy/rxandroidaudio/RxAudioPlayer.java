// Stand-in for RxAndroidAudio's RxAudioPlayer (com.github.piasy:rxandroidaudio, not served by the
// registries here): plays a raw resource with MediaPlayer, emits true and completes when it ends.
package com.github.piasy.rxandroidaudio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import rx.Emitter;
import rx.Observable;

public final class RxAudioPlayer {

    private static final RxAudioPlayer INSTANCE = new RxAudioPlayer();

    private RxAudioPlayer() {
    }

    public static RxAudioPlayer getInstance() {
        return INSTANCE;
    }

    public Observable<Boolean> play(PlayConfig config) {
        return Observable.create(emitter -> {
            MediaPlayer player = new MediaPlayer();
            emitter.setCancellation(player::release);
            try (AssetFileDescriptor fd = config.context.getResources().openRawResourceFd(config.rawRes)) {
                player.setAudioStreamType(config.streamType);
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                player.setOnCompletionListener(mp -> {
                    emitter.onNext(true);
                    emitter.onCompleted();
                });
                player.setOnErrorListener((mp, what, extra) -> {
                    emitter.onError(new IOException("MediaPlayer error " + what + "/" + extra));
                    return true;
                });
                player.prepare();
                player.start();
            } catch (IOException | RuntimeException e) {
                emitter.onError(e);
            }
        }, Emitter.BackpressureMode.BUFFER);
    }
}
