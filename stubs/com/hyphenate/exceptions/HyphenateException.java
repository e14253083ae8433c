/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See
 * com.hyphenate.chat.InMemoryImServer for how the replacement works.
 */
package com.hyphenate.exceptions;

/**
 * A failed SDK call, with one of com.hyphenate.EMError's codes.
 */
public class HyphenateException extends Exception {

    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
