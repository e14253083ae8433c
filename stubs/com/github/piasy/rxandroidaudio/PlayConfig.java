// Stand-in for RxAndroidAudio's PlayConfig (com.github.piasy:rxandroidaudio, not served by the
// registries here): which raw resource to play and on which audio stream.
package com.github.piasy.rxandroidaudio;

import android.content.Context;

public final class PlayConfig {

    final Context context;
    final int rawRes;
    final int streamType;

    private PlayConfig(Builder builder) {
        context = builder.context;
        rawRes = builder.rawRes;
        streamType = builder.streamType;
    }

    public static Builder res(Context context, int rawRes) {
        return new Builder(context, rawRes);
    }

    public static final class Builder {
        private final Context context;
        private final int rawRes;
        private int streamType = 3;

        Builder(Context context, int rawRes) {
            this.context = context;
            this.rawRes = rawRes;
        }

        public Builder streamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public PlayConfig build() {
            return new PlayConfig(this);
        }
    }
}
