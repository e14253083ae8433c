package com.ixnefen.transcoder.functions;

/**
 * An action without arguments, run once when something has finished.
 */
public interface Action0 {
    void call();
}
