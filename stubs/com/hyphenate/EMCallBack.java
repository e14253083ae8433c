/*
 * Stand-in for the IM SDK (com.hyphenate), which no registry serves. See
 * com.hyphenate.chat.InMemoryImServer for how the replacement works.
 */
package com.hyphenate;

/**
 * Result of an asynchronous SDK call (a login, a message send). The replacement calls it on the
 * calling thread before the call returns.
 */
public interface EMCallBack {

    void onSuccess();

    /** code is one of {@link EMError}'s codes. */
    void onError(int code, String error);

    void onProgress(int progress, String status);
}
