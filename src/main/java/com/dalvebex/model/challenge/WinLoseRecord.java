package com.dalvebex.model.challenge;

import android.support.annotation.Nullable;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Wins, losses and draws against one chat partner.
 */
@AutoValue
public abstract class WinLoseRecord {

    public abstract int win();

    public abstract int lose();

    public abstract int draw();

    public static WinLoseRecord create() {
        return new AutoValue_WinLoseRecord(0, 0, 0);
    }

    /**
     * Counts one more result of the given type ("win", "lose" or "draw"); other types leave the
     * record as it is.
     */
    public static WinLoseRecord updateType(@Nullable WinLoseRecord record, String type) {
        WinLoseRecord old = record == null ? create() : record;
        switch (type) {
            case "win":
                return new AutoValue_WinLoseRecord(old.win() + 1, old.lose(), old.draw());
            case "lose":
                return new AutoValue_WinLoseRecord(old.win(), old.lose() + 1, old.draw());
            case "draw":
                return new AutoValue_WinLoseRecord(old.win(), old.lose(), old.draw() + 1);
            default:
                return old;
        }
    }

    public static TypeAdapter<WinLoseRecord> typeAdapter(Gson gson) {
        return new AutoValue_WinLoseRecord.GsonTypeAdapter(gson);
    }
}
