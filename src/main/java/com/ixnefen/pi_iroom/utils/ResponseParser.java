package com.ixnefen.pi_iroom.utils;

/**
 * Turns an input into an output, or null when it cannot.
 */
public interface ResponseParser<I, O> {
    O call(I input);
}
