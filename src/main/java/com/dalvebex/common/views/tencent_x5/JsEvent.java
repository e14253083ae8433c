/*
 * Abstract key/value event with two static factories, one of which leaves the value null. Both go
 * through the private builder, so a null key makes either factory throw IllegalStateException.
 */
package com.dalvebex.common.views.tencent_x5;

import android.support.annotation.Nullable;

public abstract class JsEvent {

    public static JsEvent create(String key) {

        return builder().setKey(key).build();
    }

    public static JsEvent createWithValue(String key, String value) {

        return builder().setKey(key).setValue(value).build();
    }

    private static Builder builder() {

        return new AutoValue_JsEvent.AutoValueBuilder();
    }

    public abstract String getKey();

    @Nullable
    public abstract String getValue();

    public abstract static class Builder {
        public abstract Builder setKey(String key);

        public abstract Builder setValue(String value);

        public abstract JsEvent build();

    }
}
