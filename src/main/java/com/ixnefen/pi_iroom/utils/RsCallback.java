package com.ixnefen.pi_iroom.utils;

import com.google.j2objc.annotations.ObjectiveCName;

/**
 * Result of a room server request: the parsed reply, or an error code.
 */
public interface RsCallback<T> {

    @ObjectiveCName("onResponse:")
    void onResponse(T data);

    @ObjectiveCName("onFailure:")
    void onFailure(int code);
}
