/*
 * An immutable JsEvent holding a required key and an optional value, with value-based equality and
 * a builder that rejects a missing key. JsEvent's factories create instances through
 * AutoValueBuilder.build.
 */
package com.dalvebex.common.views.tencent_x5;

import android.support.annotation.Nullable;

final class AutoValue_JsEvent extends JsEvent {

  private final String key;
  private final String value;

  private AutoValue_JsEvent(
      String key,
      @Nullable String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public String getKey() {
    return key;
  }

  @Nullable
  @Override
  public String getValue() {
    return value;
  }

  @Override
  public String toString() {
    return "JsEvent{"
        + "key=" + key + ", "
        + "value=" + value
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof JsEvent) {
      JsEvent that = (JsEvent) o;
      // Equal to any JsEvent, not only to this class, whose getters return an equal key and either
      // an equal value or null on both sides. key is never null here because build rejects a null
      // key.
      return (this.key.equals(that.getKey()))
          && ((this.value == null) ? (that.getValue() == null) : this.value.equals(that.getValue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.key.hashCode();
    h *= 1000003;
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing its hash, with a null
    // value adding 0, so equal events get equal hashes.
    h ^= (value == null) ? 0 : this.value.hashCode();
    return h;
  }

    static final class AutoValueBuilder extends Builder {
        private String key;
        private String value;

        AutoValueBuilder() {
        }

        AutoValueBuilder(JsEvent source) {
            this.key = source.getKey();
            this.value = source.getValue();
        }

        @Override
        public Builder setKey(final String key) {
            this.key = key;
            return this;
        }

        @Override
        public Builder setValue(@Nullable final String value) {
            this.value = value;
            return this;
        }

        @Override
        public JsEvent build() {
          String missing = "";
          // Only key is required: a null key throws IllegalStateException with the message
          // "Missing required properties: key", while a null value is allowed.
          if (this.key == null) {
            missing += " key";
          }
          if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
          }
          return
              new AutoValue_JsEvent(
                  this.key,
                  this.value);
        }
    }
}
