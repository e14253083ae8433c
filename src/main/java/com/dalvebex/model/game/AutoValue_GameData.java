/*
 * Makes a twenty-seven-value record Parcelable on top of the value class it extends. writeToParcel
 * flattens the values into a Parcel in one fixed order. CREATOR.createFromParcel reads them back
 * in that same order and builds a new instance through the package-private constructor, which
 * hands every value to the superclass. Each nullable value is preceded by an int marker that tells
 * the reader whether a value follows; id, play_times and position carry no marker. The writer, the
 * reader and the constructor's argument order must stay in step, since the Parcel holds no field
 * names.
 */
package com.dalvebex.model.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

final class AutoValue_GameData extends $AutoValue_GameData {
    /**
     * Factory Android uses to rebuild instances from a Parcel; the platform finds it because it is
     * a public static field named CREATOR.
     */
    public static final Parcelable.Creator<AutoValue_GameData> CREATOR = new Parcelable.Creator<AutoValue_GameData>() {
        @Override
        @SuppressWarnings("unchecked")
        public AutoValue_GameData createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so each readInt() marker is consumed
            // before the value it guards, and the reads line up with writeToParcel. A marker of 0
            // means a value follows; any other marker yields null without reading further. For
            // example, the stream 0,"Chess" gives name "Chess", while a lone 1 gives null and the
            // next read starts at the following field's marker. Booleans come back true only when
            // the stored int is 1.
            return new AutoValue_GameData(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readLong() : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt(),
                    in.readInt() == 0 ? in.readInt() : null,
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt(),
                    in.readInt() == 0 ? in.readInt() == 1 : null,
                    in.readInt() == 0 ? in.readString() : null,
                    in.readInt() == 0 ? in.readString() : null);
        }

        // Gives Parcelable arrays the right element type; the slots of the new array start out
        // null.
        @Override
        public AutoValue_GameData[] newArray(int size) {
            return new AutoValue_GameData[size];
        }
    };

    /**
     * Argument order matches both the Parcel layout and the superclass constructor; play_times and
     * position are primitives, so they can never be null here.
     */
    AutoValue_GameData(
            String id,
            @Nullable String name,
            @Nullable String icon_url,
            @Nullable String icon_big_url,
            @Nullable String icon_title_url,
            @Nullable String icon_background_url,
            @Nullable String screen_orientation,
            @Nullable String html_url,
            @Nullable String play_type,
            @Nullable String type,
            @Nullable Boolean support_voice_chat,
            @Nullable Boolean voice_chat_auto_on,
            @Nullable Boolean is_new,
            @Nullable String zip_url,
            @Nullable String jsb_url,
            @Nullable String jsb_res_url,
            @Nullable String bgm_url,
            @Nullable Long update_timestamp,
            @Nullable Boolean open_directly,
            @Nullable Boolean is_recommend,
            int play_times,
            @Nullable Integer rank,
            @Nullable Boolean frequently,
            int position,
            @Nullable Boolean send_params,
            @Nullable String exp,
            @Nullable String clc) {
        super(id, name, icon_url, icon_big_url, icon_title_url, icon_background_url, screen_orientation, html_url, play_type, type, support_voice_chat, voice_chat_auto_on, is_new, zip_url, jsb_url, jsb_res_url, bgm_url, update_timestamp, open_directly, is_recommend, play_times, rank, frequently, position, send_params, exp, clc);
    }

    /**
     * Writes the fields in the exact order createFromParcel reads them; changing the order on one
     * side alone makes every later read land on the wrong data. The flags argument is not
     * consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written without a presence marker, so the reader takes it straight from the first
        // slot.
        dest.writeString(id());
        // Nullable fields write a marker of 1 alone for null, or 0 followed by the value; for
        // example, a null name writes just 1, and name "Chess" writes 0 then "Chess".
        if (name() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(name());
        }
        if (icon_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(icon_url());
        }
        if (icon_big_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(icon_big_url());
        }
        if (icon_title_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(icon_title_url());
        }
        if (icon_background_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(icon_background_url());
        }
        if (screen_orientation() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(screen_orientation());
        }
        if (html_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(html_url());
        }
        if (play_type() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(play_type());
        }
        if (type() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(type());
        }
        // A present nullable Boolean takes two ints: marker 0, then 1 for true or 0 for false. So
        // true writes 0,1, false writes 0,0 and null writes 1.
        if (support_voice_chat() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(support_voice_chat() ? 1 : 0);
        }
        if (voice_chat_auto_on() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(voice_chat_auto_on() ? 1 : 0);
        }
        if (is_new() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(is_new() ? 1 : 0);
        }
        if (zip_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(zip_url());
        }
        if (jsb_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(jsb_url());
        }
        if (jsb_res_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(jsb_res_url());
        }
        if (bgm_url() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(bgm_url());
        }
        // The timestamp is stored as a long after its marker, matching the readLong() on the read
        // side.
        if (update_timestamp() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeLong(update_timestamp());
        }
        if (open_directly() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(open_directly() ? 1 : 0);
        }
        if (is_recommend() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(is_recommend() ? 1 : 0);
        }
        // play_times is a primitive int, so it goes out bare with no marker and is read back by a
        // plain readInt().
        dest.writeInt(play_times());
        // rank is a nullable Integer, so unlike play_times it gets a marker before its int.
        if (rank() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(rank());
        }
        if (frequently() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(frequently() ? 1 : 0);
        }
        // position is likewise a bare int with no marker.
        dest.writeInt(position());
        if (send_params() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeInt(send_params() ? 1 : 0);
        }
        if (exp() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(exp());
        }
        // clc fills the last slot; any field added to the class needs a matching entry here, in
        // createFromParcel and in the constructor, all at the same position.
        if (clc() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(clc());
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
