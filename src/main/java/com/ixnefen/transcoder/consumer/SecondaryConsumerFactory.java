/*
 * Deprecated factory contract that builds a SecondaryFrameConsumer from an EGL context object, a
 * consumer callback, audio settings and an enablePsaec flag.
 */
package com.ixnefen.transcoder.consumer;

import com.ixnefen.transcoder.encoder.SecondaryFrameConsumer;
import com.ixnefen.transcoder.utils.AudioSettings;

@Deprecated
public interface SecondaryConsumerFactory {
    SecondaryFrameConsumer create(Object eglContext, SecondaryFrameConsumer.ConsumerCallback callback, AudioSettings audioSettings, boolean enablePsaec);
}
