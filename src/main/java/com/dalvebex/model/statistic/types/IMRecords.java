/*
 * Keeps a tally for one chat session as a value that never changes. create starts duration and all
 * seven counts at zero. Each plus method builds a new instance with exactly one count raised by
 * one and every other value copied, and bindDuration swaps in a new duration. Callers must keep
 * the returned instance; calling a plus method and dropping its result leaves the tally as it was.
 * For example, create(7, "9").plusSendTxtCount().plusSendTxtCount() yields send_txt_count 2, with
 * every other count 0.
 */
package com.dalvebex.model.statistic.types;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Counts of one chat session. Each plus method returns a copy with one count raised.
 */
@AutoValue
public abstract class IMRecords {

    public abstract long from_uid();

    /**
     * Unlike from_uid, this id is a nullable String and is stored as create receives it.
     */
    @Nullable
    public abstract String to_uid();

    /**
     * Zero until bindDuration is called; no plus method touches it.
     */
    public abstract int duration();

    public abstract int receive_image_count();

    public abstract int receive_txt_count();

    public abstract int receive_voice_count();

    public abstract int send_image_count();

    public abstract int send_txt_count();

    public abstract int send_voice_count();

    public abstract int double_game_count();

    public static IMRecords create(long fromUid, String toUid) {
        // The eight zeros fill duration followed by the seven counts, in the constructor's slot
        // order.
        return new AutoValue_IMRecords(fromUid, toUid, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Arguments must stay in constructor order; swapping two counts compiles silently because all
     * are int. A count at Integer.MAX_VALUE wraps to Integer.MIN_VALUE here.
     */
    public IMRecords plusReceiveImageCount() {
        return new AutoValue_IMRecords(from_uid(), to_uid(), duration(), receive_image_count() + 1, receive_txt_count(),
                receive_voice_count(), send_image_count(), send_txt_count(), send_voice_count(), double_game_count());
    }

    public IMRecords plusReceiveTxtCount() {
        return new AutoValue_IMRecords(from_uid(), to_uid(), duration(), receive_image_count(), receive_txt_count() + 1,
                receive_voice_count(), send_image_count(), send_txt_count(), send_voice_count(), double_game_count());
    }

    public IMRecords plusReceiveVoiceCount() {
        return new AutoValue_IMRecords(from_uid(), to_uid(), duration(), receive_image_count(), receive_txt_count(),
                receive_voice_count() + 1, send_image_count(), send_txt_count(), send_voice_count(), double_game_count());
    }

    public IMRecords plusSendImageCount() {
        return new AutoValue_IMRecords(from_uid(), to_uid(), duration(), receive_image_count(), receive_txt_count(),
                receive_voice_count(), send_image_count() + 1, send_txt_count(), send_voice_count(), double_game_count());
    }

    public IMRecords plusSendTxtCount() {
        return new AutoValue_IMRecords(from_uid(), to_uid(), duration(), receive_image_count(), receive_txt_count(),
                receive_voice_count(), send_image_count(), send_txt_count() + 1, send_voice_count(), double_game_count());
    }

    public IMRecords plusSendVoiceCount() {
        return new AutoValue_IMRecords(from_uid(), to_uid(), duration(), receive_image_count(), receive_txt_count(),
                receive_voice_count(), send_image_count(), send_txt_count(), send_voice_count() + 1, double_game_count());
    }

    /**
     * Same copy pattern as the other plus methods, raising only the last slot.
     */
    public IMRecords plusDoubleGameCount() {
        return new AutoValue_IMRecords(from_uid(), to_uid(), duration(), receive_image_count(), receive_txt_count(),
                receive_voice_count(), send_image_count(), send_txt_count(), send_voice_count(), double_game_count() + 1);
    }

    /**
     * Replaces the duration rather than adding to it: bindDuration(30).bindDuration(45) leaves 45.
     */
    public IMRecords bindDuration(int seconds) {
        return new AutoValue_IMRecords(from_uid(), to_uid(), seconds, receive_image_count(), receive_txt_count(),
                receive_voice_count(), send_image_count(), send_txt_count(), send_voice_count(), double_game_count());
    }

    public static TypeAdapter<IMRecords> typeAdapter(Gson gson) {
        return new AutoValue_IMRecords.GsonTypeAdapter(gson);
    }
}
