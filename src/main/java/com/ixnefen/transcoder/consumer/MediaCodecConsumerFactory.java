/*
 * Deprecated SecondaryConsumerFactory whose constructor keeps nothing from its Context, and whose
 * create returns null for every input.
 */
package com.ixnefen.transcoder.consumer;

import android.content.Context;

import com.ixnefen.transcoder.encoder.SecondaryFrameConsumer;
import com.ixnefen.transcoder.utils.AudioSettings;

@Deprecated
public final class MediaCodecConsumerFactory implements SecondaryConsumerFactory {
    public MediaCodecConsumerFactory(Context context) {
    }

    @Override
    public SecondaryFrameConsumer create(Object eglContext, SecondaryFrameConsumer.ConsumerCallback callback, AudioSettings audioSettings, boolean enablePsaec) {
        return null;
    }
}
