package com.ixnefen.transcoder.encoder;

/**
 * An encoder whose output is pulled by its consumer.
 */
public interface DrainableEncoder {
    void drain();
}
