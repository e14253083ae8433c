/*
 * Holds one immutable voice-recognition result of four values fixed at construction, returned by
 * accessors and compared by value. The three strings may be null, so equals and hashCode treat
 * null as a value of its own, while status is always present as an int.
 */
package com.dalvebex.model.feed;

import android.support.annotation.Nullable;

abstract class $AutoValue_FeedVoiceRecognizeResult extends FeedVoiceRecognizeResult {
    private final String task_id;
    private final String result;
    private final int status;
    private final String message;

    /**
     * Stores the arguments as given with no checks, so any of the three strings may be null.
     */
    $AutoValue_FeedVoiceRecognizeResult(
            @Nullable String task_id,
            @Nullable String result,
            int status,
            @Nullable String message) {
        this.task_id = task_id;
        this.result = result;
        this.status = status;
        this.message = message;
    }

    @Nullable
    @Override
    public String task_id() {
        return task_id;
    }

    @Nullable
    @Override
    public String result() {
        return result;
    }

    @Override
    public int status() {
        return status;
    }

    @Nullable
    @Override
    public String message() {
        return message;
    }

    @Override
    public String toString() {
        return "FeedVoiceRecognizeResult{"
                + "task_id=" + task_id + ", "
                + "result=" + result + ", "
                + "status=" + status + ", "
                + "message=" + message
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FeedVoiceRecognizeResult) {
            FeedVoiceRecognizeResult that = (FeedVoiceRecognizeResult) o;
            // Each string pair is equal when both are null or when String.equals holds. Reading
            // the other side through its accessors lets any FeedVoiceRecognizeResult match, not
            // only this class.
            return ((this.task_id == null) ? (that.task_id() == null) : this.task_id.equals(that.task_id()))
                && ((this.result == null) ? (that.result() == null) : this.result.equals(that.result()))
                && (this.status == that.status())
                && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each value in declaration order, multiplies by 1000003 and then
        // XORs in that value's hash, with a null string counting as 0. Objects that are equal
        // therefore always get the same code.
        int h = 1;
        h *= 1000003;
        h ^= (this.task_id == null) ? 0 : this.task_id.hashCode();
        h *= 1000003;
        h ^= (this.result == null) ? 0 : this.result.hashCode();
        h *= 1000003;
        h ^= this.status;
        h *= 1000003;
        h ^= (this.message == null) ? 0 : this.message.hashCode();
        return h;
    }
}
