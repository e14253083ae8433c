/*
 * Makes the lucky-gift list value Parcelable by sending the whole list through the Parcel as one
 * JSON string. writeToParcel turns the list into JSON with the shared static Gson, and CREATOR
 * parses that string back into a new instance.
 */
package com.dalvebex.model.game_live;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalvebex.model.gift.LuckyGift;
import com.dalvebex.model.json.GsonFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class AutoValue_AllSeatLuckyGiftResult extends $AutoValue_AllSeatLuckyGiftResult {
    /**
     * Values that are not Parcelable travel as JSON written by the app's Gson.
     */
    private static final Gson GSON = GsonFactory.create();

    public static final Parcelable.Creator<AutoValue_AllSeatLuckyGiftResult> CREATOR = new Parcelable.Creator<AutoValue_AllSeatLuckyGiftResult>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_AllSeatLuckyGiftResult createFromParcel(Parcel in) {
            // The TypeToken keeps the LuckyGift element type, so the JSON items come back as
            // LuckyGift objects. A null string, written for a null list, parses back to null.
            return new AutoValue_AllSeatLuckyGiftResult(
                    GSON.<List<LuckyGift>>fromJson(in.readString(), new TypeToken<List<LuckyGift>>() {}.getType()));
        }

        @Override
        public AutoValue_AllSeatLuckyGiftResult[] newArray(int size) {
            return new AutoValue_AllSeatLuckyGiftResult[size];
        }
    };

    AutoValue_AllSeatLuckyGiftResult(
            List<LuckyGift> all_seat_lucky_gift) {
        super(all_seat_lucky_gift);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null string instead of being passed to Gson, so the reader
        // gets null and rebuilds a null list.
        dest.writeString(all_seat_lucky_gift() == null ? null : GSON.toJson(all_seat_lucky_gift(), new TypeToken<List<LuckyGift>>() {}.getType()));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
